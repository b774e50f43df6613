/*
 * Holds one tile of the problem determination screen, built in code rather than read from a
 * service.
 */
package com.zenmefen.oim.models;

/**
 * One tile of the problem determination screen: its icon and title.
 */
public class ProblemDetectionModel {

    /**
     * This is an Android resource id that the caller passes in.
     */
    private final int iconRes;
    private final String title;

    public ProblemDetectionModel(int iconRes, String title) {
        this.iconRes = iconRes;
        this.title = title;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getTitle() {
        return title;
    }
}
