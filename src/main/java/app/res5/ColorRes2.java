/*
 * Groups int constants under color names. The fields are public, static and not final, so any code
 * can reassign them at run time.
 */
package app.res5;

public abstract class ColorRes2 {
    public static int colorA = 2131099753;
    public static int colorB = 2131099754;
    public static int colorC = 2131100045;
    public static int colorD = 2131100048;
    public static int colorE = 2131100051;
    public static int colorF = 2131100053;
    public static int colorG = 2131100054;
    public static int colorH = 2131100055;
    public static int colorI = 2131100056;
    public static int colorJ = 2131100057;
}
