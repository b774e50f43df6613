package com.melveren.sdk.android.services;

import com.google.firebase.iid.FirebaseInstanceIdService;

/**
 * Adds nothing to the Firebase base class; the body is empty.
 */
public class SDKFirebaseInstanceIDService extends FirebaseInstanceIdService {

}
