/*
 * Keeps the open head's content view for relayout.
 */
package com.flipkart.chatheads.ui;

import android.view.View;

/**
 * Stand-in for the chat heads library (see {@link ChatHeadContainer}): one head open with its view.
 */
public class MaximizedArrangement extends ChatHeadArrangement {

    static final String EXTRA_HEAD = "head";

    private final View content;

    MaximizedArrangement(View content) {
        this.content = content;
    }

    /** Lays the open head's view out again after its content changed (the library's minified name). */
    public void h() {
        content.requestLayout();
    }
}
