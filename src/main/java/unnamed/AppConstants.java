/*
 * Holds constants shared across the app and a few static fields the app fills at run time: display
 * measurements, the session id and flag, and the home-phone base URL. The nested Screens and
 * Settings objects are reached through instance, for example
 * instance.screens.settings.otherSubscriptions.
 */
package unnamed;

/**
 * App-wide constants and the few values the start screen measures once (screen size, density).
 */
public final class AppConstants {

    /** Build modes; screens that only apply to the target build compare the two. */
    public static final int MODE_RELEASE = 1;
    /**
     * Both modes are MODE_RELEASE, so a comparison of ACTIVE_MODE with TARGET_MODE is always true,
     * and screens limited to the target build are always shown.
     */
    public static final int ACTIVE_MODE = MODE_RELEASE;
    public static final int TARGET_MODE = MODE_RELEASE;

    /** File in the app's files directory where a captcha request saves its image. */
    public static final String CAPTCHA_FILE_NAME = "captcha.png";
    /**
     * Same value as CAPTCHA_FILE_NAME under a second name, so code using either name reads the
     * same file.
     */
    public static final String captchaFileName = CAPTCHA_FILE_NAME;
    /** File in the app's files directory where the campaign request saves its image. */
    public static final String CAMPAIGN_IMAGE_NAME = "campaign.png";

    /** Intent extras and stored keys. */
    public static final String EXTRA_FROM_LOGIN = "extra_from_login";
    public static final String extraPictureMode = "extra_picture_mode";
    public static final String IMAGE_LOGIN_KEY = "image_login";

    /** Base URL of the home-phone web pages; set by NetworkInitializer. */
    public static String baseUrl = UrlDefaults.LAND_LINE_URL;

    /** Display values measured by the start screen. */
    public static String densityBucket;
    /**
     * Zero until the start screen measures the display; code that reads these earlier gets 0.
     */
    public static int screenWidth;
    public static int screenHeight;

    /** Menu items per page of the guest menu pager, measured from its height. */
    public static int pagerItemCount;

    /** Identifies the app's session with the home-phone service; renewed when the user switches lines. */
    public static String sessionId;

    /** Whether a home-phone session is open; cleared at logout. */
    public static boolean sessionActive;

    /** Event posted (AveaOIMApplication.postEvent) once the user's profile data has changed. */
    public static final String PROFILE_UPDATED_EVENT = "profile_updated";

    /** How long the nearest office screen waits for a location, in milliseconds. */
    public static final long LOCATION_TIMEOUT = 30000;

    /** Names of the screens that requests name as where they come from. */
    public static final AppConstants instance = new AppConstants();
    /**
     * Instance field of the single instance, so callers reach it through AppConstants.instance.
     */
    public final Screens screens = new Screens();

    public static final class Screens {
        public final Settings settings = new Settings();
    }

    public static final class Settings {
        public final String otherSubscriptions = "InternetDigerAboneliklerim";
    }

    /**
     * The only object ever made is the static instance above.
     */
    private AppConstants() {
    }
}
