/*
 * Holds resource ids as public static int fields. Three are fixed numbers and the rest are copied
 * from the generated R class; the last one is a color id rather than a view id. None of the fields
 * are final, so any code can reassign them.
 */
package app.im;

import com.lorsavio.legwork.R;

public abstract class IdRes2 {
    public static int id1 = 2131034233;
    public static int id2 = 2131034234;
    public static int id3 = 2131034524;
    public static int lib_im_a_contact_pick_etSearch = R.id.lib_im_a_contact_pick_etsearch;
    public static int lib_im_a_contact_pick_ibClearsearch = R.id.lib_im_a_contact_pick_ibclearsearch;
    public static int lib_im_a_contact_pick_lvContact = R.id.lib_im_a_contact_pick_lvcontact;
    public static int lib_im_m_img_okcancel_btnBack = R.id.lib_im_m_img_okcancel_btnback;
    public static int lib_im_m_img_okcancel_btnOk = R.id.lib_im_m_img_okcancel_btnok;
    public static int voice_unread_text = R.color.voice_unread_text;
}
