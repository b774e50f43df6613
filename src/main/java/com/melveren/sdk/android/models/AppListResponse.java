package com.melveren.sdk.android.models;

import java.util.ArrayList;

/**
 * Plain serializable list of AppScheme entries, adding nothing.
 */
public class AppListResponse extends ArrayList<AppScheme> {

	public static final long serialVersionUID = -4639718704445728167L;
}
