/*
 * Lazily created singleton that looks a key up in the application's loaded screen texts, scanning
 * them in order.
 */
package unnamed;

import com.zenmefen.oim.AveaOIMApplication;

/**
 * Screen names for tracking, from the screen texts the app loads at start (/rest/getScreenInfos):
 * the value of the entry whose screen name is the key, or the key itself when there is none.
 */
public class ScreenNameResolver {

    private static ScreenNameResolver instance;

    public static synchronized ScreenNameResolver getInstance() {
        if (instance == null) {
            instance = new ScreenNameResolver();
        }
        return instance;
    }

    public String getScreenName(String key) {
        ScreenInfo[] infos = AveaOIMApplication.getScreenInfos();
        if (infos != null) {
            for (ScreenInfo info : infos) {
                // The first entry with this screen name and a non-null value wins; entries whose
                // value is null are passed over. A null key throws here once texts are loaded.
                if (key.equals(info.getScreenName()) && info.getValue() != null) {
                    return info.getValue();
                }
            }
        }
        return key;
    }
}
