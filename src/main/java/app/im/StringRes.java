/*
 * Exposes string resource ids as mutable static fields: two fixed numbers and two taken from
 * R.string.
 */
package app.im;

import com.lorsavio.legwork.R;

public abstract class StringRes {
    public static int string1 = 2131755151;
    public static int string2 =  2131755223;
    public static int record_move_up_to_cancel = R.string.record_move_up_to_cancel;
    public static int record_release_to_cancel = R.string.record_release_to_cancel;
}
