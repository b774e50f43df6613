// Stand-in for the Obsalio push SDK (not served): referrer values handed on to the app.
package com.obsalio;

public class ObsalioReferrerParams {

    private String fid;
    private String campaignId;
    private String deeplink_url;

    public ObsalioReferrerParams(String fid, String campaignId) {
        this.fid = fid;
        this.campaignId = campaignId;
    }

    public String getFid() {
        return fid;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public String getDeeplink_url() {
        return deeplink_url;
    }

    public void setDeeplink_url(String deeplink_url) {
        this.deeplink_url = deeplink_url;
    }
}
