/*
 * Builds the JSON body that cancels a package change from the session's user id and service number
 * plus the package id. The body is filled once in the constructor and handed out by toJson.
 */
package com.melveren.oim.abonelik.tivibu.existing_package;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.SessionStore;

/**
 * Cancels the TV package change waiting for its date.
 */
public class PackageCancelRequest {

    private final JSONObject body = new JSONObject();

    public PackageCancelRequest(SessionStore session, String packageId) {
        try {
            body.put("UserName", session.getUserId());
            body.put("ServiceNo", session.getServiceNo());
            body.put("PackageId", packageId);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    JSONObject toJson() {
        return body;
    }
}
