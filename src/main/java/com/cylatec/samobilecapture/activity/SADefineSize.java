package com.cylatec.samobilecapture.activity;

import android.content.Context;

import androidx.annotation.IntRange;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.cylatec.samobilecapture.config.SAConfig;

import com.cylatec.samobilecapture.helper.DebugLogger;
import unnamed.DeviceMemory;
import unnamed.MemorySizeConstants;

/**
 * This class is used to define each available mobile capture page layout sizes
 *
 * @property CAPTURE_DOCUMENT_BITMAP_SIZE Define the size of bitmap of Capture Document Page
 * Default size is 2000.
 *
 * @property FOLIO_PAGE_BITMAP_SIZE Define the size of bitmap of Folio Page
 * Default size is 2400
 *
 * @property PROCESS_DOCUMENT_MAX_BITMAP_SIZE Define the max size of bitmap for document processing
 * Default size is 2400.
 *
 * @property PROCESS_DOCUMENT_MIN_BITMAP_SIZE Define the min size of bitmap for document processing
 * Default size is 1200.
 *
 * @property CAPTURE_SELFIE_FRAME_SIZE Define the size of Selfie Capture Page's camera frame size.
 * Default is 1200.
 *
 * @property CAPTURE_SELFIE_BITMAP_SIZE Define the size of bitmap of Selfie Capture Page
 * Default is 1800.
 */

@Keep
public class SADefineSize
{
    @IntRange(from=1600)
    private static int CAPTURE_DOCUMENT_BITMAP_SIZE = 2000;

    @IntRange(from=800)
    private static int CAPTURE_PHOTO_FRAME_SIZE = 1200;

    @IntRange(from=1200)
    private static int CAPTURE_PHOTO_BITMAP_SIZE = 1800;

    @IntRange(from=800)
    private static int CAPTURE_SELFIE_FRAME_SIZE = 1200;

    @IntRange(from=1200)
    private static int CAPTURE_SELFIE_BITMAP_SIZE = 1800;

    @IntRange(from=2000)
    private static int FOLIO_PAGE_BITMAP_SIZE = 2400;

    @IntRange(from=1200)
    private static int PROCESS_DOCUMENT_MAX_BITMAP_SIZE = 2400;

    @IntRange(from=600)
    private static int PROCESS_DOCUMENT_MIN_BITMAP_SIZE = 1200;

    @IntRange(from=800)
    private static int READ_DOCUMENT_FRAME_SIZE = 1200;

    @IntRange(from=1600)
    public static int CAPTURE_DOCUMENT_BITMAP_SIZE()
    {
        return CAPTURE_DOCUMENT_BITMAP_SIZE;
    }

    public static void CAPTURE_DOCUMENT_BITMAP_SIZE(@IntRange(from=1600)int value)
    {
        CAPTURE_DOCUMENT_BITMAP_SIZE = value;
    }

    @IntRange(from=800)
    public static int CAPTURE_PHOTO_FRAME_SIZE()
    {
        return CAPTURE_PHOTO_FRAME_SIZE;
    }

    public static void CAPTURE_PHOTO_FRAME_SIZE(@IntRange(from=800)int value)
    {
        CAPTURE_PHOTO_FRAME_SIZE = value;
    }

    @IntRange(from=1200)
    public static int CAPTURE_PHOTO_BITMAP_SIZE()
    {
        return CAPTURE_PHOTO_BITMAP_SIZE;
    }

    public static void CAPTURE_PHOTO_BITMAP_SIZE(@IntRange(from=1200)int value)
    {
        CAPTURE_PHOTO_BITMAP_SIZE = value;
    }

    @IntRange(from=800)
    public static int CAPTURE_SELFIE_FRAME_SIZE()
    {
        return CAPTURE_SELFIE_FRAME_SIZE;
    }

    public static void CAPTURE_SELFIE_FRAME_SIZE(@IntRange(from=800)int value)
    {
        CAPTURE_SELFIE_FRAME_SIZE = value;
    }

    @IntRange(from=1200)
    public static int CAPTURE_SELFIE_BITMAP_SIZE()
    {
        return CAPTURE_SELFIE_BITMAP_SIZE;
    }

    public static void CAPTURE_SELFIE_BITMAP_SIZE(@IntRange(from=1200)int value)
    {
        CAPTURE_SELFIE_BITMAP_SIZE = value;
    }

    @IntRange(from=2000)
    public static int FOLIO_PAGE_BITMAP_SIZE()
    {
        return FOLIO_PAGE_BITMAP_SIZE;
    }

    public static void FOLIO_PAGE_BITMAP_SIZE(@IntRange(from=2000)int value)
    {
        FOLIO_PAGE_BITMAP_SIZE = value;
    }

    @IntRange(from=1200)
    public static int PROCESS_DOCUMENT_MAX_BITMAP_SIZE()
    {
        return PROCESS_DOCUMENT_MAX_BITMAP_SIZE;
    }

    public static void PROCESS_DOCUMENT_MAX_BITMAP_SIZE(@IntRange(from=1200) int value)
    {
        PROCESS_DOCUMENT_MAX_BITMAP_SIZE = value;
    }

    @IntRange(from=600)
    public static int PROCESS_DOCUMENT_MIN_BITMAP_SIZE()
    {
        return PROCESS_DOCUMENT_MIN_BITMAP_SIZE;
    }

    public static void PROCESS_DOCUMENT_MIN_BITMAP_SIZE(@IntRange(from=600) int value)
    {
        PROCESS_DOCUMENT_MIN_BITMAP_SIZE = value;
    }

    @IntRange(from=800)
    public static int READ_DOCUMENT_FRAME_SIZE()
    {
        return READ_DOCUMENT_FRAME_SIZE;
    }

    public static void READ_DOCUMENT_FRAME_SIZE(@IntRange(from=800) int value)
    {
        READ_DOCUMENT_FRAME_SIZE = value;
    }

    /**
     * Resets every size from fixed defaults scaled down by total device memory in GB, so earlier
     * manual settings are overwritten. Any exception is logged and leaves the sizes already set in
     * place.
     */
    public static void adjustSizeAutomatically(@NonNull Context context)
    {
        SAConfig config = SAConfig.createConfig(context);
        boolean isDebuggable = config.isDebuggable();

        try
        {
            DeviceMemory memoryHelper = new DeviceMemory(isDebuggable, context);
            float totalMemory = DeviceMemory.toGigabytes(memoryHelper.getTotalMemory());

            DebugLogger.log(isDebuggable, "Total Memory In GB: " + totalMemory);
            DebugLogger.log(isDebuggable, "Available Memory In GB: " + DeviceMemory.toGigabytes(memoryHelper.getAvailableMemory()));
            DebugLogger.log(isDebuggable, "Threshold of Available Memory In GB: " + DeviceMemory.toGigabytes(memoryHelper.getLowMemoryThreshold()));

            int baseOfNormalizedMemory             = MemorySizeConstants.getBaseOfNormalizedMemory();
            int additionalToClearLowMemoryCapacity = MemorySizeConstants.getAdditionalToClearLowMemoryCapacity();
            int lowMemoryConstant                  = MemorySizeConstants.getLowMemoryConstant();

            // region CAPTURE_DOCUMENT_BITMAP_SIZE

            int captureDocumentBitmapSize = 2000;
            // Devices under 3 GB lose one base step; with a base of 400 this gives 1600, the
            // annotated minimum.
            if (totalMemory < 3) {
                captureDocumentBitmapSize -= baseOfNormalizedMemory;
            }

            CAPTURE_DOCUMENT_BITMAP_SIZE(captureDocumentBitmapSize);

            // endregion

            // region PROCESS_DOCUMENT_MAX_BITMAP_SIZE

            int processDocumentMaxBitmapSize = 2400;
            // Three tiers: under 2 GB subtracts three constants, 2 to 4 two, 4 to 6 one; 6 GB or
            // more keeps 2400. With a constant of 300, a 1.5 GB device gets 1500.
            if (totalMemory < 2)
            {
                processDocumentMaxBitmapSize = processDocumentMaxBitmapSize - 3 * lowMemoryConstant;
            }
            else if (totalMemory >= 2 && totalMemory < 4)
            {
                processDocumentMaxBitmapSize = processDocumentMaxBitmapSize - 2 * lowMemoryConstant;
            }
            else if (totalMemory >= 4 && totalMemory < 6)
            {
                processDocumentMaxBitmapSize = processDocumentMaxBitmapSize - lowMemoryConstant;
            }

            PROCESS_DOCUMENT_MAX_BITMAP_SIZE(processDocumentMaxBitmapSize);

            // endregion

            // region PROCESS_DOCUMENT_MIN_BITMAP_SIZE

            int processDocumentMinBitmapSize = 1200;
            // Under 1.5 GB subtracts two base steps, 1.5 to 3 GB one; a base over 300 would drop
            // below the 600 minimum when doubled.
            if (totalMemory < 1.5) {
                processDocumentMinBitmapSize = processDocumentMinBitmapSize - baseOfNormalizedMemory * 2;
            }
            else if (totalMemory < 3) {
                processDocumentMinBitmapSize = processDocumentMinBitmapSize - baseOfNormalizedMemory;
            }

            PROCESS_DOCUMENT_MIN_BITMAP_SIZE(processDocumentMinBitmapSize);

            // endregion

            // region READ_DOCUMENT_FRAME_SIZE

            int readDocumentFrameSize = 1200;
            if (totalMemory < 3) {
                // Frame sizes subtract a base step but add back an extra amount, so they shrink
                // less than bitmap sizes.
                readDocumentFrameSize = readDocumentFrameSize - baseOfNormalizedMemory + additionalToClearLowMemoryCapacity;
            }

            READ_DOCUMENT_FRAME_SIZE(readDocumentFrameSize);

            // endregion

            // region FOLIO_PAGE_BITMAP_SIZE

            int folioPageBitmapSize = 2400;

            // Folio size does not depend on memory but is still reset to 2400 on every call.
            FOLIO_PAGE_BITMAP_SIZE(folioPageBitmapSize);

            // endregion

            // region CAPTURE_SELFIE_FRAME_SIZE

            int selfieFrameSize = 1200;
            if (totalMemory < 3) {
                selfieFrameSize = selfieFrameSize - baseOfNormalizedMemory + additionalToClearLowMemoryCapacity;
            }

            CAPTURE_SELFIE_FRAME_SIZE(selfieFrameSize);

            // endregion

            // region CAPTURE_SELFIE_BITMAP_SIZE

            int selfieBitmapSize = 1800;
            if (totalMemory < 3) {
                selfieBitmapSize = selfieBitmapSize - baseOfNormalizedMemory;
            }

            CAPTURE_SELFIE_BITMAP_SIZE(selfieBitmapSize);

            // endregion

            // region CAPTURE_PHOTO_FRAME_SIZE

            int photoFrameSize = 1200;
            if (totalMemory < 3) {
                photoFrameSize = photoFrameSize - baseOfNormalizedMemory + additionalToClearLowMemoryCapacity;
            }

            CAPTURE_PHOTO_FRAME_SIZE(photoFrameSize);

            // endregion

            // region CAPTURE_PHOTO_BITMAP_SIZE

            int photoBitmapSize = 1800;
            if (totalMemory < 3) {
                photoBitmapSize = photoBitmapSize - baseOfNormalizedMemory;
            }

            CAPTURE_PHOTO_BITMAP_SIZE(photoBitmapSize);

            // endregion


            DebugLogger.log(isDebuggable, "ADJUSTED_CAPTURE_DOCUMENT_BITMAP_SIZE: " + CAPTURE_DOCUMENT_BITMAP_SIZE());
            DebugLogger.log(isDebuggable, "ADJUSTED_PROCESS_DOCUMENT_MAX_BITMAP_SIZE: " + PROCESS_DOCUMENT_MAX_BITMAP_SIZE());
            DebugLogger.log(isDebuggable, "ADJUSTED_PROCESS_DOCUMENT_MIN_BITMAP_SIZE: " + PROCESS_DOCUMENT_MIN_BITMAP_SIZE());
            DebugLogger.log(isDebuggable, "ADJUSTED_READ_DOCUMENT_FRAME_SIZE: " + READ_DOCUMENT_FRAME_SIZE());
            DebugLogger.log(isDebuggable, "ADJUSTED_FOLIO_PAGE_BITMAP_SIZE: " + FOLIO_PAGE_BITMAP_SIZE());
            DebugLogger.log(isDebuggable, "ADJUSTED_CAPTURE_SELFIE_FRAME_SIZE: " + CAPTURE_SELFIE_FRAME_SIZE());
            DebugLogger.log(isDebuggable, "ADJUSTED_CAPTURE_SELFIE_BITMAP_SIZEE: " + CAPTURE_SELFIE_BITMAP_SIZE());
            DebugLogger.log(isDebuggable, "ADJUSTED_CAPTURE_PHOTO_FRAME_SIZE: " + CAPTURE_PHOTO_FRAME_SIZE());
            DebugLogger.log(isDebuggable, "ADJUSTED_CAPTURE_PHOTO_BITMAP_SIZE: " + CAPTURE_PHOTO_BITMAP_SIZE());
        }
        catch (Exception e)
        {
            DebugLogger.logException(isDebuggable, e);
        }
    }
}
