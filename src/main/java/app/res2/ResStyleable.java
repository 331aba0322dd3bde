package app.res2;

/**
 * Resource ids read by name, as static ints that alias the generated R. Not final, like the other
 * holders, so callers read them at run time.
 */
public abstract class ResStyleable {
    public static int[] CheckableImageView = R.styleable.CheckableImageView;
    public static int CheckableImageView_checked = R.styleable.CheckableImageView_checked;
    public static int CheckableImageView_checkedBg = R.styleable.CheckableImageView_checkedBg;
    public static int CheckableImageView_partCheckedBg = R.styleable.CheckableImageView_partCheckedBg;
    public static int CheckableImageView_unCheckedBg = R.styleable.CheckableImageView_unCheckedBg;
    public static int[] LabelIconView = R.styleable.LabelIconView;
    public static int LabelIconView_background = R.styleable.LabelIconView_background;
    public static int LabelIconView_gravity = R.styleable.LabelIconView_gravity;
    public static int LabelIconView_icon = R.styleable.LabelIconView_icon;
    public static int LabelIconView_padding = R.styleable.LabelIconView_padding;
    public static int LabelIconView_text = R.styleable.LabelIconView_text;
    public static int LabelIconView_textColor = R.styleable.LabelIconView_textColor;
    public static int LabelIconView_textSize = R.styleable.LabelIconView_textSize;
    public static int[] RemarkView = R.styleable.RemarkView;
    public static int RemarkView_alert = R.styleable.RemarkView_alert;
    public static int RemarkView_hint = R.styleable.RemarkView_hint;
    public static int RemarkView_maxCount = R.styleable.RemarkView_maxCount;
    public static int RemarkView_padding = R.styleable.RemarkView_padding;
    public static int RemarkView_text = R.styleable.RemarkView_text;
    public static int RemarkView_textColor = R.styleable.RemarkView_textColor;
    public static int RemarkView_textSize = R.styleable.RemarkView_textSize;
    public static int[] TopBar = R.styleable.TopBar;
    public static int TopBar_background = R.styleable.TopBar_background;
    public static int TopBar_leftVisible = R.styleable.TopBar_leftVisible;
    public static int TopBar_rightText = R.styleable.TopBar_rightText;
    public static int TopBar_rightVisible = R.styleable.TopBar_rightVisible;
    public static int TopBar_title = R.styleable.TopBar_title;
    public static int TopBar_titleColor = R.styleable.TopBar_titleColor;
    public static int TopBar_titleSize = R.styleable.TopBar_titleSize;
    public static int[] g2 = R.styleable.ScrollListView;
    public static int ScrollListView_scrollable = R.styleable.ScrollListView_scrollable;
}
