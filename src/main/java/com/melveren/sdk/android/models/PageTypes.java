package com.melveren.sdk.android.models;

/**
 * Page type strings, "advertise" and "new_version".
 */
public class PageTypes {
	public static final String ADVERTISE = "advertise";
	public static final String NEW_VERSION = "new_version";
}
