/*
 * Tells a banner listener how a FolioDescriptionDialog banner ended, and is always paired with a
 * DialogActionCallback.
 */
package com.cylatec.samobilecapture.activity;

/**
 * How a description banner went: it is still up (None), its time ran out or it was tapped away
 * (End), or it could not be shown (Fail).
 */
public enum DialogDismissCallback {
    None, End, Fail
}
