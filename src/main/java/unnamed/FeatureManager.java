/*
 * Process-wide singleton that forwards numbered feature checks to FeatureFlags and remembers the
 * last feature asked about, so a later showFeature call can report it.
 */
package unnamed;

/** Remote features by their number as text (FeatureFlags); the last one asked for can be reported as shown. */
public final class FeatureManager {

    private static final FeatureManager INSTANCE = new FeatureManager();

    private String lastFeature;

    private FeatureManager() {
    }

    public static FeatureManager getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled(String feature) {
        // Stored before parsing, so text that fails to parse still becomes the feature that
        // showFeature reports.
        lastFeature = feature;
        // Integer.parseInt throws NumberFormatException for text that is not a whole number, such
        // as "12a".
        return FeatureFlags.isEnabled(Integer.parseInt(feature));
    }

    /** The feature last found on was shown to the user: reported to the analytics. */
    public void showFeature() {
        EventTracker.getInstance().track("Feature_" + lastFeature);
    }
}
