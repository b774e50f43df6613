package com.cylatec.samobilecapture.config;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.res.ResourcesCompat;

import com.cylatec.samobilecapture.R;
import com.cylatec.samobilecapture.helper.SAFontType;

/**
 * Singleton settings for the counter overlay. The first Context passed decides the resource
 * colours.
 */
public class SACounterConfig
{

    private boolean enabled;
    private int backgroundColor;
    private int contentColor;
    private SAFontType titleFontType;
    private float titleFontSize;
    private int duration;

    private static volatile SACounterConfig instance;
    private static final Object lock = new Object();

    private SACounterConfig(Context context)
    {
        super();

        // If either resource lookup throws, both colours fall back together to the hard-coded
        // pair, so a half-resolved state is never kept.
        try
        {
            this.backgroundColor = ResourcesCompat.getColor(context.getResources(), R.color.SACounterColor, null);
            this.contentColor = ResourcesCompat.getColor(context.getResources(), R.color.SAWhiteColor, null);
        }
        catch (Exception ex)
        {
            this.backgroundColor = Color.parseColor("#E83225");
            this.contentColor = Color.WHITE;
        }
        this.enabled = true;
        this.titleFontType = SAFontType.Bold;
        this.titleFontSize = 16f;
        // Duration is a plain int with no unit or range check here. Callers interpret it.
        this.duration = 10;
    }

    /**
     * Same double-checked locking as the other config singletons. Only the first call's Context is
     * used.
     */
    public static SACounterConfig createCounterConfig(Context context)
    {
        SACounterConfig config = SACounterConfig.instance;
        if (config == null)
        {
            synchronized (lock)
            {
                config = SACounterConfig.instance;
                if (config == null)
                {
                    config = new SACounterConfig(context);
                    SACounterConfig.instance = config;
                }
            }
        }
        return config;
    }

    public int getBackgroundColor()
    {
        return this.backgroundColor;
    }

    public int getContentColor()
    {
        return this.contentColor;
    }

    public int getDuration()
    {
        return this.duration;
    }

    public float getTitleFontSize()
    {
        return this.titleFontSize;
    }

    public SAFontType getTitleFontType()
    {
        return this.titleFontType;
    }

    public boolean isEnabled()
    {
        return this.enabled;
    }

    public void setBackgroundColor(int backgroundColor)
    {
        this.backgroundColor = backgroundColor;
    }

    public void setContentColor(int contentColor)
    {
        this.contentColor = contentColor;
    }

    public void setDuration(int duration)
    {
        this.duration = duration;
    }

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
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
