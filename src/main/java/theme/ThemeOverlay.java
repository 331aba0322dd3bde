/*
 * Gives a view a context themed by its themeOverlay attribute, optionally layered with an
 * android:theme or app theme attribute from the same attribute set. wrap first resolves the
 * overlay style. It builds a new wrapper only if that style is nonzero and the context is not
 * already an appcompat ContextThemeWrapper using that exact style, then applies the theme
 * attribute on top. Otherwise the caller's context is returned unchanged.
 */
package theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import androidx.appcompat.view.ContextThemeWrapper;

import themeattr.AttrIds;

/**
 * Resolves a view theme overlay and wraps the context if necessary.
 */
public abstract class ThemeOverlay
{
    private static final int[] themeAttrs = new int[]{
            android.R.attr.theme,
            AttrIds.theme
    };
    private static final int[] styleAttrs = new int[]{
            AttrIds.themeOverlay
    };

    private static int resolveThemeStyle(Context context, AttributeSet set) {
        TypedArray a =
                context.obtainStyledAttributes(set, themeAttrs);

        int themeRes = a.getResourceId(0, 0);
        int fallbackThemeRes = a.getResourceId(1, 0);

        a.recycle();

        // android:theme wins over the app theme attribute; with neither set the result is 0, which
        // wrap treats as nothing extra to apply.
        if (themeRes != 0) {
            return themeRes;
        } else {
            return fallbackThemeRes;
        }
    }

    private static int resolveStyleResId(Context context, AttributeSet attrs,
                                         int defStyleAttr, int defStyleRes)
    {
        TypedArray arr = context.obtainStyledAttributes(attrs, styleAttrs, defStyleAttr, defStyleRes);
        int resId = arr.getResourceId(0, 0);
        arr.recycle();
        return resId;
    }

    @NonNull
    public static Context wrap(@NonNull Context context,
                               @Nullable AttributeSet set,
                               @AttrRes int defStyleAttr,
                               @StyleRes int defStyleRes)
    {
        int styleResId = resolveStyleResId(context, set, defStyleAttr, defStyleRes);

        // With this check, a second call on a context already wrapped with style S returns it as
        // it is instead of stacking another wrapper.
        boolean expectedContext = context instanceof ContextThemeWrapper
                && ((ContextThemeWrapper)context).getThemeResId() == styleResId;
        if (styleResId != 0 && !expectedContext) {
            Context wrapContext = new ContextThemeWrapper(context, styleResId);

            int overlayResId = resolveThemeStyle(context, set);
            if (overlayResId != 0) {
                // Passing true as force lets the theme attribute's values replace those already
                // set by the overlay style.
                wrapContext.getTheme().applyStyle(overlayResId, true);
            }

            context = wrapContext;
        }

        return context;
    }
}
