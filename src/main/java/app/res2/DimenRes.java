package app.res2;

/**
 * Resource ids read by name, as static ints that alias the generated R. Not final, like the other
 * holders, so callers read them at run time.
 */
public abstract class DimenRes {
    public static int map_poi_selected_sign = R.drawable.map_poi_selected_sign;
    public static int poi_selected_icon = R.drawable.poi_selected_icon;
    public static int map_locate_button = R.drawable.map_locate_button;
    public static int tree_node_expanded = R.drawable.tree_node_expanded;
    public static int tree_node_collapsed = R.drawable.tree_node_collapsed;
    public static int arrow_collapsed = R.drawable.arrow_collapsed;
    public static int arrow_expanded = R.drawable.arrow_expanded;
    public static int arrow_icon = R.drawable.arrow_icon;
    public static int audio_background = R.drawable.audio_background;
    public static int audio_preview = R.drawable.audio_preview;
    public static int avatar_alternate = R.drawable.avatar_alternate;
    public static int avatar_default = R.drawable.avatar_default;
    public static int form_select_arrow = R.drawable.form_select_arrow;
    public static int collapsed_indicator = R.drawable.collapsed_indicator;
    public static int radio_disabled_background = R.drawable.radio_disabled_background;
    public static int expanded_indicator = R.drawable.expanded_indicator;
    public static int file_attach = R.drawable.file_attach;
    public static int checkbox_locked_checked = R.drawable.checkbox_locked_checked;
    public static int label_icon_bg = R.drawable.label_icon_bg;
    public static int loading_image = R.drawable.loading_image;
    public static int locate_animation = R.drawable.locate_animation;
    public static int locate_normal = R.drawable.locate_normal;
    public static int location_dot = R.drawable.location_dot;
    public static int map_locate_button_following = R.drawable.map_locate_button_following;
    public static int radio_background = R.drawable.radio_background;
    public static int map_center_sign = R.drawable.map_center_sign;
    public static int map_end_marker = R.drawable.map_end_marker;
    public static int tree_collapsed = R.drawable.tree_collapsed;
    public static int tree_expanded = R.drawable.tree_expanded;
    public static int tree_item_bg = R.drawable.tree_item_bg;
    public static int tree_item_extra_bg = R.drawable.tree_item_extra_bg;
    public static int map_my_location_marker = R.drawable.map_my_location_marker;
    public static int video_background = R.drawable.video_background;
    public static int video_default = R.drawable.video_default;
}
