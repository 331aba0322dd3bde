/*
 * Holds mutable static ints: six fixed literals and four animation IDs read from R.anim when the
 * class initializes.
 */
package app.res2;

public abstract class AttrRes2 {
    public static int attr_7f010025 = 2130772005;
    public static int attr_7f010026 = 2130772006;
    public static int attr_7f01002c = 2130772012;
    public static int attr_7f01002d = 2130772013;
    public static int attr_7f01003f = 2130772031;
    public static int attr_7f010042 = 2130772034;
    public static int activity_enter = R.anim.push_left_in;
    public static int activity_exit = R.anim.push_left_out;
    /**
     * exitAnim, exit_anim and activity_exit all hold R.anim.push_left_out.
     */
    public static int exitAnim = R.anim.push_left_out;
    public static int exit_anim = R.anim.push_left_out;
}
