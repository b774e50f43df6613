package com.cylatec.samobilecapture.helper;

import android.app.Activity;

import androidx.annotation.NonNull;

/**
 * This is the event listener for the face recognition on a selfie.
 */
public interface SAFaceRecognitionListenerOnSelfie {

    /**
     * Called to perform the face recognition.
     *
     * @param activity                      the current activity
     * @param faceRecognitionResultListener the listener to notify with the face recognition result
     */
    void onFaceRecognition(@NonNull Activity activity, @NonNull String userToken, @NonNull String userEmail, @NonNull String fullName, @NonNull byte [] selfie, @NonNull byte [] document, @NonNull SAFaceRecognitionResultListener faceRecognitionResultListener);

}
