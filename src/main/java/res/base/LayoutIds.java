package res.base;

import com.lorsavio.legwork.R;

/**
 * Resource ids read by name, as static ints that alias the generated R. Not final, like the other
 * holders, so callers read them at run time.
 */
public abstract class LayoutIds {
    public static int cachingDataItem = R.layout.caching_data_item;
}
