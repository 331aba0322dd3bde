package res;

/**
 * Resource ids read by name, as static ints that alias the generated R. Not final, like the other
 * holders, so callers read them at run time.
 */
public abstract class ColorRes2 {
    public static int buttonText = R.color.button_text;
    public static int button_text = R.color.content_text;
    public static int workflow_button_text = R.color.workflow_button_text;
    public static int contentText = R.color.content_text;
    public static int filter_button_text = R.color.filter_button_text;
}
