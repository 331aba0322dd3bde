/*
 * Resolves colors from theme attributes and blends colors by alpha. The layer overloads narrow
 * step by step: the View variants resolve both attributes into colors, the float variant scales
 * the foreground alpha by a multiplier, and the two-color variant composites the foreground over
 * the background. The getColor overloads that take no default throw when the attribute cannot be
 * resolved, while the ones that take a default return it instead.
 */
package app.color;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.google.android.material.resources.MaterialAttributes;

import androidx.core.graphics.ColorUtils;

/**
 * 主题颜色工具类
 */
public abstract class ThemeColorUtils {

    @ColorInt
    public static int compositeARGBWithAlpha(@ColorInt int src, @IntRange(from = 0L, to = 255L) int alpha) {
        // Scales the existing alpha by alpha/255 using integer division, so src alpha 200 with
        // alpha 128 gives 25600/255 = 100; the product is at most 65025, so it cannot overflow.
        int factor = Color.alpha(src) * alpha / 255;
        return ColorUtils.setAlphaComponent(src, factor);
    }

    @ColorInt
    public static int getColor(@NonNull View view, @AttrRes int res) {
        return MaterialAttributes.resolveOrThrow(view, res);
    }

    @ColorInt
    public static int layer(@NonNull View view, @AttrRes int alphaRef, @AttrRes int colorRef){
        // A multiplier of 1 leaves the foreground alpha exactly as resolved from the theme.
        return layer(view, alphaRef, colorRef, 1F);
    }

    @ColorInt
    public static int getColor(Context context, @AttrRes int res, String str) {
        return MaterialAttributes.resolveOrThrow(context, res, str);
    }

    @ColorInt
    public static int layer(@NonNull View view, @AttrRes int alphaRef, @AttrRes int colorRef, @FloatRange(from = 0.0D, to = 1.0D) float multiplyAlpha){
        // The color resolved from alphaRef is the background and the one from colorRef is the
        // foreground that is layered on top.
        return layer(getColor(view, alphaRef), getColor(view, colorRef), multiplyAlpha);
    }

    @ColorInt
    public static int getColor(@NonNull View view, @AttrRes  int res, @ColorInt int defValue) {
        return getColor(view.getContext(), res, defValue);
    }

    @ColorInt
    public static int getColor(@NonNull Context context, @AttrRes int res, @ColorInt int defValue) {
        // A null result means the attribute is not set in this theme, in which case the caller's
        // default is returned.
        TypedValue value = MaterialAttributes.resolve(context, res);
        if (value != null) {
            return value.data;
        }
        return defValue;
    }

    @ColorInt
    public static int layer(@ColorInt int bgColor, @ColorInt int fgColor, @FloatRange(from = 0.0D, to = 1.0D) float alpha) {
        int alphaFg = Color.alpha(fgColor);
        // The multiplier scales the foreground's own alpha and is rounded, so 0.5 with a fully
        // opaque foreground gives 127.5, which rounds to 128.
        int compositeAlpha = Math.round(alpha * (float)alphaFg);
        return layer(bgColor, ColorUtils.setAlphaComponent(fgColor, compositeAlpha));
    }

    @ColorInt
    public static int layer(@ColorInt int bgColor, @ColorInt int fgColor) {
        // ColorUtils takes the foreground first and the background second, the reverse of this
        // method's parameters.
        return ColorUtils.compositeColors(fgColor, bgColor);
    }

}
