package res;

/**
 * Resource ids read by name, as static ints that alias the generated R. Not final, like the other
 * holders, so callers read them at run time.
 */
public abstract class StyleIds {
    public static int list_main_text = R.style.list_main_text;
    public static int list_blue_text = R.style.list_blue_text;
    public static int list_gray_text = R.style.list_gray_text;
    public static int list_green_text = R.style.list_green_text;
    public static int list_yellow_text = R.style.list_yellow_text;
}
