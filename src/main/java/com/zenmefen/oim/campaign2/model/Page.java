/*
 * Describes one campaign page, with its type, content text, buttons and important-info texts,
 * parcelled through JsonParcelable. CampaignPageFragment compares the type with the constants
 * below to choose a fragment.
 */
package com.zenmefen.oim.campaign2.model;

import com.zenmefen.oim.campaign.model.CampaignButton;

import java.util.List;

import unnamed.JsonParcelable;

/**
 * One page of a campaign's flow. Its type picks the page fragment (OFFER, ADDRESS, SUMMARY, RESULT)
 * or a dialog (DIALOG); its id is its index in the campaign's pages, which a button names to open
 * it. It travels in a Bundle as its JSON form.
 */
public class Page extends JsonParcelable {

    /**
     * Compared with equals against the type that was sent; a type matching none of ADDRESS,
     * SUMMARY or RESULT, DIALOG included, gets the offer fragment in
     * CampaignPageFragment.newInstance.
     */
    public static final String OFFER = "OFFER";
    public static final String ADDRESS = "ADDRESS";
    public static final String SUMMARY = "SUMMARY";
    public static final String RESULT = "RESULT";
    public static final String DIALOG = "DIALOG";

    /**
     * Read through CampaignPageFragment.getPageId.
     */
    private int id;
    private String type;
    private String content;
    private List<CampaignButton> buttons;
    private boolean buttonClick;
    private String importantInfo;
    private String importantInfoDetail;

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public List<CampaignButton> getButtons() {
        return buttons;
    }

    /** The first button first checks the page's input with the service (the address's infrastructure). */
    public boolean hasButtonClick() {
        return buttonClick;
    }

    public String getImportantInfo() {
        return importantInfo;
    }

    public String getImportantInfoDetail() {
        return importantInfoDetail;
    }

    /**
     * Lets getParcelable in CampaignPageFragment rebuild the page from its argument Bundle.
     */
    public static final Creator<Page> CREATOR = creator(Page.class);
}
