/*
 * Holds one campaign page button as the flow reads it: text, action, order and target page index.
 * Only the action can be changed after the object is built.
 */
package com.zenmefen.oim.campaign.model;

/**
 * A button of a campaign page: its text, its action (8 closes the campaign; any other opens the
 * page it names), its place among the page's buttons and the index of the page it opens.
 */
public class CampaignButton {

    private String text;
    private int action;
    private int order;
    private int page;

    public String getText() {
        return text;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public int getOrder() {
        return order;
    }

    public int getPage() {
        return page;
    }
}
