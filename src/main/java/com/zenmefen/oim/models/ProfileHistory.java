package com.zenmefen.oim.models;

/**
 * Plain holder for a profile name and its process date, both kept as strings.
 */
public class ProfileHistory {

    private String processDate;
    private String profileName;

    public String getProcessDate() {
        return processDate;
    }

    public void setProcessDate(String processDate) {
        this.processDate = processDate;
    }

    public String getProfileName() {
        return profileName;
    }

    public void setProfileName(String profileName) {
        this.profileName = profileName;
    }

}
