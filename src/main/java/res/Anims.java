package res;

/**
 * Resource ids read by name, as static ints that alias the generated R. Not final, like the other
 * holders, so callers read them at run time.
 */
public abstract class Anims {
    public static int activity_exit = R.anim.push_left_out;
}
