/*
 * Maps each campaign action to the label the analytics event reports, which getAction returns.
 */
package unnamed;

/**
 * What the user did on a mass campaign, as the analytics event reports it.
 */
public enum CampaignAction {
    detail("Detay"),
    order("Sipariş");

    private final String value;

    CampaignAction(String value) {
        this.value = value;
    }

    public String getAction() {
        return value;
    }
}
