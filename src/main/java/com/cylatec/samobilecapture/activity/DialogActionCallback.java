/*
 * Names the two banner events that are reported to a NotificationListener together with a
 * DialogDismissCallback.
 */
package com.cylatec.samobilecapture.activity;

/**
 * What a description banner did: it was shown, or it went away.
 */
public enum DialogActionCallback {
    Show, Hide
}
