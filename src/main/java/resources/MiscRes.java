/*
 * Static int constants in an abstract holder: six hexadecimal literals, then five layout ids read
 * from the generated R.layout class. All of them are public and reassignable, so a change made
 * anywhere is seen by every reader.
 */
package resources;

import com.lorsavio.legwork.R;

public abstract class MiscRes {
    public static int miscA = 0x7f0b00b6;
    public static int miscB = 0x7f0b00b7;
    public static int miscC = 0x7f0b00b8;
    public static int miscD = 0x7f0b00b9;
    public static int miscE = 0x7f0b00ba;
    public static int miscF = 0x7f0b0277;
    public static int commentItem = R.layout.comment_item;
    public static int commentLayout = R.layout.comment_layout;
    public static int commentSubmitLayout = R.layout.comment_submit_layout;
    public static int fragmentCommentList = R.layout.fragment_comment_list;
    public static int replyItem = R.layout.reply_item;
}
