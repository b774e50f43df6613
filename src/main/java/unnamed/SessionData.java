/*
 * Holds one boolean flag, false until set; isCampaignActive, isActive and hasActiveCampaign all
 * read it, and both setters write it, so callers that use different names see the same value.
 */
package unnamed;

/**
 * Per-login state of the home-phone session: whether the pop-up campaign (getActivePopupCampaign)
 * is active for this login. Also read as the application's campaign state.
 */
public class SessionData {

    private boolean campaignActive;

    public boolean isCampaignActive() {
        return campaignActive;
    }

    public void setCampaignActive(boolean campaignActive) {
        this.campaignActive = campaignActive;
    }

    public boolean isActive() {
        return isCampaignActive();
    }

    public boolean hasActiveCampaign() {
        return isCampaignActive();
    }

    public void setActiveCampaign(boolean active) {
        setCampaignActive(active);
    }
}
