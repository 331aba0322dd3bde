package app.res2;

/**
 * Resource ids read by name, as static ints that alias the generated R. Not final, like the other
 * holders, so callers read them at run time.
 */
public abstract class IdRes {
    public static int describe_text = R.id.describe_text;
    public static int image_grid = R.id.image_grid;
    public static int item_delete = R.id.item_delete;
    public static int item_image = R.id.item_image;
    public static int title_text = R.id.title_text;
}
