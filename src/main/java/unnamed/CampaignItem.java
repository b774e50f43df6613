/*
 * Models a button of a campaign page; its label is taken from the item text of the given campaign.
 */
package unnamed;

/** A button of a campaign page: its text, its look (types 0, 2, 3 and 5 are filled), its place and the answer it sends. */
public class CampaignItem {

    private String label;
    private int type;
    private int priority;
    private int action;

    /**
     * Only the label is assigned here, from the campaign's item text.
     */
    public CampaignItem(com.zenmefen.oim.campaign2.model.Campaign campaign) {
        label = campaign.getItem();
    }

    public String getLabel() {
        return label;
    }

    public int getType() {
        return type;
    }

    int getPriority() {
        return priority;
    }

    int getAction() {
        return action;
    }
}
