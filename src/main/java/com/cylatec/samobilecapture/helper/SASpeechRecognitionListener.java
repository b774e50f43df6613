package com.cylatec.samobilecapture.helper;

import android.app.Activity;

/**
 * This <code>SASpeechRecognitionListener</code> interface is used for providing the speech recognition results.
 */
public interface SASpeechRecognitionListener {

    /**
     * Called when a speech recognition procedure will take place.
     *
     * @param activity                                The activity of library.
     * @param language                                The chosen language.
     * @param letters                                 The applied text which speech recognition procedure should speak.
     * @param yes                                     The text which is applied to the <i>yes</i> pattern of speech recognition procedure.
     * @param no                                      The text which is applied to the <i>no</i> pattern of speech recognition procedure.
     * @param alertDialogTitle                        The title of <b>Android</b> alert dialog which is shown when error happens.
     * @param alertDialogMessage                      The message of <b>Android</b> alert dialog which is shown when error happens.
     * @param countOfSpeechRecognitionResults         The result count which should the speech recognition procedure finds.
     * @param speechRecognitionResultCallService      The listener has <code>SASpeechRecognitionResultListener</code> data type. User should inform library about the results of speech recognition procedure via this interface.
     */
    void onSpeechRecognition(Activity activity, String language, String letters, String yes, String no, String alertDialogTitle, String alertDialogMessage, int countOfSpeechRecognitionResults, SASpeechRecognitionResultListener speechRecognitionResultCallService);
}
