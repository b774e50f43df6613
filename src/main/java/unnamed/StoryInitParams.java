/*
 * Holds the story bar's settings, which are set once through the constructor and read back through
 * getters. Nothing is checked or copied, so null values and the caller's own labels map are kept
 * as given.
 */
package unnamed;

import java.util.Map;

/**
 * The story bar's settings: the app key, the user segments, test mode, a custom parameter, the user
 * and labels.
 */
public class StoryInitParams {

    private final String appKey;
    private final StorySegments segments;
    private final boolean testMode;
    private final String customParameter;
    private final String userId;
    private final Map<String, String> labels;

    public StoryInitParams(String appKey, StorySegments segments, boolean testMode, String customParameter,
                           String userId, Map<String, String> labels) {
        this.appKey = appKey;
        this.segments = segments;
        this.testMode = testMode;
        this.customParameter = customParameter;
        this.userId = userId;
        this.labels = labels;
    }

    public String getAppKey() {
        return appKey;
    }

    public StorySegments getSegments() {
        return segments;
    }

    public boolean isTestMode() {
        return testMode;
    }

    public String getCustomParameter() {
        return customParameter;
    }

    public String getUserId() {
        return userId;
    }

    public Map<String, String> getLabels() {
        return labels;
    }

    @Override
    public String toString() {
        // Only the app key and the segments appear in the text: key k with segments {a} reads
        // "stories k segments=[a]", and null segments print as "null".
        return "stories " + appKey + " segments=" + segments;
    }
}
