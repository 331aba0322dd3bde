package app.res;

/**
 * Resource ids read by name, as static ints that alias the generated R. Not final, like the other
 * holders, so callers read them at run time.
 */
public abstract class AnimResIds {
    public static int enterAnim = R.anim.push_left_in;
    public static int exitAnim = R.anim.push_left_out;
}
