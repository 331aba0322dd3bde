/*
 * A checkbox that reads its attributes against a theme-wrapped context and can tint its button
 * from theme colors. The constructor applies an explicit buttonTint from attributes and records
 * useMaterialThemeColors. When the view is attached, the theme-based tint is applied only if that
 * flag is set and no tint list is present yet, so an explicit buttonTint takes precedence. The
 * theme tint list is built once from colorSurface, colorPrimary and colorOnSurface and then cached
 * on the instance.
 */
package ui.checkbox;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.internal.ThemeEnforcement;

import app.color.ThemeColorUtils;
import res.AttrIds;
import res.StyleRes;
import res.Styleable;

import theme.ThemeOverlay;
import com.google.android.material.resources.MaterialResources;

public class MaterialThemeCheckBox extends AppCompatCheckBox {

    private static final int defStyleRes = StyleRes.CheckBoxStyle;
    /**
     * Lazily built cache of the theme tint; once set it is reused and never rebuilt, even if theme
     * colors change later.
     */
    private ColorStateList materialTintList;
    private boolean useMaterialThemeColors;

    public MaterialThemeCheckBox(Context context) {
        this(context, null);
    }

    public MaterialThemeCheckBox(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, AttrIds.checkboxStyle);
    }

    public MaterialThemeCheckBox(
            Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // super receives the wrapped context, and getContext below returns the context the view
        // now holds, so the attributes are resolved against that context rather than the raw one.
        super(ThemeOverlay.wrap(context, attrs, defStyleAttr, defStyleRes), attrs, defStyleAttr);
        Context themedContext = getContext();
        TypedArray attributes =
                ThemeEnforcement.obtainStyledAttributes(
                        themedContext,
                        attrs,
                        Styleable.MaterialCheckBox,
                        defStyleAttr,
                        defStyleRes);
        if (attributes.hasValue(Styleable.MaterialCheckBox_buttonTint)) {
            CompoundButtonCompat.setButtonTintList(
                    this,
                    MaterialResources.getColorStateList(
                            themedContext, attributes, Styleable.MaterialCheckBox_buttonTint));
        }
        useMaterialThemeColors = attributes.getBoolean(Styleable.MaterialCheckBox_useMaterialThemeColors, false);
        // The TypedArray must be recycled after the last read.
        attributes.recycle();
    }

    /**
     * ColorStateList uses the first state set that matches, so enabled-and-checked comes first;
     * each row's index matches the colors array built in getMaterialThemeColorsTintList.
     */
    private static final int[][] enabledCheckedStates =
            new int[][]{
                    new int[]{android.R.attr.state_enabled, android.R.attr.state_checked},
                    new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked},
                    new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked},
                    new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked},
            };

    /**
     * The three colors are resolved against this view, and each state color is built by layering
     * one of them over colorSurface. Checked uses colorPrimary at 1f, unchecked uses
     * colorOnSurface at 0.54f, and both disabled states use colorOnSurface at 0.38f.
     */
    private ColorStateList getMaterialThemeColorsTintList() {
        if (materialTintList == null) {
            int[][] states = enabledCheckedStates;
            int[] colors = new int[states.length];
            int baseColor = ThemeColorUtils.getColor(this, AttrIds.colorSurface);
            int colorControlActivated = ThemeColorUtils.getColor(this, AttrIds.colorPrimary);
            int colorOnSurface = ThemeColorUtils.getColor(this, AttrIds.colorOnSurface);
            // Checked.
            colors[0] = ThemeColorUtils.layer(baseColor, colorControlActivated, 1f);
            // Unchecked.
            colors[1] = ThemeColorUtils.layer(baseColor, colorOnSurface, 0.54f);
            // Disabled checked.
            colors[2] = ThemeColorUtils.layer(baseColor, colorOnSurface, 0.38f);
            // Disabled unchecked.
            colors[3] = ThemeColorUtils.layer(baseColor, colorOnSurface, 0.38f);

            materialTintList = new ColorStateList(states, colors);
        }
        return materialTintList;
    }

    public boolean isUseMaterialThemeColors() {
        return useMaterialThemeColors;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Applies the theme tint only when no tint list exists, so a buttonTint set in the
        // constructor or earlier in code is kept.
        if (useMaterialThemeColors
                && CompoundButtonCompat.getButtonTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    /**
     * Passing true installs the cached theme tint list. Passing false clears the button tint to
     * null, which also removes any tint that came from the buttonTint attribute.
     */
    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            CompoundButtonCompat.setButtonTintList(this, getMaterialThemeColorsTintList());
        } else {
            CompoundButtonCompat.setButtonTintList(this, null);
        }
    }
}
