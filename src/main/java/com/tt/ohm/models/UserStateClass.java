package com.tt.ohm.models;

import com.google.gson.annotations.SerializedName;

public class UserStateClass {

    /**
     * These fields start out false, so any flag missing from the response reads as not expired or
     * not active.
     */
    @SerializedName("parolaExpired")
    private boolean parolaExpired = false;

    @SerializedName("sifreExpired")
    private boolean sifreExpired = false;

    @SerializedName("isThereActiveCampaign")
    private boolean isThereActiveCampaign = false;

    public boolean isParolaExpired() {
        return parolaExpired;
    }

    public boolean isSifreExpired() {
        return sifreExpired;
    }

    public boolean isThereActiveCampaign() {
        return isThereActiveCampaign;
    }

    public void setParolaExpired(boolean parolaExpired) {
        this.parolaExpired = parolaExpired;
    }

    public void setSifreExpired(boolean sifreExpired) {
        this.sifreExpired = sifreExpired;
    }

    /**
     * The setter name drops the "is" prefix while the getter keeps it, which a bean-style tool
     * would map to different property names.
     */
    public void setThereActiveCampaign(boolean thereActiveCampaign) {
        isThereActiveCampaign = thereActiveCampaign;
    }

}
