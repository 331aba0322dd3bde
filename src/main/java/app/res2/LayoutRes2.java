/*
 * Holds 85 layout values as public, non-final static int literals. Declaration order is not value
 * order: the first 66 fields alternate between a lower and an upper ascending run, and the last 19
 * continue the lower run alone, so code looking a value up must scan every field rather than stop
 * early.
 */
package app.res2;

public abstract class LayoutRes2 {
    /**
     * The lower run starts here at 2131427367; the next line opens the upper run at 2131427813,
     * then layout_7f0b0028 resumes the lower run at 2131427368.
     */
    public static int layout_7f0b0027 = 2131427367;
    /**
     * Upper run: 33 fields rising from 2131427813 to 2131428068, one on every second line through
     * layout_7f0b02e4.
     */
    public static int layout_7f0b01e5 = 2131427813;
    /**
     * Adjacent lower-run fields may differ by one, as 2131427367 and 2131427368 do, or by more, as
     * the jump to 2131427381 two lines below shows.
     */
    public static int layout_7f0b0028 = 2131427368;
    public static int layout_7f0b0224 = 2131427876;
    public static int layout_7f0b0035 = 2131427381;
    public static int layout_7f0b0225 = 2131427877;
    public static int layout_7f0b003d = 2131427389;
    public static int layout_7f0b0257 = 2131427927;
    public static int layout_7f0b0040 = 2131427392;
    public static int layout_7f0b0258 = 2131427928;
    public static int layout_7f0b0048 = 2131427400;
    public static int layout_7f0b0259 = 2131427929;
    public static int layout_7f0b0049 = 2131427401;
    public static int layout_7f0b025a = 2131427930;
    public static int layout_7f0b004a = 2131427402;
    public static int layout_7f0b025d = 2131427933;
    public static int layout_7f0b0052 = 2131427410;
    public static int layout_7f0b025e = 2131427934;
    public static int layout_7f0b005f = 2131427423;
    public static int layout_7f0b025f = 2131427935;
    public static int layout_7f0b0069 = 2131427433;
    public static int layout_7f0b0266 = 2131427942;
    public static int layout_7f0b006c = 2131427436;
    public static int layout_7f0b0267 = 2131427943;
    public static int layout_7f0b0072 = 2131427442;
    public static int layout_7f0b0270 = 2131427952;
    public static int layout_7f0b0078 = 2131427448;
    public static int layout_7f0b0271 = 2131427953;
    public static int layout_7f0b007d = 2131427453;
    public static int layout_7f0b0299 = 2131427993;
    /**
     * Lower-run values 2131427453 and 2131427454 sit two lines apart, with upper-run 2131427993
     * between them.
     */
    public static int layout_7f0b007e = 2131427454;
    public static int layout_7f0b029a = 2131427994;
    public static int layout_7f0b009b = 2131427483;
    public static int layout_7f0b029b = 2131427995;
    public static int layout_7f0b009c = 2131427484;
    public static int layout_7f0b029d = 2131427997;
    public static int layout_7f0b00c6 = 2131427526;
    public static int layout_7f0b02ad = 2131428013;
    public static int layout_7f0b00c7 = 2131427527;
    public static int layout_7f0b02af = 2131428015;
    public static int layout_7f0b00c8 = 2131427528;
    public static int layout_7f0b02b0 = 2131428016;
    public static int layout_7f0b00ca = 2131427530;
    public static int layout_7f0b02b1 = 2131428017;
    public static int layout_7f0b00cc = 2131427532;
    public static int layout_7f0b02b2 = 2131428018;
    public static int layout_7f0b00d0 = 2131427536;
    public static int layout_7f0b02bc = 2131428028;
    public static int layout_7f0b00d4 = 2131427540;
    public static int layout_7f0b02bd = 2131428029;
    public static int layout_7f0b00da = 2131427546;
    public static int layout_7f0b02c4 = 2131428036;
    public static int layout_7f0b00de = 2131427550;
    public static int layout_7f0b02c6 = 2131428038;
    public static int layout_7f0b00df = 2131427551;
    public static int layout_7f0b02c7 = 2131428039;
    public static int layout_7f0b00ea = 2131427562;
    public static int layout_7f0b02cc = 2131428044;
    public static int layout_7f0b00ef = 2131427567;
    public static int layout_7f0b02cd = 2131428045;
    public static int layout_7f0b00f2 = 2131427570;
    public static int layout_7f0b02d1 = 2131428049;
    public static int layout_7f0b00fa = 2131427578;
    public static int layout_7f0b02d2 = 2131428050;
    public static int layout_7f0b00fd = 2131427581;
    /**
     * Last upper-run field; 2131428068 is the largest value in the class.
     */
    public static int layout_7f0b02e4 = 2131428068;
    /**
     * From here only the lower run continues, rising to 2131427589 from 2131427581 two lines
     * above.
     */
    public static int layout_7f0b0105 = 2131427589;
    /**
     * Gaps widen in this tail: 2131427589 to 2131427622 skips 32 values.
     */
    public static int layout_7f0b0126 = 2131427622;
    public static int layout_7f0b0141 = 2131427649;
    public static int layout_7f0b0142 = 2131427650;
    public static int layout_7f0b0154 = 2131427668;
    public static int layout_7f0b015e = 2131427678;
    public static int layout_7f0b016b = 2131427691;
    public static int layout_7f0b0170 = 2131427696;
    public static int layout_7f0b0176 = 2131427702;
    public static int layout_7f0b0177 = 2131427703;
    public static int layout_7f0b0182 = 2131427714;
    public static int layout_7f0b01a0 = 2131427744;
    public static int layout_7f0b01b0 = 2131427760;
    public static int layout_7f0b01b2 = 2131427762;
    public static int layout_7f0b01b3 = 2131427763;
    public static int layout_7f0b01b5 = 2131427765;
    public static int layout_7f0b01b7 = 2131427767;
    public static int layout_7f0b01c3 = 2131427779;
    /**
     * The lower run ends at 2131427781, below the upper run's first value 2131427813, so the two
     * runs never overlap and no two fields hold the same value.
     */
    public static int layout_7f0b01c5 = 2131427781;
}
