package res;

/**
 * Resource ids read by name, as static ints that alias the generated R. Not final, like the other
 * holders, so callers read them at run time.
 */
public abstract class AnimRes {
    public static int pushLeftIn = R.anim.push_left_in;
    public static int activityEnter = R.anim.push_left_in;
    public static int activity_in = R.anim.push_left_in;
    public static int activity_out = R.anim.push_left_out;
    public static int pushLeftOut = R.anim.push_left_out;
    public static int backIn = R.anim.push_right_in;
    public static int backOut = R.anim.push_right_out;
    public static int back_enter = R.anim.push_right_in;
    public static int back_exit = R.anim.push_right_out;
    public static int pushRightIn = R.anim.push_right_in;
    public static int pushRightOut = R.anim.push_right_out;
    public static int enterAnim = R.anim.push_left_in;
    public static int exitAnim = R.anim.push_left_out;
    public static int finishEnterAnim = R.anim.push_right_in;
    public static int finishExitAnim = R.anim.push_right_out;
    public static int resultEnterAnim = R.anim.push_right_in;
    public static int resultExitAnim = R.anim.push_right_out;
}
