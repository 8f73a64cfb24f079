/*
 * Builds a ShapeDrawable painted by ColorsShape with the given stroke width and colours, and
 * returns null when the colour array is null or empty.
 */
package com.caltavio.viewrelatived.widget;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;

public final class SmoothProgressBarUtils {

    private SmoothProgressBarUtils() {
    }

    public static Drawable generateDrawableWithColors(int[] colors, float strokeWidth) {
        if (colors == null || colors.length == 0) {
            return null;
        }
        return new ShapeDrawable(new ColorsShape(strokeWidth, colors));
    }
}
