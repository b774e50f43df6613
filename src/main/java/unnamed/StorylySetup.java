/*
 * Carries the app key, and optional user properties, to the story view. Only the key has a getter;
 * the properties appear only in toString.
 */
package unnamed;

import java.util.Map;

/**
 * Settings handed to a StorylyView: the app key of the story placement.
 */
public class StorylySetup {

    private final String appKey;
    private StorylyUserProperties userProperties;

    public StorylySetup(String appKey) {
        this.appKey = appKey;
    }

    /** The app key with the user's segments, test mode, the story group and story to open first, and custom parameters. */
    public StorylySetup(String appKey, StorylyUserProperties userProperties, boolean testMode, String storyGroupId,
                        String storyId, Map<String, String> customParameters) {
        this.appKey = appKey;
        this.userProperties = userProperties;
    }

    public String getAppKey() {
        return appKey;
    }

    @Override
    public String toString() {
        // The properties are added only when set, so key k with none reads
        // "StorylySetup{appKey=k}".
        return "StorylySetup{appKey=" + appKey + (userProperties == null ? "" : ", " + userProperties) + "}";
    }
}
