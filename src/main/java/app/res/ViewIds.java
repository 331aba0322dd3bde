package app.res;

/**
 * Non-final static ints: they are not compile-time constants, cannot serve as switch case labels,
 * and any code may reassign them. Names are letters only, so each one's meaning rests with the
 * code that reads it.
 */
public abstract class ViewIds {
    public static int viewIdA = 2131230882;
    public static int viewIdB = 2131230884;
    public static int viewIdC = 2131230885;
    public static int viewIdD = 2131230887;
    public static int viewIdE = 2131230891;
    public static int viewIdF = 2131230923;
    public static int viewIdG = 2131230927;
    public static int viewIdH = 2131230928;
    public static int viewIdI = 2131230976;
    public static int viewIdJ = 2131231036;
    public static int viewIdK = 2131231058;
    public static int viewIdL = 2131231506;
    public static int viewIdM = 2131231946;
    public static int viewIdN = 2131231947;
    public static int viewIdO = 2131231995;
    public static int viewIdP = 2131232332;
    public static int viewIdQ = 2131232621;
    public static int viewIdR = 2131232622;
    public static int viewIdS = 2131232992;
    public static int viewIdT = 2131232996;
    public static int viewIdU = 2131232997;
    public static int viewIdV = 2131233013;
    public static int viewIdW = 2131233015;
    public static int viewIdX = 2131233016;
    public static int viewIdY = 2131233019;
    public static int viewIdZ = 2131233028;
    public static int viewIdAltA = 2131233031;
    public static int viewIdAltB = 2131233033;
    public static int viewIdAltC = 2131233084;
}
