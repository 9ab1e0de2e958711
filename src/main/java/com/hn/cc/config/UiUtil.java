/*
 * Static helpers that build GradientDrawable backgrounds (rounded, per-corner, stroked, and
 * pressed/unpressed selectors), read a pixel size from a resource looked up by name, test a
 * build-version condition, and report landscape orientation. createSelectorDrawable builds on
 * createCornerDrawable.
 */
package com.hn.cc.config;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.text.TextUtils;

public class UiUtil {

    /**
     * Builds a two-state selector. State 0 rounds only the bottom-left corner and state 1 only the
     * bottom-right, because GradientDrawable radii go in x/y pairs ordered top-left, top-right,
     * bottom-right, bottom-left.
     */
    public static StateListDrawable createSelectorDrawable(float radius, int normalColor, int pressColor, int state) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        //未点击状态
        Drawable normalDrawable = null;
        //按下状态
        Drawable pressDrawable = null;

        if (state == 0) {
            normalDrawable = createCornerDrawable(normalColor,
                    new float[]{0, 0, 0, 0, 0, 0, radius, radius});

            pressDrawable = createCornerDrawable(pressColor,
                    new float[]{0, 0, 0, 0, 0, 0, radius, radius});
        } else if (state == 1) {
            normalDrawable = createCornerDrawable(normalColor,
                    new float[]{0, 0, 0, 0, radius, radius, 0, 0});

            pressDrawable = createCornerDrawable(pressColor,
                    new float[]{0, 0, 0, 0, radius, radius, 0, 0});

        }

        // Any other state value leaves both drawables null, so the selector gets null entries. The
        // not-pressed set matches whenever the view is not pressed, and the pressed set covers the
        // rest.
        stateListDrawable.addState(new int[]{-android.R.attr.state_pressed}, normalDrawable);
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressDrawable);
        return stateListDrawable;
    }

    public static Drawable createRoundedDrawable(int clr, float radius) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(radius);
        gradientDrawable.setColor(clr);
        return gradientDrawable;
    }


    /**
     * Expects the eight-value radii array that setCornerRadii uses, one x/y pair per corner.
     */
    public static Drawable createCornerDrawable(int clr, float[] radii) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadii(radii);
        gradientDrawable.setColor(clr);
        return gradientDrawable;
    }

    /**
     * 不同的四个角按钮
     */
    public static Drawable createStrokedCornerDrawable(int clr, float[] radii, int w, int clr_line) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadii(radii);
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        //边框宽度和边框颜色
        gradientDrawable.setStroke(w, clr_line);
        gradientDrawable.setColor(clr);
        return gradientDrawable;
    }

    /**
     * Looks up a resource by name, type and package at runtime. getIdentifier returns 0 when
     * nothing matches, so the result then stays 0, and doubling keeps it 0.
     */
    public static int getResourceDimension(Context context) {
        int resourceId = context.getResources().getIdentifier(StringDecryptor.decrypt(new byte[]{}, new byte[]{}), StringDecryptor.decrypt(new byte[]{}, new byte[]{}), StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        int defaultValue = 0;
        if (resourceId > 0) {
            defaultValue = context.getResources().getDimensionPixelSize(resourceId);
        }

        if (isCustomRom()) {
            // When isCustomRom holds, the pixel size is doubled; for example, 24 becomes 48.
            defaultValue = defaultValue * 2;
        }

        return defaultValue;
    }

    public static boolean isCustomRom() {
        String release = android.os.Build.VERSION.RELEASE;
        // Only a matching release string can return true. The incremental build string is checked
        // when it is non-empty, and Build.DISPLAY is checked otherwise.
        if (StringDecryptor.decrypt(new byte[]{}, new byte[]{}).equals(release)) {
            String incremental = Build.VERSION.INCREMENTAL;
            String display = Build.DISPLAY;
            if (!TextUtils.isEmpty(incremental)) {
                return incremental.contains(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
            } else {
                return display.contains(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
            }
        }
        return false;
    }


    public static void applyDefaultStyle(int backgroundColor) {

        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setStroke(1, 0xff0000ff);
        shape.setColor(0x22ffff00);
    }

    /**
     * Reads the current resources configuration, so the answer follows the orientation at call
     * time.
     */
    public static boolean isLandscape(Context context) {
        return (context.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE);
    }

}
