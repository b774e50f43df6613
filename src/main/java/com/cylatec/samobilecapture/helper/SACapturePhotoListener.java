/*
 * The host side of the photo flow. The face check and both failure dialogs pass an
 * SACapturePhotoCallback, and the host calls its resetProcess to start capturing over.
 */
package com.cylatec.samobilecapture.helper;

import com.cylatec.samobilecapture.utility.SACapturePhotoResult;

/**
 * The host of the face photo fragment (SACapturePhoto): told of errors, of a photo to check
 * against the identity's face, of the photo taken and of failures to show.
 */
public interface SACapturePhotoListener {

    /**
     * errorType names the step that failed, and message adds text about it.
     */
    void onCapturePhotoError(SACapturePhotoErrorType errorType, String message);

    /**
     * The photo and the face cut out of it (compressed images) are to be compared with the
     * identity's face; the host answers through the fragment's face recognition result.
     */
    void onCapturePhotoFaceRecognition(byte[] photo, byte[] face, SACapturePhotoCallback callback);

    /**
     * The finished photo result, after the face check has been answered.
     */
    void onCapturePhotoDone(SACapturePhotoResult result);

    void showFaceDetectionFailureDialog(SACapturePhotoCallback callback);

    void showFaceRecognitionFailureDialog(SACapturePhotoCallback callback);
}
