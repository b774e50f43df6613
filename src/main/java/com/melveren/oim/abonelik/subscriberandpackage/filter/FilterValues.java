/*
 * Carries the minimum speed picked in the filter dialog back to its listener; 0 means no filter.
 */
package com.melveren.oim.abonelik.subscriberandpackage.filter;

import java.io.Serializable;

/**
 * The filter chosen for a package list: packages of at least this speed (Mbps; 0: all).
 */
public class FilterValues implements Serializable {

    public final int minSpeed;

    public FilterValues(int minSpeed) {
        this.minSpeed = minSpeed;
    }
}
