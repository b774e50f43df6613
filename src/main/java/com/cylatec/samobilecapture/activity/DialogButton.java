/*
 * Identifies which of the three AlertDialog buttons DialogFactory reports to a DialogListener.
 */
package com.cylatec.samobilecapture.activity;

/**
 * The button of a library dialog that was pressed.
 */
public enum DialogButton {
    Positive, Negative, Neutral
}
