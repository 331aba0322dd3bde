/*
 * Publishes eleven numeric fields that a private method sets from decimal literals when the class
 * initializes, followed by five fields copied from the generated R class: four from R.color and
 * one from R.drawable.
 */
package app.resid;

import com.lorsavio.legwork.R;

public abstract class IntegerIds {
    public static int integer7f05002b;
    public static int integer7f050054;
    public static int integer7f05007e;
    public static int integer7f0500bf;
    public static int integer7f0500db;
    public static int integer7f0500dc;
    public static int integer7f050188;
    public static int integer7f050189;
    public static int integer7f050192;
    public static int integer7f05019b;
    public static int integer7f0501af;

    static {
        // Runs once, at class initialization, before the R-based initializers written below it.
        ids();
    }

    /**
     * Each literal equals the hexadecimal digits in its field name, e.g. integer7f05002b is
     * 0x7f050000 (2131034112) plus 0x2b (43), giving 2131034155; any field left out here stays 0.
     */
    private static void ids() {
        integer7f05002b = 2131034155;
        integer7f050054 = 2131034196;
        integer7f05007e = 2131034238;
        integer7f0500bf = 2131034303;
        integer7f0500db = 2131034331;
        integer7f0500dc = 2131034332;
        integer7f050188 = 2131034504;
        integer7f050189 = 2131034505;
        integer7f050192 = 2131034514;
        integer7f05019b = 2131034523;
        integer7f0501af = 2131034543;
    }
    public static int resultOneColor = R.color.result_one_color;
    public static int resultZeroColor = R.color.result_zero_color;
    /**
     * Pairs with tab_background_selected in DimenIds, which is also an R.drawable value, while
     * both tab_text fields read R.color.
     */
    public static int tab_background_normal = R.drawable.tab_background_normal;
    public static int tab_text_normal = R.color.tab_text_normal;
    public static int tab_text_selected = R.color.tab_text_selected;
}
