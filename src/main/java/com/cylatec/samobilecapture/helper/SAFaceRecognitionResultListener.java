package com.cylatec.samobilecapture.helper;

/**
 * Exactly one of the two callbacks is expected for each recognition request.
 */
public interface SAFaceRecognitionResultListener {

    void onFaceRecognitionSuccess();

    void onFaceRecognitionFailure();
}
