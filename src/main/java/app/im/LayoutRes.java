package app.im;

/**
 * Non-final static ints. Callers read them at run time, and they cannot be switch case labels or
 * annotation values. Any code may reassign them.
 */
public abstract class LayoutRes {

    public static int layout1 =  2131427366;
    public static int layout2 =  2131427369;
    public static int layout3 =  2131427370;
    public static int layout4 =  2131427371;
    public static int layout5 =  2131427378;
    public static int layout6 =  2131427482;
    public static int layout7 =  2131427620;
    public static int layout8 =  2131427634;
    public static int layout9 =  2131427738;
    public static int layout10 = 2131427740;
    public static int layout11 = 2131427749;
    public static int layout12 = 2131427761;
    public static int layout13 = 2131427961;
    public static int layout14 = 2131427963;
    public static int layout15 = 2131427964;
    public static int layout16 = 2131427965;
    public static int layout17 = 2131427966;
    public static int layout18 = 2131427967;
    public static int layout19 = 2131427968;
    public static int layout20 = 2131427971;
    public static int layout21 = 2131427973;
    public static int layout22 = 2131427974;
    public static int layout23 = 2131427975;
    public static int layout24 = 2131427978;
}
