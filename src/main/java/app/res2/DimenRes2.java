/*
 * Holds 51 dimension values as public, non-final static int literals, declared in strictly
 * ascending order of value. Because none is final, javac does not inline them and they cannot
 * serve as switch case labels; every read fetches the current field, so an assignment anywhere is
 * seen by all later readers.
 */
package app.res2;

public abstract class DimenRes2 {
    /**
     * Values run from 2131165307 here up to 2131166484 in the last field, with gaps between most
     * neighbours.
     */
    public static int dimen_7f07007b = 2131165307;
    public static int dimen_7f07007f = 2131165311;
    public static int dimen_7f070086 = 2131165318;
    public static int dimen_7f070087 = 2131165319;
    public static int dimen_7f0700a1 = 2131165345;
    public static int dimen_7f0700ed = 2131165421;
    public static int dimen_7f07015b = 2131165531;
    public static int dimen_7f07015c = 2131165532;
    public static int dimen_7f070181 = 2131165569;
    public static int dimen_7f070196 = 2131165590;
    public static int dimen_7f0701b5 = 2131165621;
    public static int dimen_7f070206 = 2131165702;
    public static int dimen_7f070209 = 2131165705;
    public static int dimen_7f07020a = 2131165706;
    public static int dimen_7f070255 = 2131165781;
    public static int dimen_7f07025a = 2131165786;
    public static int dimen_7f070284 = 2131165828;
    public static int dimen_7f0702af = 2131165871;
    public static int dimen_7f0702b1 = 2131165873;
    public static int dimen_7f0702b4 = 2131165876;
    public static int dimen_7f0702b5 = 2131165877;
    /**
     * dimen_7f0702d0 through dimen_7f0702d4 hold five consecutive values, 2131165904 to
     * 2131165908, each one apart.
     */
    public static int dimen_7f0702d0 = 2131165904;
    public static int dimen_7f0702d1 = 2131165905;
    public static int dimen_7f0702d2 = 2131165906;
    public static int dimen_7f0702d3 = 2131165907;
    public static int dimen_7f0702d4 = 2131165908;
    /**
     * Values jump here from 2131165908 to 2131166121, the widest gap between neighbouring fields.
     */
    public static int dimen_7f0703a9 = 2131166121;
    public static int dimen_7f0703ac = 2131166124;
    public static int dimen_7f0703e7 = 2131166183;
    public static int dimen_7f0703e9 = 2131166185;
    public static int dimen_7f0703ea = 2131166186;
    public static int dimen_7f07044a = 2131166282;
    public static int dimen_7f070454 = 2131166292;
    public static int dimen_7f07049f = 2131166367;
    public static int dimen_7f0704a0 = 2131166368;
    public static int dimen_7f0704a1 = 2131166369;
    public static int dimen_7f0704a2 = 2131166370;
    /**
     * The longest consecutive run: seven fields from 2131166414 to 2131166420.
     */
    public static int dimen_7f0704ce = 2131166414;
    public static int dimen_7f0704cf = 2131166415;
    public static int dimen_7f0704d0 = 2131166416;
    public static int dimen_7f0704d1 = 2131166417;
    public static int dimen_7f0704d2 = 2131166418;
    public static int dimen_7f0704d3 = 2131166419;
    public static int dimen_7f0704d4 = 2131166420;
    public static int dimen_7f0704df = 2131166431;
    public static int dimen_7f0704e7 = 2131166439;
    public static int dimen_7f0704f0 = 2131166448;
    public static int dimen_7f0704f7 = 2131166455;
    public static int dimen_7f070511 = 2131166481;
    /**
     * No two fields share a value, since each is strictly larger than the one above it.
     */
    public static int dimen_7f070513 = 2131166483;
    public static int dimen_7f070514 = 2131166484;
}
