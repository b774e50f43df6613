package com.cylatec.samobilecapture.config;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.res.ResourcesCompat;

import com.cylatec.samobilecapture.R;
import com.cylatec.samobilecapture.helper.SAFontType;

/**
 * Singleton settings for transient notifications.
 */
public class SANotificationConfig
{

    private int backgroundColor;
    private SAFontType titleFontType;
    private float titleFontSize;
    private float duration;
    /**
     * Deviations widen the base duration on each side. With the defaults, 4 ± 1 gives a range of 3
     * to 5 in the same unit as duration. Nothing here checks that the negative deviation stays
     * below the duration.
     */
    private float durationPositiveDeviation;
    private float durationNegativeDeviation;
    private boolean shouldDismissOnClick;

    private static volatile SANotificationConfig instance;
    private static final Object lock = new Object();

    private SANotificationConfig(Context context)
    {
        super();

        // A failed resource lookup falls back to the literal primary colour used across these
        // configs.
        try
        {
            this.backgroundColor = ResourcesCompat.getColor(context.getResources(), R.color.SAPrimaryColor, null);
        }
        catch (Exception ex)
        {
            this.backgroundColor = Color.parseColor("#2855AC");
        }
        this.titleFontType = SAFontType.Bold;
        this.titleFontSize = 16f;
        this.duration = 4f;
        this.durationPositiveDeviation = 1f;
        this.durationNegativeDeviation = 1f;
        this.shouldDismissOnClick = true;
    }

    /**
     * Double-checked locking on a volatile instance. Only the first Context is used.
     */
    public static SANotificationConfig createNotificationConfig(Context context)
    {
        SANotificationConfig config = SANotificationConfig.instance;
        if (config == null)
        {
            synchronized (lock)
            {
                config = SANotificationConfig.instance;
                if (config == null)
                {
                    config = new SANotificationConfig(context);
                    SANotificationConfig.instance = config;
                }
            }
        }
        return config;
    }

    public int getBackgroundColor()
    {
        return this.backgroundColor;
    }

    public float getDuration()
    {
        return this.duration;
    }

    public float getDurationNegativeDeviation()
    {
        return this.durationNegativeDeviation;
    }

    public float getDurationPositiveDeviation()
    {
        return this.durationPositiveDeviation;
    }

    public float getTitleFontSize()
    {
        return this.titleFontSize;
    }

    public SAFontType getTitleFontType()
    {
        return this.titleFontType;
    }

    public boolean isShouldDismissOnClick()
    {
        return this.shouldDismissOnClick;
    }

    public void setBackgroundColor(int backgroundColor)
    {
        this.backgroundColor = backgroundColor;
    }

    public void setDuration(float duration)
    {
        this.duration = duration;
    }

    public void setDurationNegativeDeviation(float durationNegativeDeviation)
    {
        this.durationNegativeDeviation = durationNegativeDeviation;
    }

    public void setDurationPositiveDeviation(float durationPositiveDeviation)
    {
        this.durationPositiveDeviation = durationPositiveDeviation;
    }

    public void setShouldDismissOnClick(boolean shouldDismissOnClick)
    {
        this.shouldDismissOnClick = shouldDismissOnClick;
    }

    public void setTitleFontSize(float titleFontSize)
    {
        this.titleFontSize = titleFontSize;
    }

    public void setTitleFontType(SAFontType titleFontType)
    {
        this.titleFontType = titleFontType;
    }

}
