package resource;

import com.lorsavio.legwork.R;

/**
 * Resource ids read by name, as static ints that alias the generated R. Not final, like the other
 * holders, so callers read them at run time.
 */
public abstract class Anims {
    public static int slide_in = R.anim.push_left_in;
    public static int slide_out = R.anim.push_left_out;
}
