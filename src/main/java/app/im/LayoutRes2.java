package app.im;

import com.lorsavio.legwork.R;

/**
 * Resource ids read by name, as static ints that alias the generated R. Not final, like the other
 * holders, so callers read them at run time.
 */
public abstract class LayoutRes2 {
    public static int activity_contact_pick = R.layout.activity_contact_pick;
}
