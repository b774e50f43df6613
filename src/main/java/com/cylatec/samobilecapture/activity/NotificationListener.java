/*
 * A callback interface with a single method, which receives the dialog id together with its action
 * and dismiss callbacks.
 */
package com.cylatec.samobilecapture.activity;

/**
 * Told when a description banner of a library screen appears or goes; dialogType is the id the
 * caller gave it.
 */
public interface NotificationListener {
    void onAnimation(int dialogType, DialogActionCallback actionCallback, DialogDismissCallback dismissCallback);
}
