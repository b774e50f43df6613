/*
 * Holds one line of a campaign's order summary, with its label and value.
 */
package unnamed;

/** One line of a campaign's order summary: what it is and its value. */
public class CampaignSummaryItem {

    private String label;
    private String value;

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }
}
