package app.im;

/**
 * Holds only static fields and is never instantiated directly. The fields are not final, so any
 * code may reassign them, and every reader sees the last value written. Because they are not
 * constants, javac does not inline them into callers. They also cannot be used as switch case
 * labels or annotation values. Values are listed in ascending order, but nothing depends on that
 * order.
 */
public abstract class DrawableRes2 {
    public static int drawable1 = 2131165317;
    public static int drawable2 = 2131165504;
    public static int drawable3 = 2131165519;
    public static int drawable4 = 2131165533;
    public static int drawable5 = 2131165534;
    public static int drawable6 = 2131165614;
    public static int drawable7 = 2131165620;
    public static int drawable8 = 2131165667;
    public static int drawable9 = 2131165668;
    public static int drawable10 = 2131165669;
    public static int drawable11 = 2131165670;
    public static int drawable12 = 2131165671;
    public static int drawable13 = 2131165672;
    public static int drawable14 = 2131165673;
    public static int drawable15 = 2131165674;
    public static int drawable16 = 2131165675;
    public static int drawable17 = 2131165676;
    public static int drawable18 = 2131165677;
    public static int drawable19 = 2131165678;
    public static int drawable20 = 2131165679;
    public static int drawable21 = 2131165680;
    public static int drawable22 = 2131165681;
    public static int drawable23 = 2131165682;
    public static int drawable24 = 2131165683;
    public static int drawable25 = 2131165684;
    public static int drawable26 = 2131165685;
    public static int drawable27 = 2131165686;
    public static int drawable28 = 2131165687;
    public static int drawable29 = 2131165688;
    public static int drawable30 = 2131165689;
    public static int drawable31 = 2131165690;
    public static int drawable32 = 2131165691;
    public static int drawable33 = 2131165692;
    public static int drawable34 = 2131165693;
    public static int drawable35 = 2131165694;
    public static int drawable36 = 2131165695;
    public static int drawable37 = 2131165696;
    public static int drawable38 = 2131165697;
    public static int drawable39 = 2131165698;
    public static int drawable40 = 2131165699;
    public static int drawable41 = 2131165700;
    public static int drawable42 = 2131165701;
    public static int drawable43 = 2131165725;
    public static int drawable44 = 2131165776;
    public static int drawable45 = 2131165788;
    public static int drawable46 = 2131165789;
    public static int drawable47 = 2131166000;
    public static int drawable48 = 2131166001;
    public static int drawable49 = 2131166169;
    public static int drawable50 = 2131166170;
    public static int drawable51 = 2131166171;
    public static int drawable52 = 2131166172;
    public static int drawable53 = 2131166173;
    public static int drawable54 = 2131166174;
    public static int drawable55 = 2131166175;
    public static int drawable56 = 2131166176;
    public static int drawable57 = 2131166177;
    public static int drawable58 = 2131166178;
    public static int drawable59 = 2131166179;
    public static int drawable60 = 2131166180;
    public static int drawable61 = 2131166181;
    public static int drawable62 = 2131166182;
    public static int drawable63 = 2131166188;
    public static int drawable64 = 2131166322;
    public static int drawable65 = 2131166329;
    public static int drawable66 = 2131166332;
    public static int drawable67 = 2131166404;
    public static int drawable68 = 2131166405;
    public static int drawable69 = 2131166423;
    public static int drawable70 = 2131166469;
    public static int drawable71 = 2131166470;

}
