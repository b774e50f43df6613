/*
 * Carries the offered speeds and the chosen minimum into the filter dialog's serialized arguments.
 * The speeds are listed in this order after an all-packages choice, and 0 ticks that choice.
 */
package com.melveren.oim.abonelik.subscriberandpackage.filter;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * What a package list can be filtered by: the speeds its packages have (Mbps), and the lowest one chosen.
 */
public class FilterParams implements Serializable {

    public final ArrayList<Integer> speeds;
    public final int selectedMinSpeed;

    public FilterParams(ArrayList<Integer> speeds, int selectedMinSpeed) {
        this.speeds = speeds;
        this.selectedMinSpeed = selectedMinSpeed;
    }
}
