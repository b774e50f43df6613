/*
 * Answers feature switches from two sources: the static isEnabled reads a remote config boolean by
 * number, while an instance made by get answers from the stored session's package flags.
 */
package unnamed;

/**
 * Features switched on or off remotely, by number: remote config key "feature_&lt;number&gt;".
 */
public final class FeatureFlags {

    private FeatureFlags() {
    }

    /** The home-internet subscription's own features: whether it has a home-phone (Alo) package and TV (Tivibu). */
    public static FeatureFlags get(android.content.Context context) {
        return new FeatureFlags(SessionStore.get(context));
    }

    private SessionStore session;

    private FeatureFlags(SessionStore session) {
        this.session = session;
    }

    public boolean isAloEnabled() {
        return session.hasAloPackage();
    }

    public boolean isTivibuEnabled() {
        return session.hasTivibu();
    }

    public static boolean isEnabled(int feature) {
        // Feature 12 reads the key "feature_12"; what an unset key gives is up to RemoteConfig.
        return RemoteConfig.getInstance().getBoolean("feature_" + feature);
    }
}
