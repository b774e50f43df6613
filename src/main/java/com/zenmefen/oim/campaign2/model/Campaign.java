/*
 * Holds one campaign's data for the page flow, and it is parcelled through JsonParcelable with the
 * CREATOR below.
 */
package com.zenmefen.oim.campaign2.model;

import java.util.List;

import unnamed.CampaignSummaryItem;
import unnamed.JsonParcelable;

/**
 * A campaign the line is offered, as the campaign lists send it: its title (item), banner image and
 * the pages of its flow (offer, address, summary, result, dialog), with what its summary lists and
 * the consents it asks for. It travels in a Bundle as its JSON form.
 */
public class Campaign extends JsonParcelable {

    private String id;
    private String item;
    private Image image;
    private List<Page> pages;
    private List<CampaignSummaryItem> summaryItems;
    private List<Agreement> agreements;

    /** A consent of the summary page: contract, kvkk, campaign or sms. */
    public static class Agreement {
        public String key;
        public String title;
        public boolean required;
    }

    public String getId() {
        return id;
    }

    public String getItem() {
        return item;
    }

    public Image getImage() {
        return image;
    }

    public List<Page> getPages() {
        return pages;
    }

    public List<CampaignSummaryItem> getSummaryItems() {
        return summaryItems;
    }

    public List<Agreement> getAgreements() {
        return agreements;
    }

    /**
     * Lets Parcel readers such as getParcelable rebuild a Campaign; creator builds it from the
     * class.
     */
    public static final Creator<Campaign> CREATOR = creator(Campaign.class);
}
