/*
 * Holds three style literals and four R.style fields; CustomDialog and custom_dialog both read
 * R.style.custom_dialog, so they start equal.
 */
package app.res2;

public abstract class StyleRes2 {
    public static int style_7f1100fc = 2131820796;
    public static int style_7f1100fd = 2131820797;
    public static int style_7f1102fc = 2131821308;
    public static int CustomDialog = R.style.custom_dialog;
    public static int SelectDialog = R.style.SelectDialog;
    public static int custom_dialog = R.style.custom_dialog;
    public static int dialog_style = R.style.dialog_style;
}
