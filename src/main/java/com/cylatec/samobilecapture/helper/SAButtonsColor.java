package com.cylatec.samobilecapture.helper;

/**
 * Immutable pair of colour ints for buttons.
 */
public class SAButtonsColor {

    private final int buttonsBackgroundColor;
    private final int buttonsTextColor;

    /**
     * The background defaults to 0, which as an ARGB int is fully transparent.
     */
    public SAButtonsColor(int buttonsTextColor) {
        this(0, buttonsTextColor);
    }

    public SAButtonsColor(int buttonsBackgroundColor, int buttonsTextColor) {
        this.buttonsBackgroundColor = buttonsBackgroundColor;
        this.buttonsTextColor = buttonsTextColor;
    }

    public int getButtonsBackgroundColor() {
        return buttonsBackgroundColor;
    }

    public int getButtonsTextColor() {
        return buttonsTextColor;
    }

    @Override
    public String toString() {
        return "SAButtonsColor{" +
                "buttonsBackgroundColor=" + buttonsBackgroundColor +
                ", buttonsTextColor=" + buttonsTextColor +
                '}';
    }
}
