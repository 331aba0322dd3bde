/*
 * Gathers layout resource ids as public static int fields. layout1 to layout24 are fixed numbers,
 * and the rest come from the generated R.layout class. Every field is mutable and has no final
 * modifier, so a reassignment by any code changes what all later readers see. Callers should read
 * these fields at the moment of use rather than copying them early.
 */
package app.im;

import com.lorsavio.legwork.R;

public abstract class LayoutRes {

    /**
     * These values are fixed in source. When resources change they keep the same numbers, whereas
     * the R-based fields below follow whatever the generated class holds.
     */
    public static int layout1 =  2131427366;
    public static int layout2 =  2131427369;
    public static int layout3 =  2131427370;
    public static int layout4 =  2131427371;
    public static int layout5 =  2131427378;
    public static int layout6 =  2131427482;
    public static int layout7 =  2131427620;
    public static int layout8 =  2131427634;
    public static int layout9 =  2131427738;
    public static int layout10 = 2131427740;
    public static int layout11 = 2131427749;
    public static int layout12 = 2131427761;
    public static int layout13 = 2131427961;
    public static int layout14 = 2131427963;
    public static int layout15 = 2131427964;
    public static int layout16 = 2131427965;
    public static int layout17 = 2131427966;
    public static int layout18 = 2131427967;
    public static int layout19 = 2131427968;
    public static int layout20 = 2131427971;
    public static int layout21 = 2131427973;
    public static int layout22 = 2131427974;
    public static int layout23 = 2131427975;
    public static int layout24 = 2131427978;
    /**
     * These names match R.layout entries, so they follow the current build's generated ids.
     */
    public static int activityGroupDetails = R.layout.activity_group_details;
    public static int activityGroupRename = R.layout.activity_group_rename;
    public static int activity_chat = R.layout.activity_chat;
    public static int activity_contacts_pick = R.layout.activity_contacts_pick;
    public static int activity_contacts_pick_main = R.layout.activity_contacts_pick_main;
    public static int conversation_list_item = R.layout.conversation_list_item;
    public static int expression_grid_page = R.layout.expression_grid_page;
    public static int face_grid_item = R.layout.face_grid_item;
    public static int fileMessageLayout = R.layout.file_message_layout;
    public static int fileSentMessage = R.layout.file_sent_message;
    public static int im_chat_all_history_fragment = R.layout.im_chat_all_history_fragment;
    public static int im_user_info_fragment = R.layout.im_user_info_fragment;
    public static int imageReceiveMessage = R.layout.image_receive_message;
    public static int itemGroupMember = R.layout.item_group_member;
    public static int item_contact_pick = R.layout.item_contact_pick;
    public static int item_text_receive = R.layout.item_text_receive;
    public static int item_text_sent = R.layout.item_text_sent;
    public static int item_voice_receive = R.layout.item_voice_receive;
    public static int item_voice_sent = R.layout.item_voice_sent;
    public static int portrait_mgr_view = R.layout.portrait_mgr_view;
    public static int view_location_receive_message = R.layout.view_location_receive_message;
    public static int textMessageLayout = R.layout.text_message_layout;
    public static int view_location_sent_message = R.layout.view_location_sent_message;
}
