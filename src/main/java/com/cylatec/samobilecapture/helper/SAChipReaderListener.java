package com.cylatec.samobilecapture.helper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cylatec.samobilecapture.utility.SAChipReaderResult;

/**
 * This is the event listener interface for the NFC chip reading operation.
 */
public interface SAChipReaderListener {

    /**
     * It is called when the NFC chip reading operation starts.
     */
    void onChipReaderStart();

    /**
     * It is called several times while the NFC chip reading operation is running.
     *
     * @param step           the current step of the NFC chip reading operation
     * @param dataGroup      the current data group
     * @param dataGroupCount the number of data groups
     */
    void onChipReaderProgress(@NonNull SAChipReaderStep step, int dataGroup, int dataGroupCount);

    /**
     * It is called when an error occurs during the NFC chip reading.
     *
     * @param fatal     true if the error is fatal, false otherwise.
     * @param exception the exception
     * @param userInfo  the exception information
     */
    void onChipReaderException(boolean fatal, @NonNull SAChipReaderException exception, @Nullable String userInfo);

    /**
     * It is called once when the NFC chip reading process finishes.
     *
     * @param chipReadingResult the NFC chip reading result
     */
    void onChipReaderFinish(@NonNull SAChipReaderResult chipReadingResult);

}
