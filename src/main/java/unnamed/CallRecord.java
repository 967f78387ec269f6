/*
 * A mutable bean whose fields are null until set. CallLogDatabase.insert stores them as they are,
 * and CallsLogAdapter later parses time with Long.parseLong, so time must hold digits.
 */
package unnamed;

/**
 * One row of the blocked-call log: the caller's number, contact name and the time in milliseconds
 * as a string.
 */
public class CallRecord {
    private String number;
    private String name;
    private String time;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
