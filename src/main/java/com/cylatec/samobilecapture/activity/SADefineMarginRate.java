package com.cylatec.samobilecapture.activity;

import androidx.annotation.IntRange;
import androidx.annotation.Keep;

/**
 * This class is used to define each available mobile capture page layout margin rate.
 * Please note that therefore, margin stands for the spacing between the frame and the current element.
 */

@Keep
public class SADefineMarginRate
{
    @IntRange(from=1)
    private static int TOP_MARGIN_RATE_OF_ADDRESS_FOR_TOP_LABEL = 4;

    @IntRange(from=1)
    private static int TOP_MARGIN_RATE_OF_PAYMENT_DATE_FOR_LEFT_LABEL = 4;

    @IntRange(from=1)
    private static int TOP_MARGIN_RATE_OF_PAYMENT_DATE_FOR_TOP_LABEL = 6;

    /**
     * Static accessors share one value across the whole process, so a change affects every later
     * layout that reads it.
     */
    @IntRange(from=1)
    public static int TOP_MARGIN_RATE_OF_ADDRESS_FOR_TOP_LABEL()
    {
        return TOP_MARGIN_RATE_OF_ADDRESS_FOR_TOP_LABEL;
    }

    public static void TOP_MARGIN_RATE_OF_ADDRESS_FOR_TOP_LABEL(@IntRange(from=1)int value)
    {
        TOP_MARGIN_RATE_OF_ADDRESS_FOR_TOP_LABEL = value;
    }

    @IntRange(from=1)
    public static int TOP_MARGIN_RATE_OF_PAYMENT_DATE_FOR_LEFT_LABEL()
    {
        return TOP_MARGIN_RATE_OF_PAYMENT_DATE_FOR_LEFT_LABEL;
    }

    public static void TOP_MARGIN_RATE_OF_PAYMENT_DATE_FOR_LEFT_LABEL(@IntRange(from=1)int value)
    {
        TOP_MARGIN_RATE_OF_PAYMENT_DATE_FOR_LEFT_LABEL = value;
    }

    @IntRange(from=1)
    public static int TOP_MARGIN_RATE_OF_PAYMENT_DATE_FOR_TOP_LABEL()
    {
        return TOP_MARGIN_RATE_OF_PAYMENT_DATE_FOR_TOP_LABEL;
    }

    public static void TOP_MARGIN_RATE_OF_PAYMENT_DATE_FOR_TOP_LABEL(@IntRange(from=1)int value)
    {
        TOP_MARGIN_RATE_OF_PAYMENT_DATE_FOR_TOP_LABEL = value;
    }
}
