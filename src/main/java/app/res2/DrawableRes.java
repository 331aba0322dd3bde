package app.res2;

/**
 * Resource ids read by name, as static ints that alias the generated R. Not final, like the other
 * holders, so callers read them at run time.
 */
public abstract class DrawableRes {
    public static int add_image = R.drawable.add_image;
    public static int delete_images = R.drawable.delete_images;
    public static int watermark = R.drawable.watermark;
}
