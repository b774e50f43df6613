/*
 * Sets an image view to show its whole image, centred. The two style overloads build on apply, and
 * one of them also paints the tab bar colour from SAUIConfig behind the image.
 */
package com.cylatec.samobilecapture.activity;

import android.widget.ImageView;

import com.cylatec.samobilecapture.config.SAUIConfig;
import com.cylatec.samobilecapture.helper.DebugLogger;

/**
 * How the library's image views show their images: the whole image, centred.
 */
public final class ImageViewStyler {

    private ImageViewStyler() {
    }

    public static void apply(boolean debuggable, ImageView view) {
        try {
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Lets the view resize to the image's aspect ratio, so a wrap_content view leaves no
            // empty bands.
            view.setAdjustViewBounds(true);
        } catch (RuntimeException e) {
            DebugLogger.logException(debuggable, e);
        }
    }

    /**
     * Another name for apply.
     */
    public static void style(boolean debuggable, ImageView view) {
        apply(debuggable, view);
    }

    /** The same, with the bar's tint behind the image. */
    public static void style(boolean debuggable, SAUIConfig uiConfig, ImageView view) {
        apply(debuggable, view);
        // This line is outside apply's try block, so its exceptions reach the caller.
        view.setBackgroundColor(uiConfig.getTabBarColor());
    }
}
