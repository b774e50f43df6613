// Stand-in for the Obsalio push SDK (not served): the install referrer event.
package com.obsalio;

import java.util.Date;

public class NMInstallReferrerEvent {

    private Date installTime;
    private Date clickTime;
    private String referrerLink;
    private String fid;
    private String campaignId;

    public Date getInstallTime() {
        return installTime;
    }

    public void setInstallTime(Date installTime) {
        this.installTime = installTime;
    }

    public Date getClickTime() {
        return clickTime;
    }

    public void setClickTime(Date clickTime) {
        this.clickTime = clickTime;
    }

    public String getReferrerLink() {
        return referrerLink;
    }

    public void setReferrerLink(String referrerLink) {
        this.referrerLink = referrerLink;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }
}
