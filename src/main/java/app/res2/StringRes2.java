/*
 * Holds fourteen string values as public, non-final static int literals in ascending order, from
 * 2131755086 to 2131755247; no field holds 2131755088, which falls between the second and third.
 */
package app.res2;

public abstract class StringRes2 {
    public static int string_7f10004e = 2131755086;
    public static int string_7f10004f = 2131755087;
    public static int string_7f100051 = 2131755089;
    public static int string_7f100052 = 2131755090;
    public static int string_7f100053 = 2131755091;
    /**
     * Values jump here from 2131755091 to 2131755189.
     */
    public static int string_7f1000b5 = 2131755189;
    public static int string_7f1000bf = 2131755199;
    public static int string_7f1000ce = 2131755214;
    public static int string_7f1000d6 = 2131755222;
    public static int string_7f1000d8 = 2131755224;
    public static int string_7f1000dd = 2131755229;
    public static int string_7f1000e9 = 2131755241;
    public static int string_7f1000ee = 2131755246;
    public static int string_7f1000ef = 2131755247;
}
