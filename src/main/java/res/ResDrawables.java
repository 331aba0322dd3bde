package res;

/**
 * Resource ids read by name, as static ints that alias the generated R. Not final, like the other
 * holders, so callers read them at run time.
 */
public abstract class ResDrawables {
    public static int checkboxChecked = R.drawable.checkbox_checked;
    public static int checkboxUnchecked = R.drawable.checkbox_unchecked;
    public static int debugOffIcon = R.drawable.debug_off_icon;
    public static int debugOnIcon = R.drawable.debug_on_icon;
    public static int defaultImage = R.raw.default_image;
    public static int gallery_placeholder = R.drawable.gallery_placeholder;
    public static int notificationIcon = R.drawable.notification_icon;
}
