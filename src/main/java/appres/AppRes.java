package appres;

import com.lorsavio.legwork.R;

/**
 * Resource ids read by name, as static ints that alias the generated R. Not final, like the other
 * holders, so callers read them at run time.
 */
public abstract class AppRes {
    public static int noticeOnly = R.string.notice_only;
}
