package app.im;

/**
 * Holds only static fields and is never instantiated directly. The fields are not final, so any
 * code may reassign them, and every reader sees the latest write. Because they are not
 * compile-time constants, callers read them at run time instead of copying them in. They also
 * cannot appear in switch case labels or annotation arguments. Values are in ascending order, but
 * no code here relies on that order. The numbering of the names follows the order of the values,
 * not any meaning.
 */
public abstract class MipmapRes {

    public static int mipmap1 = 2131230856;
    public static int mipmap2 = 2131230908;
    public static int mipmap3 = 2131230911;
    public static int mipmap4 = 2131230913;
    public static int mipmap5 = 2131230914;
    public static int mipmap6 = 2131230972;
    public static int mipmap7 = 2131230978;
    public static int mipmap8 = 2131230990;
    public static int mipmap9 = 2131230994;
    public static int mipmap10 = 2131231002;
    public static int mipmap11 = 2131231016;
    public static int mipmap12 = 2131231020;
    public static int mipmap13 = 2131231032;
    public static int mipmap14 = 2131231033;
    public static int mipmap15 = 2131231046;
    public static int mipmap16 = 2131231047;
    public static int mipmap17 = 2131231048;
    public static int mipmap18 = 2131231054;
    public static int mipmap19 = 2131231056;
    public static int mipmap20 = 2131231066;
    public static int mipmap21 = 2131231067;
    public static int mipmap22 = 2131231068;
    public static int mipmap23 = 2131231184;
    public static int mipmap24 = 2131231212;
    public static int mipmap25 = 2131231261;
    public static int mipmap26 = 2131231318;
    public static int mipmap27 = 2131231505;
    public static int mipmap28 = 2131231542;
    public static int mipmap29 = 2131231614;
    public static int mipmap30 = 2131231639;
    public static int mipmap31 = 2131231640;
    public static int mipmap32 = 2131231652;
    public static int mipmap33 = 2131231689;
    public static int mipmap34 = 2131231726;
    public static int mipmap35 = 2131231729;
    public static int mipmap36 = 2131231731;
    public static int mipmap37 = 2131231744;
    public static int mipmap38 = 2131231779;
    public static int mipmap39 = 2131231780;
    public static int mipmap40 = 2131231781;
    public static int mipmap41 = 2131231874;
    public static int mipmap42 = 2131231875;
    public static int mipmap43 = 2131231876;
    public static int mipmap44 = 2131231877;
    public static int mipmap45 = 2131231880;
    public static int mipmap46 = 2131231881;
    public static int mipmap47 = 2131231884;
    public static int mipmap48 = 2131231885;
    public static int mipmap49 = 2131231886;
    public static int mipmap50 = 2131231887;
    public static int mipmap51 = 2131231888;
    public static int mipmap52 = 2131231965;
    public static int mipmap53 = 2131231990;
    public static int mipmap54 = 2131231994;
    public static int mipmap55 = 2131232004;
    public static int mipmap56 = 2131232007;
    public static int mipmap57 = 2131232008;
    public static int mipmap58 = 2131232036;
    public static int mipmap59 = 2131232072;
    public static int mipmap60 = 2131232073;
    public static int mipmap61 = 2131232074;
    public static int mipmap62 = 2131232095;
    public static int mipmap63 = 2131232104;
    public static int mipmap64 = 2131232105;
    public static int mipmap65 = 2131232149;
    public static int mipmap66 = 2131232340;
    public static int mipmap67 = 2131232341;
    public static int mipmap68 = 2131232344;
    public static int mipmap69 = 2131232360;
    public static int mipmap70 = 2131232362;
    public static int mipmap71 = 2131232365;
    public static int mipmap72 = 2131232392;
    public static int mipmap73 = 2131232408;
    public static int mipmap74 = 2131232427;
    public static int mipmap75 = 2131232428;
    public static int mipmap76 = 2131232433;
    public static int mipmap77 = 2131232434;
    public static int mipmap78 = 2131232458;
    public static int mipmap79 = 2131232459;
    public static int mipmap80 = 2131232510;
    public static int mipmap81 = 2131232511;
    public static int mipmap82 = 2131232527;
    public static int mipmap83 = 2131232602;
    public static int mipmap84 = 2131232705;
    public static int mipmap85 = 2131232974;
    public static int mipmap86 = 2131233076;
    public static int mipmap87 = 2131233083;
    public static int mipmap88 = 2131233084;
    public static int mipmap89 = 2131233179;
    public static int mipmap90 = 2131233183;
    public static int mipmap91 = 2131233187;
    public static int mipmap92 = 2131233193;
    public static int mipmap93 = 2131233194;
    public static int mipmap94 = 2131233195;
    public static int mipmap95 = 2131233197;
    public static int mipmap96 = 2131233231;
    public static int mipmap97 = 2131233262;
    public static int mipmap98 = 2131233300;
    public static int mipmap99 = 2131233301;
    public static int mipmap100 = 2131233303;
    public static int mipmap101 = 2131233305;
    public static int mipmap102 = 2131233307;
    public static int mipmap103 = 2131233314;

}
