package res;

/**
 * Resource ids read by name, as static ints that alias the generated R. Not final, like the other
 * holders, so callers read them at run time.
 */
public abstract class Strings {
    public static int locating = R.string.locating;
    public static int second_package = R.string.second_package;
}
