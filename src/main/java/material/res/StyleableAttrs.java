package material.res;

import com.lorsavio.legwork.R;

/**
 * Resource ids read by name, as static ints that alias the generated R. Not final, like the other
 * holders, so callers read them at run time.
 */
public abstract class StyleableAttrs {
    public static int[] checkBox = R.styleable.MaterialCheckBox;
    public static int checkBoxButtonTint = R.styleable.MaterialCheckBox_buttonTint;
    public static int checkBoxUseMaterialThemeColors = R.styleable.MaterialCheckBox_useMaterialThemeColors;
}
