package com.melveren.sdk.android.models;

/**
 * Result codes: success is 0, and failures use both negative and positive values.
 */
public class RegistrationResults {
	public static final int SUCCESS = 0;
	/**
	 * ERR_GENERIC (-1) and ERR_INTERNAL (-1000) are separate codes.
	 */
	public static final int ERR_DUPLICATE = -2;
	public static final int ERR_GENERIC = -1;
	public static final int APP_NOT_FOUND_ERROR = 3;
	public static final int ERR_INTERNAL = -1000;
	public static final int ERR_UNDEFINED_CODE = -1001;
	public static final int SERVER_ERROR = 500;
}
