package com.cylatec.samobilecapture.config;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.res.ResourcesCompat;

import com.cylatec.samobilecapture.R;
import com.cylatec.samobilecapture.helper.SAFontType;

/**
 * Singleton styling for the progress overlay.
 */
public class SAProgressConfig
{

    private int backgroundColor;
    private SAFontType titleFontType;
    private SAFontType bodyFontType;
    private float titleFontSize;
    private float bodyFontSize;

    private static volatile SAProgressConfig instance;
    private static final Object lock = new Object();

    private SAProgressConfig(Context context)
    {
        super();

        // A failed resource lookup falls back to the literal primary colour.
        try
        {
            this.backgroundColor = ResourcesCompat.getColor(context.getResources(), R.color.SAPrimaryColor, null);
        }
        catch (Exception ex)
        {
            this.backgroundColor = Color.parseColor("#2855AC");
        }

        // Both font types start as Bold through a chained assignment. Each can be changed
        // separately afterward, since the enum value is shared, not the field.
        this.titleFontType = this.bodyFontType = SAFontType.Bold;
        this.titleFontSize = 18f;
        this.bodyFontSize = 16f;
    }

    /**
     * Double-checked locking. The Context from the first call fixes the background colour.
     */
    public static SAProgressConfig createProgressConfig(Context context)
    {
        SAProgressConfig config = SAProgressConfig.instance;
        if (config == null)
        {
            synchronized (lock)
            {
                config = SAProgressConfig.instance;
                if (config == null)
                {
                    config = new SAProgressConfig(context);
                    SAProgressConfig.instance = config;
                }
            }
        }
        return config;
    }

    public int getBackgroundColor()
    {
        return this.backgroundColor;
    }

    public float getBodyFontSize()
    {
        return this.bodyFontSize;
    }

    public SAFontType getBodyFontType()
    {
        return this.bodyFontType;
    }

    public float getTitleFontSize()
    {
        return this.titleFontSize;
    }

    public SAFontType getTitleFontType()
    {
        return this.titleFontType;
    }

    public void setBackgroundColor(int backgroundColor)
    {
        this.backgroundColor = backgroundColor;
    }

    public void setBodyFontSize(float bodyFontSize)
    {
        this.bodyFontSize = bodyFontSize;
    }

    public void setBodyFontType(SAFontType bodyFontType)
    {
        this.bodyFontType = bodyFontType;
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
