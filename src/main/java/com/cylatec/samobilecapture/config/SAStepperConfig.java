package com.cylatec.samobilecapture.config;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.res.ResourcesCompat;

import com.cylatec.samobilecapture.R;
import com.cylatec.samobilecapture.helper.SAFontType;

/**
 * Process-wide stepper styling, shared by every caller of createStepperConfig. Font defaults are
 * field initializers, so they are set before the constructor assigns the colors.
 */
public class SAStepperConfig {
    private static volatile SAStepperConfig instance = null;
    private static final Object lock = new Object();

    private int circleColor;
    private int indicatorColor;
    private int lineColor;
    private int lineDoneColor;
    private int numberColor;
    private int descriptionColor;

    private SAFontType numberFontType = SAFontType.Bold;
    private float numberFontSize = 12.0f;
    private SAFontType descriptionFontType = SAFontType.Bold;
    private float descriptionFontSize = 14.0f;


    /**
     * Circle, line, number and description share SAStepperColor, while indicator and line-done
     * share SAStepperDoneColor. The done-state elements therefore stand out from the rest.
     */
    private SAStepperConfig(Context context) {
        try {
            circleColor = ResourcesCompat.getColor(context.getResources(), R.color.SAStepperColor, null);
            indicatorColor = ResourcesCompat.getColor(context.getResources(), R.color.SAStepperDoneColor, null);
            lineColor = ResourcesCompat.getColor(context.getResources(), R.color.SAStepperColor, null);
            lineDoneColor = ResourcesCompat.getColor(context.getResources(), R.color.SAStepperDoneColor, null);
            numberColor = ResourcesCompat.getColor(context.getResources(),R.color.SAStepperColor, null);
            descriptionColor = ResourcesCompat.getColor(context.getResources(),R.color.SAStepperColor, null);
        }
        catch (Exception e){
            circleColor = Color.parseColor("#FFFFFF");
            indicatorColor = Color.parseColor("#2855AC");
            lineColor = Color.parseColor("#FFFFFF");
            lineDoneColor = Color.parseColor("#2855AC");
            numberColor = Color.parseColor("#FFFFFF");
            descriptionColor = Color.parseColor("#FFFFFF");
        }
    }

    /**
     * Only the first call's context is read. After that the argument is ignored. Double-checked
     * locking on the volatile field builds exactly one instance even under concurrent first calls.
     */
    public static SAStepperConfig createStepperConfig(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new SAStepperConfig(context);
                }
            }
        }
        return instance;
    }

    public int getCircleColor() {
        return circleColor;
    }

    public int getDescriptionColor() {
        return descriptionColor;
    }

    public float getDescriptionFontSize() {
        return descriptionFontSize;
    }

    public SAFontType getDescriptionFontType() {
        return descriptionFontType;
    }

    public int getIndicatorColor() {
        return indicatorColor;
    }

    public int getLineColor() {
        return lineColor;
    }

    public int getLineDoneColor() {
        return lineDoneColor;
    }

    public int getNumberColor() {
        return numberColor;
    }

    public float getNumberFontSize() {
        return numberFontSize;
    }

    public SAFontType getNumberFontType() {
        return numberFontType;
    }

    /**
     * Set the color of the stepper step item
     *
     * @param circleColor integer color
     */
    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
    }

    /**
     * Set the description text color of the description text in stepper view
     *
     * @param descriptionColor integer color
     */
    public void setDescriptionColor(int descriptionColor) {
        this.descriptionColor = descriptionColor;
    }

    /**
     * Modify the stepper font size for description text labels
     *
     * @param descriptionFontSize float number
     */
    public void setDescriptionFontSize(float descriptionFontSize) {
        this.descriptionFontSize = descriptionFontSize;
    }

    /**
     * Modify the stepper font type of the description text labels
     *
     * @param descriptionFontType font type
     */
    public void setDescriptionFontType(SAFontType descriptionFontType) {
        this.descriptionFontType = descriptionFontType;
    }

    /**
     * Set the tint color of the stepper icon
     *
     * @param indicatorColor integer color
     */
    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
    }

    /**
     * Set the line tint color between consecutive steps
     *
     * @param lineColor integer color
     */
    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    /**
     * Set the line tint color between consecutive steps only when done
     *
     * @param lineDoneColor integer color
     */
    public void setLineDoneColor(int lineDoneColor) {
        this.lineDoneColor = lineDoneColor;
    }

    /**
     * Set the color of the number text for all stepper items
     *
     * @param numberColor integer color
     */
    public void setNumberColor(int numberColor) {
        this.numberColor = numberColor;
    }

    /**
     * Modify the stepper font size for number text labels
     *
     * @param numberFontSize float number
     */
    public void setNumberFontSize(float numberFontSize) {
        this.numberFontSize = numberFontSize;
    }

    /**
     * Modify the stepper font type for the number text labels
     *
     * @param numberFontType font type
     */
    public void setNumberFontType(SAFontType numberFontType) {
        this.numberFontType = numberFontType;
    }


}
