package res;

/**
 * Resource ids read by name, as static ints that alias the generated R. Not final, like the other
 * holders, so callers read them at run time.
 */
public abstract class AnimRes2 {
    public static int act_pop_in = R.anim.push_left_in;
    public static int act_pop_out = R.anim.push_left_out;
    public static int act_push_in = R.anim.push_left_in;
    public static int act_stay = R.anim.stay;
}
