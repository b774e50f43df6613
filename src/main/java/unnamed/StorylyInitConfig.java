/*
 * An immutable pair of an app key and segment names. The one-argument constructor passes an empty
 * array, so an object built that way never returns null segments.
 */
package unnamed;

/**
 * What a story bar loads: the app key of its story group, and optionally the user's segments.
 */
public class StorylyInitConfig {

    private final String appKey;
    private final String[] segments;

    public StorylyInitConfig(String appKey) {
        this(appKey, new String[0]);
    }

    public StorylyInitConfig(String appKey, String... segments) {
        this.appKey = appKey;
        this.segments = segments;
    }

    public String getAppKey() {
        return appKey;
    }

    public String[] getSegments() {
        return segments;
    }

    @Override
    public String toString() {
        // The segments are left out of this text.
        return "StorylyInitConfig{" + appKey + "}";
    }
}
