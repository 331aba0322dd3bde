/*
 * Declares the calls shadow code uses to read a card's corner radius and compat-padding flag, and
 * to set its background drawable and padding insets.
 */
package app.cardview;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

public interface CardShadowDelegate {

    boolean isCompatPaddingEnabled();

    void setBackgroundDrawable(@Nullable Drawable background);

    void setShadowPadding(int left, int top, int right, int bottom);

    float getRadius();
}
