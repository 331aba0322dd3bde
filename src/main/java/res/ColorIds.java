package res;

/**
 * Resource ids read by name, as static ints that alias the generated R. Not final, like the other
 * holders, so callers read them at run time.
 */
public abstract class ColorIds {
    public static int state_default = R.color.state_default;
    public static int state_done = R.color.state_done;
    public static int state_processing = R.color.state_processing;
    public static int state_revoked = R.color.state_revoked;
}
