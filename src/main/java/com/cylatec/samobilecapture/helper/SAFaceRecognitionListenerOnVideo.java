package com.cylatec.samobilecapture.helper;

import android.app.Activity;

import androidx.annotation.NonNull;

/**
 * This is the event listener for the face recognition on a video.
 */
public interface SAFaceRecognitionListenerOnVideo {

    /**
     * Called to perform the face recognition.
     *
     * @param activity                      the current activity
     * @param faceRecognitionResultListener the listener to notify with the face recognition result
     */
    void onFaceRecognition(@NonNull Activity activity, @NonNull byte[] videoByte, @NonNull String videoFilename, @NonNull byte[] selfieByte, @NonNull String userIDReaderProgress, @NonNull SAFaceRecognitionResultListener faceRecognitionResultListener);

}
