package res;

/**
 * Resource ids read by name, as static ints that alias the generated R. Not final, like the other
 * holders, so callers read them at run time.
 */
public abstract class AnimIds {
    public static int ENTER = R.anim.push_left_in;
    public static int EXIT = R.anim.push_left_out;
    public static int close_enter = R.anim.push_right_in;
    public static int close_exit = R.anim.push_right_out;
    public static int enterAnim = R.anim.push_left_in;
    public static int exitAnim = R.anim.push_left_out;
}
