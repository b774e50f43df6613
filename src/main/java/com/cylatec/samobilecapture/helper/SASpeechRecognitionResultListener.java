package com.cylatec.samobilecapture.helper;

/**
 * The <code>SASpeechRecognitionResultListener</code> interface is listener type of <code>SASpeechRecognitionListener</code> which is to inform library about the results of speech recognition procedure.
 */
public interface SASpeechRecognitionResultListener {
    /**
     * User should call this method when speech recognition is done with success.
     */
    void onSpeechRecognitionSuccess();

    /**
     * User should call this method when speech recognition is done with failure.
     */
    void onSpeechRecognitionFailure();
}
