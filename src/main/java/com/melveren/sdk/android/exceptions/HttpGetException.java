package com.melveren.sdk.android.exceptions;

/**
 * Checked exception with no fields of its own.
 */
public class HttpGetException extends Exception {
}
