package res;

/**
 * Resource ids read by name, as static ints that alias the generated R. Not final, like the other
 * holders, so callers read them at run time.
 */
public abstract class AnimResIds {
    public static int activityCloseEnter = R.anim.push_right_in;
    public static int activityCloseExit = R.anim.push_right_out;
    public static int transition = R.anim.fade_in;
}
