package a1;

import com.lorsavio.legwork.R;

/**
 * Resource ids read by name, as static ints that alias the generated R. Not final, like the other
 * holders, so callers read them at run time.
 */
public abstract class ViewIds {
    public static int barcodeButton = R.id.btn_scan;
    public static int selectButton = R.id.btn_select;
}
