/*
 * Holds color values as public, non-final static ints: eleven fixed literals, then fields set from
 * R.color when the class loads. Several names read one R entry, but each is its own int, so
 * writing one field leaves its aliases unchanged.
 */
package app.res2;

public abstract class ColorRes2 {
    public static int color_7f05002b = 2131034155;
    public static int color_7f050081 = 2131034241;
    public static int color_7f0500da = 2131034330;
    public static int color_7f050146 = 2131034438;
    public static int color_7f050162 = 2131034466;
    public static int color_7f050187 = 2131034503;
    public static int color_7f050190 = 2131034512;
    public static int color_7f050192 = 2131034514;
    public static int color_7f05019b = 2131034523;
    public static int color_7f0501ac = 2131034540;
    public static int color_7f0501c1 = 2131034561;
    public static int FONT_COLOR = R.color.font_color;
    public static int background = R.color.background;
    public static int button_background = R.color.button_background;
    public static int colorAccent = R.color.color_accent;
    public static int formTextDisabled = R.color.form_text_disabled;
    public static int formTextEnabled = R.color.form_text_enabled;
    /**
     * g holds the same value as formTextEnabled; both read R.color.form_text_enabled.
     */
    public static int g = R.color.form_text_enabled;
    public static int formLabelHighlight = R.color.form_label_highlight;
    /**
     * i holds the same value as formTextDisabled; both read R.color.form_text_disabled.
     */
    public static int i = R.color.form_text_disabled;
    public static int formPrice = R.color.form_price;
    public static int radio_text = R.color.radio_text;
}
