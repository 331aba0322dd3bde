package res;

/**
 * Resource ids read by name, as static ints that alias the generated R. Not final, like the other
 * holders, so callers read them at run time.
 */
public abstract class StyleIds {
    public static int a = R.style.list_main_text;
    public static int b = R.style.list_blue_text;
    public static int c = R.style.list_gray_text;
    public static int d = R.style.list_green_text;
    public static int f = R.style.list_yellow_text;
}
