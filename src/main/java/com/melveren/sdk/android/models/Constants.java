package com.melveren.sdk.android.models;

/**
 * Single-letter flag values, "Y" and "N".
 */
public class Constants {
	public static final String YES = "Y";
	public static final String NO = "N";
}
