package res;

/**
 * Resource ids read by name, as static ints that alias the generated R. Not final, like the other
 * holders, so callers read them at run time.
 */
public abstract class Ids {
    public static int address_text = R.id.address_text;
    public static int custom_host_input = R.id.custom_host_input;
    public static int debug_panel = R.id.debug_panel;
    public static int debug_scroll = R.id.debug_scroll;
    public static int expand_icon = R.id.expand_icon;
    public static int gps_button = R.id.gps_button;
    public static int item_layout = R.id.item_layout;
    public static int item_text = R.id.item_text;
    public static int label = R.id.label;
    public static int locate_button = R.id.locate_button;
    public static int locate_check = R.id.locate_check;
    public static int login_login_button = R.id.login_login_button;
    public static int map_view = R.id.map_view;
    public static int notice_checkbox = R.id.notice_checkbox;
    public static int notice_tv = R.id.notice_tv;
    public static int password_input_close = R.id.password_input_close;
    public static int phone_input = R.id.phone_input;
    public static int phone_input_close = R.id.phone_input_close;
    public static int phone_tv = R.id.phone_tv;
    public static int port_input = R.id.port_input;
    public static int progress_bar = R.id.progress_bar;
    public static int radio_cloud = R.id.radio_cloud;
    public static int radio_custom = R.id.radio_custom;
    public static int radio_default = R.id.radio_default;
    public static int radio_testserver_a = R.id.radio_testserver_a;
    public static int radio_testserver_b = R.id.radio_testserver_b;
    public static int server_radio_group = R.id.server_radio_group;
    public static int tenant_code_input = R.id.tenant_code_input;
    public static int text_layout = R.id.text_layout;
    public static int title_left_btn = R.id.title_left_btn;
    public static int title_tv = R.id.title_tv;
}
