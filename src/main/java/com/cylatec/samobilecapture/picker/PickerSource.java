/*
 * Names the two places a picked image can come from: camera or gallery.
 */
package com.cylatec.samobilecapture.picker;

/**
 * Where a picked image comes from.
 */
public enum PickerSource {
    CAMERA, GALLERY
}
