/*
 * Holds one step of a campaign's flow, with its type and message filled from JSON.
 */
package unnamed;

/** A step of a campaign's flow; type 4 carries the message shown once the campaign is completed. */
public class CampaignStep {

    private int type;
    private String message;

    public int getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }
}
