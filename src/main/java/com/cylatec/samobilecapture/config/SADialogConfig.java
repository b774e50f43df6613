package com.cylatec.samobilecapture.config;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.res.ResourcesCompat;

import com.cylatec.samobilecapture.R;
import com.cylatec.samobilecapture.helper.SAButtonsColor;
import com.cylatec.samobilecapture.helper.SAFontType;

/**
 * Singleton styling for dialogs: progress bar colours, per-outcome button colours, fonts, divider
 * and button corners.
 */
public class SADialogConfig
{

    private int progressBarBackgroundColor;
    private int progressBarTintColor;
    private SAButtonsColor successButtonsColor;
    private SAButtonsColor warningButtonsColor;
    private SAButtonsColor errorButtonsColor;
    private SAFontType titleFontType;
    private SAFontType bodyFontType;
    private SAFontType buttonsFontType;
    private float titleFontSize;
    private float bodyFontSize;
    private float buttonsFontSize;
    private boolean dividerEnabled;
    private boolean buttonsRounded;
    private float buttonsCornerRadius;

    private static volatile SADialogConfig instance;
    private static final Object lock = new Object();

    private SADialogConfig(Context context)
    {
        super();

        // Primary and white are each looked up once and reused, so all three button colour sets
        // start with equal values but are separate objects.
        try
        {
            int primaryColor = ResourcesCompat.getColor(context.getResources(), R.color.SAPrimaryColor, null);
            int white = ResourcesCompat.getColor(context.getResources(), R.color.SAWhiteColor, null);

            this.progressBarBackgroundColor = primaryColor;
            this.progressBarTintColor = white;
            this.successButtonsColor = new SAButtonsColor(primaryColor, white);
            this.warningButtonsColor = new SAButtonsColor(primaryColor, white);
            this.errorButtonsColor = new SAButtonsColor(primaryColor, white);
        }
        catch (Exception ex)
        {
            this.progressBarBackgroundColor = Color.parseColor("#2855AC");
            this.progressBarTintColor = Color.parseColor("#FFFFFF");
            this.successButtonsColor = new SAButtonsColor(Color.parseColor("#2855AC"), Color.parseColor("#FFFFFF"));
            this.warningButtonsColor = new SAButtonsColor(Color.parseColor("#2855AC"), Color.parseColor("#FFFFFF"));
            this.errorButtonsColor = new SAButtonsColor(Color.parseColor("#2855AC"), Color.parseColor("#FFFFFF"));
        }

        this.titleFontType = SAFontType.Bold;
        this.bodyFontType = SAFontType.Regular;
        this.buttonsFontType = SAFontType.Bold;
        this.titleFontSize = 18f;
        this.bodyFontSize = 16f;
        this.buttonsFontSize = 14f;
        this.dividerEnabled = true;
        // The corner radius below takes effect only when buttonsRounded is set; by default buttons
        // are not rounded.
        this.buttonsRounded = false;
        this.buttonsCornerRadius = 40f;
    }

    /**
     * Same double-checked locking pattern. Only the first Context is used to resolve colours.
     */
    public static SADialogConfig createDialogConfig(Context context)
    {
        SADialogConfig config = SADialogConfig.instance;
        if (config == null)
        {
            synchronized (lock)
            {
                config = SADialogConfig.instance;
                if (config == null)
                {
                    config = new SADialogConfig(context);
                    SADialogConfig.instance = config;
                }
            }
        }
        return config;
    }

    public float getBodyFontSize()
    {
        return this.bodyFontSize;
    }

    public SAFontType getBodyFontType()
    {
        return this.bodyFontType;
    }

    public float getButtonsCornerRadius()
    {
        return this.buttonsCornerRadius;
    }

    public float getButtonsFontSize()
    {
        return this.buttonsFontSize;
    }

    public SAFontType getButtonsFontType()
    {
        return this.buttonsFontType;
    }

    public SAButtonsColor getErrorButtonsColor()
    {
        return this.errorButtonsColor;
    }

    public int getProgressBarBackgroundColor()
    {
        return this.progressBarBackgroundColor;
    }

    public int getProgressBarTintColor()
    {
        return this.progressBarTintColor;
    }

    public SAButtonsColor getSuccessButtonsColor()
    {
        return this.successButtonsColor;
    }

    public float getTitleFontSize()
    {
        return this.titleFontSize;
    }

    public SAFontType getTitleFontType()
    {
        return this.titleFontType;
    }

    public SAButtonsColor getWarningButtonsColor()
    {
        return this.warningButtonsColor;
    }

    public boolean isButtonsRounded()
    {
        return this.buttonsRounded;
    }

    public boolean isDividerEnabled()
    {
        return this.dividerEnabled;
    }

    public void setBodyFontSize(float bodyFontSize)
    {
        this.bodyFontSize = bodyFontSize;
    }

    public void setBodyFontType(SAFontType bodyFontType)
    {
        this.bodyFontType = bodyFontType;
    }

    public void setButtonsCornerRadius(float buttonsCornerRadius)
    {
        this.buttonsCornerRadius = buttonsCornerRadius;
    }

    public void setButtonsFontSize(float buttonsFontSize)
    {
        this.buttonsFontSize = buttonsFontSize;
    }

    public void setButtonsFontType(SAFontType buttonsFontType)
    {
        this.buttonsFontType = buttonsFontType;
    }

    public void setButtonsRounded(boolean buttonsRounded)
    {
        this.buttonsRounded = buttonsRounded;
    }

    public void setDividerEnabled(boolean dividerEnabled)
    {
        this.dividerEnabled = dividerEnabled;
    }

    /**
     * Stores the given object as is, with no null check. A null here reaches whatever reads
     * getErrorButtonsColor.
     */
    public void setErrorButtonsColor(SAButtonsColor errorButtonsColor)
    {
        this.errorButtonsColor = errorButtonsColor;
    }

    public void setProgressBarBackgroundColor(int progressBarBackgroundColor)
    {
        this.progressBarBackgroundColor = progressBarBackgroundColor;
    }

    public void setProgressBarTintColor(int progressBarTintColor)
    {
        this.progressBarTintColor = progressBarTintColor;
    }

    public void setSuccessButtonsColor(SAButtonsColor successButtonsColor)
    {
        this.successButtonsColor = successButtonsColor;
    }

    public void setTitleFontSize(float titleFontSize)
    {
        this.titleFontSize = titleFontSize;
    }

    public void setTitleFontType(SAFontType titleFontType)
    {
        this.titleFontType = titleFontType;
    }

    public void setWarningButtonsColor(SAButtonsColor warningButtonsColor)
    {
        this.warningButtonsColor = warningButtonsColor;
    }

}
