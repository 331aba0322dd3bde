/*
 * Static int constants: three hexadecimal literals and two drawable ids read from the generated R
 * class.
 */
package resources;

import com.lorsavio.legwork.R;

public abstract class DimenRes {
    public static int dimenA = 0x7f070175;
    public static int dimenB = 0x7f070176;
    public static int dimenC = 0x7f0701b5;
    public static int attentionedIcon = R.drawable.attentioned_icon;
    public static int unattentionedIcon = R.drawable.unattentioned_icon;
}
