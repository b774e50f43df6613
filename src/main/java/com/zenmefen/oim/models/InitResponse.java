package com.zenmefen.oim.models;

import com.google.gson.annotations.SerializedName;

/**
 * Startup response carrying the app token, force-update settings, URLs and story visibility flags.
 */
public class InitResponse extends BaseModel {

    /**
     * Has no SerializedName, so the JSON key must be exactly "appToken".
     */
    private String appToken;

    /**
     * Missing boolean keys default to false, so an absent flag means no forced update.
     */
    @SerializedName("force_update")
    private boolean forceUpdate;

    /**
     * Read together with forceUpdate to decide whether the update can be skipped.
     */
    @SerializedName("force_update_optional")
    private boolean forceUpdateOptional;

    @SerializedName("URL")
    private String storeUrl;

    @SerializedName("force_update_message")
    private String updateMessage;

    @SerializedName("applyUrl")
    private String applyUrl;

    @SerializedName("applyTivibuUrl")
    private String applyTivibuUrl;

    @SerializedName("analyticsSdk")
    private AnalyticsSdk analyticsSdk;

    /**
     * Each story flag below is false unless the server sends true for its key.
     */
    @SerializedName("story_after_login_visibility")
    private boolean storyAfterLoginVisibility;

    @SerializedName("story_before_login_visibility")
    private boolean storyBeforeLoginVisibility;

    @SerializedName("story_guest_visibility")
    private boolean storyGuestVisibility;

    @SerializedName("story_after_login_visibility_broadband")
    private boolean storyAfterLoginVisibilityBroadband;

    @SerializedName("story_after_login_visibility_fixedline")
    private boolean storyAfterLoginVisibilityFixedline;

    public InitResponse() {

    }

    public String getAppToken() {
        return appToken;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public boolean isForceUpdateOptional() {return forceUpdateOptional;}

    public String getStoreUrl() {
        return storeUrl;
    }

    public String getUpdateMessage() {
        return updateMessage;
    }

    public String getApplyUrl() {
        return applyUrl;
    }

    public String getApplyTivibuUrl() {
        return applyTivibuUrl;
    }

    public AnalyticsSdk getAnalyticsSdk() {
        return analyticsSdk;
    }

    public boolean isStoryAfterLoginVisibility() {
        return storyAfterLoginVisibility;
    }

    public boolean isStoryBeforeLoginVisibility() {
        return storyBeforeLoginVisibility;
    }

    public boolean isStoryGuestVisibility() {
        return storyGuestVisibility;
    }

    public boolean isStoryAfterLoginVisibilityBroadband() {
        return storyAfterLoginVisibilityBroadband;
    }

    public boolean isStoryAfterLoginVisibilityFixedline() {
        return storyAfterLoginVisibilityFixedline;
    }
}
