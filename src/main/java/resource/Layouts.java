package resource;

import com.lorsavio.legwork.R;

/**
 * Resource ids read by name, as static ints that alias the generated R. Not final, like the other
 * holders, so callers read them at run time.
 */
public abstract class Layouts {
    public static int activity_main = R.layout.activity_main;
    public static int contacts_custom_add = R.layout.contacts_custom_add;
    public static int main_content = R.layout.main_content;
    public static int main_menu = R.layout.main_menu;
}
