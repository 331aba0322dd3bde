/*
 * Holds int constants under id names as public, static, non-final fields, so any caller may
 * reassign them. All fields are number literals except the last one, title_txt. title_txt copies
 * R.id.title_txt from the app's generated R class when this class initializes. Its value therefore
 * follows whatever id the build gives that resource, not a fixed number written here.
 */
package app.res5;

import com.lorsavio.legwork.R;

public abstract class IdRes2 {
    /**
     * idA to idG continue the lower-case run below: idLower_z is 2131230768 and idA is 2131230769,
     * one higher.
     */
    public static int idA = 2131230769;
    public static int idB = 2131230770;
    public static int idC = 2131230771;
    public static int idD = 2131230772;
    public static int idE = 2131230773;
    public static int idF = 2131230774;
    public static int idG = 2131230775;
    public static int idH = 2131231206;
    public static int idI = 2131231755;
    public static int idJ = 2131231802;
    public static int idK = 2131231956;
    public static int idL = 2131231958;
    public static int idM = 2131232165;
    public static int idN = 2131232171;
    public static int idO = 2131232172;
    public static int idP = 2131232507;
    public static int idQ = 2131232508;
    public static int idR = 2131232978;
    public static int idS = 2131232979;
    public static int idT = 2131232980;
    public static int idU = 2131232981;
    public static int idV = 2131232987;
    public static int idW = 2131232989;
    public static int idX = 2131232990;
    public static int idY = 2131232991;
    public static int idZ = 2131233042;
    /**
     * idLower_a to idLower_z rise by exactly one per field, 2131230743 through 2131230768;
     * idLower_a0 and idLower_b0 lie outside that run.
     */
    public static int idLower_a = 2131230743;
    public static int idLower_b = 2131230744;
    public static int idLower_c = 2131230745;
    public static int idLower_d = 2131230746;
    public static int idLower_e = 2131230747;
    public static int idLower_f = 2131230748;
    public static int idLower_g = 2131230749;
    public static int idLower_h = 2131230750;
    public static int idLower_i = 2131230751;
    public static int idLower_j = 2131230752;
    public static int idLower_k = 2131230753;
    public static int idLower_l = 2131230754;
    public static int idLower_m = 2131230755;
    public static int idLower_n = 2131230756;
    public static int idLower_o = 2131230757;
    public static int idLower_p = 2131230758;
    public static int idLower_q = 2131230759;
    public static int idLower_r = 2131230760;
    public static int idLower_s = 2131230761;
    public static int idLower_t = 2131230762;
    public static int idLower_u = 2131230763;
    public static int idLower_v = 2131230764;
    public static int idLower_w = 2131230765;
    public static int idLower_x = 2131230766;
    public static int idLower_y = 2131230767;
    public static int idLower_z = 2131230768;
    public static int idLower_a0 = 2131233043;
    public static int idLower_b0 = 2131233076;
    /**
     * Read once, when the class initializes; later changes to R cannot reach it without a rebuild.
     */
    public static int title_txt = R.id.title_txt;
}
