package res;

/**
 * Resource ids read by name, as static ints that alias the generated R. Not final, like the other
 * holders, so callers read them at run time.
 */
public abstract class LayoutRes2 {
    public static int gallery_activity_photo_album = R.layout.gallery_activity_photo_album;
    public static int gallery_activity_photo_wall = R.layout.gallery_activity_photo_wall;
    public static int gallery_photo_item = R.layout.gallery_photo_item;
}
