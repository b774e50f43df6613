package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's chart components (description, legend): they can be switched off.
 */
public class ComponentBase {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
