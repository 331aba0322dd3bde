package app.res2;

/**
 * Field names carry the ID in hex. 0x7f050000 is 2131034112, and adding entry 0x2b (43) gives
 * 2131034155.
 */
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
}
