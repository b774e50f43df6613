/*
 * Static lookups for the tariffs tab's LTE video link. Whether it shows is read from the remote
 * config flag on every call. Title, description and address are fixed string resources, read
 * through the application instance.
 */
package unnamed;

import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.AveaOIMApplication;

/**
 * The tariffs tab's LTE video link: shown when the init answer turns on "lte_video_visibility".
 */
public final class LteVideoConfig {

    private LteVideoConfig() {
    }

    public static boolean isEnabled() {
        return RemoteConfig.getInstance().getBoolean("lte_video_visibility");
    }

    public static String getTitle() {
        return AveaOIMApplication.getInstance().getString(R.string.lte_video_title);
    }

    public static String getDescription() {
        return AveaOIMApplication.getInstance().getString(R.string.lte_video_description);
    }

    public static String getVideoUrl() {
        return AveaOIMApplication.getInstance().getString(R.string.lte_video_url);
    }
}
