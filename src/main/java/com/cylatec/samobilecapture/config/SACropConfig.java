package com.cylatec.samobilecapture.config;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.res.ResourcesCompat;

import com.cylatec.samobilecapture.R;

/**
 * Singleton settings for the crop overlay: frame, corner buttons and zoom loupe. Values are read
 * by drawing code elsewhere.
 */
public class SACropConfig
{

    private int backgroundColor;
    private int backgroundAlpha;

    private int lineColor;
    private float lineWidth;

    private int buttonColor;
    private int buttonAlpha;
    private float buttonSize;
    private float buttonTouchSize;
    private int buttonBorderColor;
    private float buttonBorderWidth;

    private boolean zoomEnabled;
    private int zoomBorderColor;
    private float zoomBorderWidth;
    private int zoomMarkerColor;
    private float zoomMarkerSize;
    private float zoomMakerWidth;

    private static volatile SACropConfig instance;
    private static final Object lock = new Object();

    private SACropConfig(Context context)
    {
        super();

        // All six colours are resolved in one try block. A failure on any of them replaces every
        // colour with the fallbacks below, including ones that had already resolved.
        try
        {
            this.backgroundColor = ResourcesCompat.getColor(context.getResources(), R.color.SABlackColor, null);
            this.lineColor = ResourcesCompat.getColor(context.getResources(), R.color.SAPrimaryColor, null);
            this.buttonColor = ResourcesCompat.getColor(context.getResources(), R.color.SAPrimaryColor, null);
            this.buttonBorderColor = ResourcesCompat.getColor(context.getResources(), R.color.SAPrimaryColor, null);
            this.zoomBorderColor = ResourcesCompat.getColor(context.getResources(), R.color.SAZoomBorderColor, null);
            this.zoomMarkerColor = ResourcesCompat.getColor(context.getResources(), R.color.SAPrimaryColor, null);
        }
        catch (Exception ex)
        {
            this.backgroundColor = Color.BLACK;
            this.lineColor = Color.parseColor("#2855AC");
            this.buttonColor = Color.parseColor("#2855AC");
            this.buttonBorderColor = Color.parseColor("#2855AC");
            this.zoomBorderColor = Color.parseColor("#999999");
            this.zoomMarkerColor = Color.parseColor("#2855AC");
        }

        // Alpha values use the 0–255 channel range: 64 of 255 is about 25 percent. Setters do not
        // clamp, so a value outside 0–255 is passed on unchanged.
        this.backgroundAlpha = 64; // 25%
        this.lineWidth = 2f;
        // 191 of 255 is about 75 percent opacity.
        this.buttonAlpha = 191; // 75%
        this.buttonSize = 12f;
        // The touch size is larger than the drawn button size (18 vs 12), so a touch counts
        // slightly outside the visible handle.
        this.buttonTouchSize = 18f;
        this.buttonBorderWidth = 1f;
        this.zoomEnabled = true;
        this.zoomBorderWidth = 2f;
        this.zoomMarkerSize = 6f;
        this.zoomMakerWidth = 2f;
    }

    /**
     * Double-checked locking on a volatile field. The Context from the first call fixes the
     * resource colours for the life of the process.
     */
    public static SACropConfig createCropConfig(Context context)
    {
        SACropConfig config = SACropConfig.instance;
        if (config == null)
        {
            synchronized (lock)
            {
                config = SACropConfig.instance;
                if (config == null)
                {
                    config = new SACropConfig(context);
                    SACropConfig.instance = config;
                }
            }
        }
        return config;
    }

    public int getBackgroundAlpha()
    {
        return this.backgroundAlpha;
    }

    public int getBackgroundColor()
    {
        return this.backgroundColor;
    }

    public int getButtonAlpha()
    {
        return this.buttonAlpha;
    }

    public int getButtonBorderColor()
    {
        return this.buttonBorderColor;
    }

    public float getButtonBorderWidth()
    {
        return this.buttonBorderWidth;
    }

    public int getButtonColor()
    {
        return this.buttonColor;
    }

    public float getButtonSize()
    {
        return this.buttonSize;
    }

    public float getButtonTouchSize()
    {
        return this.buttonTouchSize;
    }

    public int getLineColor()
    {
        return this.lineColor;
    }

    public float getLineWidth()
    {
        return this.lineWidth;
    }

    public int getZoomBorderColor()
    {
        return this.zoomBorderColor;
    }

    public float getZoomBorderWidth()
    {
        return this.zoomBorderWidth;
    }

    public float getZoomMakerWidth()
    {
        return this.zoomMakerWidth;
    }

    public int getZoomMarkerColor()
    {
        return this.zoomMarkerColor;
    }

    public float getZoomMarkerSize()
    {
        return this.zoomMarkerSize;
    }

    public boolean isZoomEnabled()
    {
        return this.zoomEnabled;
    }

    public void setBackgroundAlpha(int backgroundAlpha)
    {
        this.backgroundAlpha = backgroundAlpha;
    }

    public void setBackgroundColor(int backgroundColor)
    {
        this.backgroundColor = backgroundColor;
    }

    public void setButtonAlpha(int buttonAlpha)
    {
        this.buttonAlpha = buttonAlpha;
    }

    public void setButtonBorderColor(int buttonBorderColor)
    {
        this.buttonBorderColor = buttonBorderColor;
    }

    public void setButtonBorderWidth(float buttonBorderWidth)
    {
        this.buttonBorderWidth = buttonBorderWidth;
    }

    public void setButtonColor(int buttonColor)
    {
        this.buttonColor = buttonColor;
    }

    public void setButtonSize(float buttonSize)
    {
        this.buttonSize = buttonSize;
    }

    public void setButtonTouchSize(float buttonTouchSize)
    {
        this.buttonTouchSize = buttonTouchSize;
    }

    public void setLineColor(int lineColor)
    {
        this.lineColor = lineColor;
    }

    public void setLineWidth(float lineWidth)
    {
        this.lineWidth = lineWidth;
    }

    public void setZoomBorderColor(int zoomBorderColor)
    {
        this.zoomBorderColor = zoomBorderColor;
    }

    public void setZoomBorderWidth(float zoomBorderWidth)
    {
        this.zoomBorderWidth = zoomBorderWidth;
    }

    public void setZoomEnabled(boolean enabled)
    {
        this.zoomEnabled = enabled;
    }

    public void setZoomMakerWidth(float zoomMakerWidth)
    {
        this.zoomMakerWidth = zoomMakerWidth;
    }

    public void setZoomMarkerColor(int zoomMarkerColor)
    {
        this.zoomMarkerColor = zoomMarkerColor;
    }

    public void setZoomMarkerSize(float zoomMarkerSize)
    {
        this.zoomMarkerSize = zoomMarkerSize;
    }

}
