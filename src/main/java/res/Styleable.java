package res;

/**
 * Resource ids read by name, as static ints that alias the generated R. Not final, like the other
 * holders, so callers read them at run time.
 */
public abstract class Styleable {
    public static int[] MaterialCheckBox = R.styleable.MaterialCheckBox;
    public static int MaterialCheckBox_buttonTint = R.styleable.MaterialCheckBox_buttonTint;
    public static int MaterialCheckBox_useMaterialThemeColors = R.styleable.MaterialCheckBox_useMaterialThemeColors;
}
