package com.cylatec.samobilecapture.config;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.res.ResourcesCompat;

import com.cylatec.samobilecapture.R;
import com.cylatec.samobilecapture.helper.SADurationType;
import com.cylatec.samobilecapture.helper.SAFontType;

/**
 * Process-wide toast styling shared by every caller of createToastConfig.
 */
public class SAToastConfig {
    private static volatile SAToastConfig instance = null;
    private static final Object lock = new Object();

    private int backgroundColor;
    private SAFontType titleFontType;
    private float titleFontSize;
    private SADurationType durationType;

    private SAToastConfig(Context context) {
        try {
            backgroundColor = ResourcesCompat.getColor(context.getResources(), R.color.SAPrimaryColor, null);
        }
        catch (Exception e){
            backgroundColor = Color.parseColor("#2855AC");
        }
        titleFontType = SAFontType.Bold;
        titleFontSize = 16.0f;
        durationType = SADurationType.SHORT;
    }

    /**
     * Only the first call's context is read. Later calls return the same instance, so changes made
     * through the setters persist for the whole process.
     */
    public static SAToastConfig createToastConfig(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null)
                    instance = new SAToastConfig(context);
            }
        }
        return instance;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public SADurationType getDurationType() {
        return durationType;
    }

    public float getTitleFontSize() {
        return titleFontSize;
    }

    public SAFontType getTitleFontType() {
        return titleFontType;
    }

    /**
     * Modify the background color of the toasts
     *
     * @param backgroundColor integer color
     */
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    /**
     * Duration for toast
     *
     * @param durationType type of duration
     */
    public void setDurationType(SADurationType durationType) {
        this.durationType = durationType;
    }

    /**
     * Font Size of text in toast
     *
     * @param titleFontSize float number
     */
    public void setTitleFontSize(float titleFontSize) {
        this.titleFontSize = titleFontSize;
    }

    /**
     * Change the font type for the text in the toast
     *
     * @param titleFontType font type
     */
    public void setTitleFontType(SAFontType titleFontType) {
        this.titleFontType = titleFontType;
    }
}
