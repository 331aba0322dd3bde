package resource;

import com.lorsavio.legwork.R;

/**
 * Resource ids read by name, as static ints that alias the generated R. Not final, like the other
 * holders, so callers read them at run time.
 */
public abstract class Dimens {
    public static int shadow_width = R.dimen.shadow_width;
    public static int slidingmenu_offset = R.dimen.slidingmenu_offset;
}
