/*
 * A single-method handle, passed along with each face check and failure dialog.
 */
package com.cylatec.samobilecapture.helper;

/**
 * The face photo fragment as its host sees it: after a failed or rejected photo the host starts
 * it over.
 */
public interface SACapturePhotoCallback {
    void resetProcess();
}
