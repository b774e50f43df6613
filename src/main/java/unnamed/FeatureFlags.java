package unnamed;

/**
 * Features switched on or off remotely, by number: remote config key "feature_&lt;number&gt;".
 */
public final class FeatureFlags {

    private FeatureFlags() {
    }

    public static boolean isEnabled(int feature) {
        return RemoteConfig.getInstance().getBoolean("feature_" + feature);
    }
}
