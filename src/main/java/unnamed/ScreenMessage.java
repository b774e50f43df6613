package unnamed;

/**
 * A message the server keeps for one screen (from the screen infos), shown in the screen's info panel.
 */
public class ScreenMessage {

    private final String screenName;
    private final String message;

    public ScreenMessage(String screenName, String message) {
        this.screenName = screenName;
        this.message = message;
    }

    public String getScreenName() {
        return screenName;
    }

    public String getMessage() {
        return message;
    }
}
