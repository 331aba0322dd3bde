/*
 * Exposes int values through public static fields: five numeric fields that a private method sets
 * from literals during class initialization, and named fields copied from R.anim, where many names
 * are aliases of the same four animations.
 */
package app.resid;

import com.lorsavio.legwork.R;

public abstract class AttrIds {
    public static int attr7f010037;
    public static int attr7f010038;
    public static int attr7f010039;
    public static int attr7f01003a;
    public static int attr7f010042;

    static {
        ids();
    }

    /**
     * Each literal equals the hexadecimal digits in its field name read as a number, e.g.
     * attr7f010042 is 0x7f010042 = 2130772034; a field declared above but not assigned here stays
     * 0.
     */
    private static void ids() {
        attr7f010037 = 2130772023;
        attr7f010038 = 2130772024;
        attr7f010039 = 2130772025;
        attr7f01003a = 2130772026;
        attr7f010042 = 2130772034;
    }
    public static int pushLeftIn = R.anim.push_left_in;
    public static int pushLeftOut = R.anim.push_left_out;
    public static int pushRightIn = R.anim.push_right_in;
    public static int pushRightOut = R.anim.push_right_out;
    /**
     * Back- and close-style names all copy the push_right animations, while the enter-, exit-,
     * forward- and open-style names below copy the push_left ones.
     */
    public static int backEnter = R.anim.push_right_in;
    public static int backEnterAnim = R.anim.push_right_in;
    public static int backExit = R.anim.push_right_out;
    public static int backExitAnim = R.anim.push_right_out;
    public static int backIn = R.anim.push_right_in;
    public static int backOut = R.anim.push_right_out;
    public static int closeOut = R.anim.push_right_out;
    public static int close_enter = R.anim.push_right_in;
    public static int close_exit = R.anim.push_right_out;
    public static int enterAnim = R.anim.push_left_in;
    public static int enterAnimation = R.anim.push_left_in;
    public static int exitAnim = R.anim.push_left_out;
    public static int exitAnimation = R.anim.push_left_out;
    public static int forwardIn = R.anim.push_left_in;
    public static int forwardOut = R.anim.push_left_out;
    public static int open_enter = R.anim.push_left_in;
    public static int open_exit = R.anim.push_left_out;
}
