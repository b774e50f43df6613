package com.zenmefen.oim.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Profile data with list fields pre-filled, so a JSON reply that omits a list still yields an
 * empty list, not null.
 */
public class SecureInternetProfile extends BaseModel {
    private String currentProfile;

    /**
     * Final, but Gson sets fields reflectively and can still replace this list when "allprofile"
     * is present.
     */
    @SerializedName("allprofile")
    private final List<AllProfile> allProfiles = new ArrayList<>();

    private List<ProfileHistory> profileHistory = new ArrayList<>();

    private SecureInternetInfoCard infoCard;

    public List<AllProfile> getAllProfiles() {
        return allProfiles;
    }

    public List<ProfileHistory> getProfileHistory() {
        return profileHistory;
    }

    public String getCurrentProfile() {
        return currentProfile;
    }

    public SecureInternetInfoCard getInfoCard() {
        return infoCard;
    }
}
