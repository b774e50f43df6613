/*
 * The activity must implement this, or picked images are dropped without notice.
 */
package com.cylatec.samobilecapture.picker;

/**
 * A screen that takes the images picked in the picker dialog.
 */
public interface PickerCallback {
    void onPickResult(PickResult pickResult);
}
