// Stand-in for the Obsalio push SDK (not served): carousel pushes; keeps the item shown.
package com.obsalio;

import android.os.Bundle;

public class NMCarouselManager {

    private static final String KEY_CAROUSEL_PUSH_START_INDEX = "key.carousel.start.index";

    private int currentIndex;

    public static String getKEY_CAROUSEL_PUSH_START_INDEX() {
        return KEY_CAROUSEL_PUSH_START_INDEX;
    }

    /** Rebuilds the carousel at the item the extras name. */
    public void build(Bundle data) {
        currentIndex = data.getInt(KEY_CAROUSEL_PUSH_START_INDEX);
    }

    public int getCurrentIndex() {
        return currentIndex;
    }
}
