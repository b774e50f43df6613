/*
 * Holds a page number together with a flag for whether the page has been viewed.
 */
package com.cylatec.samobilecapture.activity;

/**
 * Whether a page of the PDF shown was seen (SAViewPdf lets the user sign once every page was).
 */
public class PageViewState {

    /**
     * The page never changes after construction, while viewed can be set again at any time.
     */
    private final int page;
    private boolean viewed;

    public PageViewState(int page, boolean viewed) {
        this.page = page;
        this.viewed = viewed;
    }

    public int getPage() {
        return page;
    }

    public boolean isViewed() {
        return viewed;
    }

    public void setViewed(boolean viewed) {
        this.viewed = viewed;
    }
}
