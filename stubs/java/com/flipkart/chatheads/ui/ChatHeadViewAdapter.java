/*
 * Supplies and releases an open head's view.
 */
package com.flipkart.chatheads.ui;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the chat heads library (see {@link ChatHeadContainer}): the view of an open head.
 */
public interface ChatHeadViewAdapter<T> {

    View attachView(T key, ViewGroup parent);

    void detachView(T key, ViewGroup parent);
}
