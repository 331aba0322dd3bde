package resource;

import com.lorsavio.legwork.R;

/**
 * Resource ids read by name, as static ints that alias the generated R. Not final, like the other
 * holders, so callers read them at run time.
 */
public abstract class Ids {
    public static int back_btn = R.id.back_btn;
    public static int belongs_unit_edit = R.id.belongs_unit_edit;
    public static int cornet_edit = R.id.cornet_edit;
    public static int email_edit = R.id.email_edit;
    public static int home_fragment_container = R.id.home_fragment_container;
    public static int menu_fragment_container = R.id.menu_fragment_container;
    public static int mobile_edit = R.id.mobile_edit;
    public static int name_edit = R.id.name_edit;
    public static int phone_edit = R.id.phone_edit;
    public static int pic_view = R.id.pic_view;
    public static int profession_edit = R.id.profession_edit;
    public static int qq_edit = R.id.qq_edit;
    public static int remark_edit = R.id.remark_edit;
    public static int sex_text = R.id.sex_text;
    public static int submit_btn = R.id.submit_btn;
    public static int title_text = R.id.title_text;
}
