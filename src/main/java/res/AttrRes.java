package res;

/**
 * Resource ids read by name, as static ints that alias the generated R. Not final, like the other
 * holders, so callers read them at run time.
 */
public abstract class AttrRes {
    public static int MOVE_TO_RIGHT_ANIM = R.anim.push_right_in;
}
