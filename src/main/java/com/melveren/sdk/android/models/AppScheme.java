package com.melveren.sdk.android.models;

import java.io.Serializable;

/**
 * Serializable record with three string fields, each with a getter and setter.
 */
public class AppScheme implements Serializable {

	/**
	 * Fixed so instances serialized earlier still deserialize after field changes.
	 */
	public static final long serialVersionUID = -6824007407856202880L;
	public String appName;
	public String appScheme;
	public String gcmSenderId;

	public String getAppName() {
		return appName;
	}

	public String getAppScheme() {
		return appScheme;
	}

	public String getGcmSenderId() {
		return gcmSenderId;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public void setAppScheme(String appScheme) {
		this.appScheme = appScheme;
	}

	public void setGcmSenderId(String gcmSenderId) {
		this.gcmSenderId = gcmSenderId;
	}

}
