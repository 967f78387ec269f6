// Stand-in for the app's licence/anti-tamper checks, whose logic the first commit does not hold: every check refuses.
package unnamed;

import android.content.Context;

/**
 * Each check ignores all its arguments and returns false, so a caller branching on one always
 * takes its refusing path.
 */
public class AuthenticationHelper {

    public static boolean checkSequence(String result, String name, String value, Context context, int start, int code) {
        return false;
    }

    public static boolean checkUser(String result, String name, String value, Context context, int start, int code) {
        return false;
    }

    public static boolean checkSequenceCode(String result, String value, Context context, int start, int code) {
        return false;
    }

    public static boolean checkUserCode(String result, String name, String value, Context context) {
        return false;
    }
}
