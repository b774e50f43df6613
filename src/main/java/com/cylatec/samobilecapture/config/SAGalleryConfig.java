package com.cylatec.samobilecapture.config;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.res.ResourcesCompat;

import com.cylatec.samobilecapture.R;

/**
 * Singleton settings for the gallery shortcut on the capture screen.
 */
public class SAGalleryConfig
{

    private boolean enabled;
    private boolean showLastKnownImage;
    private boolean forceBackButtonToUpWithoutFlash;

    private int borderColor;
    private float borderWidth;
    private float cornerRadius;

    private static volatile SAGalleryConfig instance;
    private static final Object lock = new Object();

    private SAGalleryConfig(Context context)
    {
        super();

        // A failed resource lookup falls back to plain white for the border.
        try
        {
            this.borderColor = ResourcesCompat.getColor(context.getResources(), R.color.SAWhiteColor, null);
        }
        catch (Exception ex)
        {
            this.borderColor = Color.WHITE;
        }
        this.enabled = true;
        this.showLastKnownImage = true;
        this.borderWidth = 2f;
        this.cornerRadius = 10f;
        this.forceBackButtonToUpWithoutFlash = false;
    }

    /**
     * Double-checked locking. Later calls return the first instance regardless of Context.
     */
    public static SAGalleryConfig createGalleryConfig(Context context)
    {
        SAGalleryConfig config = SAGalleryConfig.instance;
        if (config == null)
        {
            synchronized (lock)
            {
                config = SAGalleryConfig.instance;
                if (config == null)
                {
                    config = new SAGalleryConfig(context);
                    SAGalleryConfig.instance = config;
                }
            }
        }
        return config;
    }

    /**
     * Named like an action but only sets the flag that isBackButtonToUpWithoutFlashForced reports.
     */
    public void forceBackButtonToUpWithoutFlash(boolean m_bool)
    {
        this.forceBackButtonToUpWithoutFlash = m_bool;
    }

    public int getBorderColor()
    {
        return this.borderColor;
    }

    public float getBorderWidth()
    {
        return this.borderWidth;
    }

    public float getCornerRadius()
    {
        return this.cornerRadius;
    }

    public boolean isBackButtonToUpWithoutFlashForced()
    {
        return this.forceBackButtonToUpWithoutFlash;
    }

    public boolean isEnabled()
    {
        return this.enabled;
    }

    public boolean isLastKnownImageShown()
    {
        return this.showLastKnownImage;
    }

    public void setBorderColor(int borderColor)
    {
        this.borderColor = borderColor;
    }

    public void setBorderWidth(float borderWidth)
    {
        this.borderWidth = borderWidth;
    }

    public void setCornerRadius(float cornerRadius)
    {
        this.cornerRadius = cornerRadius;
    }

    public void setEnabled(boolean m_bool)
    {
        this.enabled = m_bool;
    }

    /**
     * A setter despite the verb name. It controls the value returned by isLastKnownImageShown.
     */
    public void showLastKnownImage(boolean m_bool)
    {
        this.showLastKnownImage = m_bool;
    }

}
