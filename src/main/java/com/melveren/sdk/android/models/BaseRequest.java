package com.melveren.sdk.android.models;

import java.io.Serializable;

/**
 * Base of the push SDK's requests.
 */
public class BaseRequest implements Serializable {
}
