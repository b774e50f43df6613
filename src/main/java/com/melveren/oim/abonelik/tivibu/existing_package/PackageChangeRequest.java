/*
 * Builds the JSON body that dates a package change. It holds the session's user id and service
 * number, the package id, the date, the existing-order flag and an optional campaign code, all
 * filled once in the constructor.
 */
package com.melveren.oim.abonelik.tivibu.existing_package;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.SessionStore;

/**
 * Gives a TV package change its date (yyyy-MM-dd; empty: the earliest), for an order that exists or a new one.
 */
public class PackageChangeRequest {

    private final JSONObject body = new JSONObject();

    public PackageChangeRequest(SessionStore session, String packageId, String date, boolean existingOrder, String campaignCode) {
        try {
            body.put("UserName", session.getUserId());
            body.put("ServiceNo", session.getServiceNo());
            body.put("PackageId", packageId);
            body.put("Date", date);
            body.put("ExistingOrder", existingOrder);
            // putOpt leaves the key out entirely when the campaign code is null.
            body.putOpt("CampaignCode", campaignCode);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    JSONObject toJson() {
        return body;
    }
}
