package com.melveren.sdk.android.models;

import java.io.Serializable;

/**
 * One entry of the push SDK's answers and requests; the SDK reads none of its fields.
 */
public class ApplicationDetail implements Serializable {
}
