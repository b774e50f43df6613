package unnamed;

/**
 * Settings handed to a StorylyView: the app key of the story placement.
 */
public class StorylySetup {

    private final String appKey;

    public StorylySetup(String appKey) {
        this.appKey = appKey;
    }

    public String getAppKey() {
        return appKey;
    }

    @Override
    public String toString() {
        return "StorylySetup{appKey=" + appKey + "}";
    }
}
