package com.zenmefen.oim.models;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.annotations.Expose;
import unnamed.JsonParser;

/**
 * Parses the profile response by hand because "profileHistory" and "allprofile" may come as one
 * object or as an array.
 */
public class GInternetProfil {
    @Expose
    public String errorCode;
    @Expose
    public String errorMessage;
    @Expose
    public List<ProfileHistory> profileHistory = new ArrayList<ProfileHistory>();
    @Expose
    public List<Allprofile> allprofile = new ArrayList<Allprofile>();

    @Expose
    public String currentProfile;

    /**
     * Invalid JSON is ignored, leaving the error fields null and both lists empty.
     */
    public GInternetProfil(String response) {
        try {
            JSONObject json = new JSONObject(response);
            // optString returns an empty string, not null, for a missing key.
            setErrorCode(json.optString("errorCode"));
            setErrorMessage(json.optString("errorMessage"));
            setCurrentProfile(json.optString("currentProfile"));
            setGInternetProfil(json);
        } catch (JSONException ignored) {
        }
    }

    public List<Allprofile> getAllprofile() {
        return allprofile;
    }

    public String getCurrentProfile() {
        return currentProfile;
    }

    public void setAllprofile(List<Allprofile> allprofile) {
        this.allprofile = allprofile;
    }

    public void setCurrentProfile(String currentProfile) {
        this.currentProfile = currentProfile;
    }

    public void setProfileHistory(List<ProfileHistory> profileHistory) {
        this.profileHistory = profileHistory;
    }

    public String getErrorCode() {
        return this.errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return this.errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public List<ProfileHistory> getProfileHistory() {
        return this.profileHistory;
    }

    /**
     * Appends to the existing lists instead of replacing them, so calling this twice gives
     * duplicate entries.
     */
    public void setGInternetProfil(JSONObject json) {
        JsonParser parser = new JsonParser();
        try {
            // A single object is handled first; optJSONObject returns null for an array, and the
            // array branch then takes it.
            JSONObject objectProfileHistory = json.optJSONObject("profileHistory");
            if (objectProfileHistory != null) {
                profileHistory.add(parser.fromJson(objectProfileHistory.toString(), ProfileHistory.class));
            } else {
                JSONArray jsonArrayProfileHistory = json.optJSONArray("profileHistory");
                if (jsonArrayProfileHistory != null) {
                    for (int i = 0; i < jsonArrayProfileHistory.length(); i++) {
                        // An array item that is not an object throws, and the catch below drops it
                        // and every entry after it.
                        JSONObject jsonObject = (JSONObject) jsonArrayProfileHistory.get(i);
                        profileHistory.add(parser.fromJson(jsonObject.toString(), ProfileHistory.class));
                    }
                }
            }


            // Runs only if the profileHistory parsing above did not throw, since both sit in the
            // same try.
            JSONObject objectAllProfile = json.optJSONObject("allprofile");
            if (objectAllProfile != null) {
                allprofile.add(parser.fromJson(objectAllProfile.toString(), Allprofile.class));
            } else {
                JSONArray jsonArrayAllProfile = json.optJSONArray("allprofile");
                if (jsonArrayAllProfile != null) {
                    for (int i = 0; i < jsonArrayAllProfile.length(); i++) {
                        JSONObject jsonObject = (JSONObject) jsonArrayAllProfile.get(i);
                        allprofile.add(parser.fromJson(jsonObject.toString(), Allprofile.class));
                    }
                }
            }

        } catch (Exception e) {

        }
    }
}
