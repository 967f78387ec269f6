/*
 * Immutable value holding a country's display name, its dialing code string and its flag resource
 * id; all three are set once in the constructor and only read afterwards.
 */
package unnamed;

/** One country of the dialing-code lists: name, "+code" and flag drawable. */
public class CountryEntry {
    private final String name;
    private final String code;
    private final int flag;

    public CountryEntry(String name, String code, int flag) {
        this.name = name;
        this.code = code;
        this.flag = flag;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public int getFlag() {
        return flag;
    }
}
