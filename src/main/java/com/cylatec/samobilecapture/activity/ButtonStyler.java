/*
 * Builds a two-state ColorStateList from the UI configuration's bar tint, applies it to an image's
 * tint or a text's colour, then clears the background; style, applyStyle and styleButton are
 * aliases of apply.
 */
package com.cylatec.samobilecapture.activity;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylatec.samobilecapture.config.SAUIConfig;
import com.cylatec.samobilecapture.helper.DebugLogger;

/**
 * Tints a button of a library action bar or tab bar with the UI configuration's bar tint: its
 * normal colour, and the highlighted colour while it is pressed.
 */
public final class ButtonStyler {

    private ButtonStyler() {
    }

    public static void apply(boolean debuggable, SAUIConfig uiConfig, View button) {
        try {
            int normal = uiConfig.getBarTintColor().getTintColor();
            int pressed = uiConfig.getBarTintColor().getHighlightedTintColor();
            // A state list takes the first entry that matches, so the pressed entry must come
            // before the empty set, which matches every state and therefore gives the normal
            // colour.
            ColorStateList tint = new ColorStateList(
                    new int[][]{new int[]{android.R.attr.state_pressed}, new int[]{}},
                    new int[]{pressed, normal});
            // An ImageView gets the tint on its image and a TextView, buttons included, on its
            // text; any other view only has its background cleared.
            if (button instanceof ImageView) {
                ((ImageView) button).setImageTintList(tint);
            } else if (button instanceof TextView) {
                ((TextView) button).setTextColor(tint);
            }
            button.setBackgroundColor(Color.TRANSPARENT);
        } catch (RuntimeException e) {
            DebugLogger.logException(debuggable, e);
        }
    }

    public static void style(boolean debuggable, SAUIConfig uiConfig, View button) {
        apply(debuggable, uiConfig, button);
    }

    public static void applyStyle(boolean debuggable, SAUIConfig uiConfig, View button) {
        apply(debuggable, uiConfig, button);
    }

    public static void styleButton(boolean debuggable, SAUIConfig uiConfig, View button) {
        apply(debuggable, uiConfig, button);
    }
}
