package resid;

import com.lorsavio.legwork.R;

/**
 * Resource ids read by name, as static ints that alias the generated R. Not final, like the other
 * holders, so callers read them at run time.
 */
public abstract class StringResourceIds {
    public static int projectCode = R.string.project_code;
}
