package resources;

import com.lorsavio.legwork.R;

/**
 * Resource ids read by name, as static ints that alias the generated R. Not final, like the other
 * holders, so callers read them at run time.
 */
public abstract class IdRes {
    public static int btnBack = R.id.btn_back;
    public static int btnCancel = R.id.btn_cancel;
    public static int btnSubmit = R.id.btn_submit;
    public static int contentMask = R.id.content_mask;
    public static int etContent = R.id.et_content;
    public static int txtTitle = R.id.txt_title;
}
