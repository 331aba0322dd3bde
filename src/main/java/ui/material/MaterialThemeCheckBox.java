/*
 * A check box that can tint its button from theme colors instead of a fixed tint. The constructor
 * wraps the context in a theme overlay and reads styled attributes. An explicit button tint is
 * applied at once, while the material-colors flag is only stored. onAttachedToWindow then applies
 * the flag if no tint is set yet. setUseMaterialThemeColors switches between a lazily built
 * four-state ColorStateList, cached per instance, and no tint.
 */
package ui.material;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.CompoundButtonCompat;

import app.color.ThemeColorUtils;

import com.google.android.material.internal.ThemeEnforcement;

import material.res.AttrIds;
import material.res.StyleableAttrs;
import material.res.ThemeStyles;

import com.google.android.material.resources.MaterialResources;

import theme.ThemeOverlay;

public class MaterialThemeCheckBox extends androidx.appcompat.widget.AppCompatCheckBox {
    private static final int defStyleRes;

    /**
     * State sets in the order enabled+checked, enabled+unchecked, disabled+checked,
     * disabled+unchecked; they pair index by index with the colors built in
     * getMaterialThemeColorsTintList.
     */
    private static final int[][] enabledCheckedStates;

    @Nullable
    private ColorStateList materialThemeTintList;

    private boolean useMaterialThemeColors;

    public MaterialThemeCheckBox(@NonNull Context context) {
        this(context, null);
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        if (materialThemeTintList == null) {
            final int primaryColor = ThemeColorUtils.getColor(this, AttrIds.primaryColor);
            final int onSurfaceColor = ThemeColorUtils.getColor(this, AttrIds.onSurfaceColor);
            final int backgroundColor = ThemeColorUtils.getColor(this, AttrIds.backgroundColor);
            // Enabled+checked gets the primary color layered on the background at factor 1.
            // Enabled+unchecked gets on-surface at 0.54. Both disabled states get on-surface at
            // 0.38.
            materialThemeTintList =
                    new ColorStateList(
                            enabledCheckedStates,
                            new int[]{
                                    ThemeColorUtils.layer(backgroundColor, primaryColor, 1f),
                                    ThemeColorUtils.layer(backgroundColor, onSurfaceColor, 0.54f),
                                    ThemeColorUtils.layer(backgroundColor, onSurfaceColor, 0.38f),
                                    ThemeColorUtils.layer(backgroundColor, onSurfaceColor, 0.38f)
                            });
        }
        return materialThemeTintList;
    }

    public boolean isUseMaterialThemeColors() {
        return useMaterialThemeColors;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Setting the flag from attributes is deferred to here, and only when no tint exists, so a
        // buttonTint given in XML wins over the flag.
        if (useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            CompoundButtonCompat.setButtonTintList(this, getMaterialThemeColorsTintList());
        } else {
            // A null tint list removes any tint, including one set from XML.
            CompoundButtonCompat.setButtonTintList(this, null);
        }
    }

    public MaterialThemeCheckBox(
            @NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, AttrIds.checkBoxStyle);
    }

    public MaterialThemeCheckBox(
            @NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // The context is wrapped before super so the overlay's theme is in force while the widget
        // styles itself.
        super(
                ThemeOverlay.wrap(context, attrs, defStyleAttr, defStyleRes),
                attrs,
                defStyleAttr);
        // Attributes must be read from the wrapped context that super kept, not the caller's
        // original one.
        context = getContext();

        TypedArray a = ThemeEnforcement.obtainStyledAttributes(context, attrs, StyleableAttrs.checkBox, defStyleAttr, defStyleRes);

        if (a.hasValue(StyleableAttrs.checkBoxButtonTint)) {
            CompoundButtonCompat.setButtonTintList(
                    this,
                    MaterialResources.getColorStateList(context, a, StyleableAttrs.checkBoxButtonTint));
        }
        useMaterialThemeColors = a.getBoolean(StyleableAttrs.checkBoxUseMaterialThemeColors, false);


        // The TypedArray is returned to the pool after the last read; it must not be touched
        // afterwards.
        a.recycle();
    }

    static {
        defStyleRes = ThemeStyles.checkBoxDefaultStyle;
        final int[] enabledChecked = {android.R.attr.state_enabled, android.R.attr.state_checked};
        // A negative attribute id means that state must be absent, so this set matches enabled and
        // not checked.
        final int[] enabledUnchecked = {android.R.attr.state_enabled, -android.R.attr.state_checked};
        final int[] disabledChecked = {-android.R.attr.state_enabled, android.R.attr.state_checked};
        final int[] disabledUnchecked = {-android.R.attr.state_enabled, -android.R.attr.state_checked};

        enabledCheckedStates =
                new int[][]{
                        enabledChecked,
                        enabledUnchecked,
                        disabledChecked,
                        disabledUnchecked
                };

    }
}
