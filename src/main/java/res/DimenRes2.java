package res;

/**
 * Resource ids read by name, as static ints that alias the generated R. Not final, like the other
 * holders, so callers read them at run time.
 */
public abstract class DimenRes2 {
    public static int check_ico = R.drawable.check_ico;
}
