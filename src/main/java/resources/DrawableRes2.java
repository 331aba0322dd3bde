/*
 * Groups static int constants in an abstract class used only for its fields. The first block holds
 * hexadecimal literals written into the source, and the second copies view ids from the generated
 * R.id class. The fields are public and not final, so any code can reassign them at runtime and
 * every later reader sees the new value.
 */
package resources;

import com.lorsavio.legwork.R;

public abstract class DrawableRes2 {
    /**
     * These are plain literals, unlike the fields below, so they stay the same when the generated
     * R class is regenerated.
     */
    public static int drawableCapA = 0x7f080912;
    public static int drawableCapB = 0x7f080934;
    public static int drawableA = 0x7f0800b5;
    public static int drawableB = 0x7f080102;
    public static int drawableC = 0x7f080109;
    public static int drawableD = 0x7f0801f1;
    public static int drawableE = 0x7f0801f5;
    public static int drawableF = 0x7f0801f6;
    public static int drawableG = 0x7f08040b;
    public static int drawableH = 0x7f08041a;
    public static int drawableI = 0x7f080510;
    public static int drawableJ = 0x7f080520;
    public static int drawableK = 0x7f0805a0;
    public static int drawableL = 0x7f0805b4;
    public static int drawableM = 0x7f080613;
    public static int drawableN = 0x7f080618;
    public static int drawableO = 0x7f080623;
    public static int drawableP = 0x7f080629;
    public static int drawableQ = 0x7f08062e;
    public static int drawableR = 0x7f080631;
    public static int drawableS = 0x7f08063d;
    public static int drawableT = 0x7f080642;
    public static int drawableU = 0x7f080643;
    public static int drawableV = 0x7f0806b4;
    public static int drawableW = 0x7f0806b5;
    public static int drawableX = 0x7f0806b6;
    public static int drawableY = 0x7f0806bc;
    public static int drawableZ = 0x7f0806d2;
    /**
     * Each of these is read from R.id when the class initializes, so it matches the id generated
     * for that build. The field names are camel-case forms of the R.id names.
     */
    public static int addressText = R.id.address_text;
    public static int allRadio = R.id.all_radio;
    public static int attentionIcon = R.id.attention_icon;
    public static int attentionRadio = R.id.attention_radio;
    public static int avatar = R.id.avatar;
    public static int callMeRadio = R.id.call_me_radio;
    public static int contentText = R.id.content_text;
    public static int fragmentContainer = R.id.fragment_container;
    public static int imageGrid = R.id.image_grid;
    public static int imageOperateView = R.id.image_operate_view;
    public static int ivNoData = R.id.iv_no_data;
    public static int listView = R.id.list_view;
    public static int locateView = R.id.locate_view;
    public static int nameText = R.id.name_text;
    public static int refreshLayout = R.id.refresh_layout;
    public static int remarkView = R.id.remark_view;
    public static int replyButton = R.id.reply_button;
    public static int replyList = R.id.reply_list;
    public static int replyText = R.id.reply_text;
    public static int submitButton = R.id.submit_button;
    public static int tabGroup = R.id.tab_group;
    public static int timeText = R.id.time_text;
    public static int topBar = R.id.top_bar;
    public static int typeText = R.id.type_text;
}
