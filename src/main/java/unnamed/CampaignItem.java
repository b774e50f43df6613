package unnamed;

/**
 * A campaign text the server keeps for one screen (from the screen infos); the login screens show it
 * in their info panel.
 */
public class CampaignItem {

    private final String screenName;
    private final String text;
    private final String type;
    private final String label;

    public CampaignItem(String screenName, String text) {
        this(screenName, text, null, null);
    }

    public CampaignItem(String screenName, String text, String type, String label) {
        this.screenName = screenName;
        this.text = text;
        this.type = type;
        this.label = label;
    }

    public String getScreenName() {
        return screenName;
    }

    public String getText() {
        return text;
    }

    public String getType() {
        return type;
    }

    public String getLabel() {
        return label;
    }
}
