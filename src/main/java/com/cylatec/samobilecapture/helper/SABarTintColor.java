package com.cylatec.samobilecapture.helper;

/**
 * Immutable pair of colour ints, fixed at construction.
 */
public class SABarTintColor {

    private final int tintColor;
    private final int highlightedTintColor;

    public SABarTintColor(int tintColor, int highlightedTintColor) {
        this.tintColor = tintColor;
        this.highlightedTintColor = highlightedTintColor;
    }

    public int getHighlightedTintColor() {
        return highlightedTintColor;
    }

    public int getTintColor() {
        return tintColor;
    }

    /**
     * The colours are printed as raw decimal ints, not in hex.
     */
    @Override
    public String toString() {
        return "SABarTintColor{" +
                "tintColor=" + tintColor +
                ", highlightedTintColor=" + highlightedTintColor +
                '}';
    }

}
