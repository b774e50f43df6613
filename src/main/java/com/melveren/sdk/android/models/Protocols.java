package com.melveren.sdk.android.models;

/**
 * Request method names as plain strings.
 */
public class Protocols {
	public static final String GET = "GET";
	public static final String POST = "POST";
}
