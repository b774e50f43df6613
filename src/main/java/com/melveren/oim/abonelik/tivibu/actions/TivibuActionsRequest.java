/*
 * Captures the user and service number from the session once, at construction, and turns them into
 * the JSON body for the TV service calls.
 */
package com.melveren.oim.abonelik.tivibu.actions;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.SessionStore;

/**
 * Asks for the TV service's details (or its pending package change) of the subscription in use.
 */
public class TivibuActionsRequest {

    private final String userName;
    private final String serviceNo;

    public TivibuActionsRequest(Context context) {
        SessionStore session = SessionStore.get(context);
        userName = session.getUserId();
        serviceNo = session.getServiceNo();
    }

    /**
     * Builds a new object on each call from the captured values, so a later change of session
     * needs a new request.
     */
    JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("UserName", userName);
            json.put("ServiceNo", serviceNo);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }
}
