/*
 * Receives the button pressed in a DialogFactory dialog, together with the id the caller gave that
 * dialog.
 */
package com.cylatec.samobilecapture.activity;

/**
 * Told which button of a library dialog was pressed; dialogType is the id the caller gave the dialog.
 */
public interface DialogListener {
    void onDialogButton(int dialogType, DialogButton dialogButton);
}
