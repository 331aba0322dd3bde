package resid;

import com.lorsavio.legwork.R;

/**
 * Resource ids read by name, as static ints that alias the generated R. Not final, like the other
 * holders, so callers read them at run time.
 */
public abstract class StringIds {
    public static int appType = R.string.app_type;
    public static int timer2 = R.string.timer2;
}
