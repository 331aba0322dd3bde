package resources;

import com.lorsavio.legwork.R;

/**
 * Resource ids read by name, as static ints that alias the generated R. Not final, like the other
 * holders, so callers read them at run time.
 */
public abstract class ViewIds {
    public static int back_btn = R.id.back_btn;
    public static int filter_forms_frame = R.id.filter_forms_frame;
    public static int map_view = R.id.map_view;
    public static int my_date_view = R.id.date_view;
    public static int query_view = R.id.query_view;
    public static int submit_btn = R.id.submit_btn;
    public static int sw_component_btn = R.id.sw_component_btn;
    public static int table_view = R.id.table_view;
    public static int title_text = R.id.title_text;
}
