/*
 * Static device values sent with requests. The UUID is a new random one each time the class is
 * loaded, and nothing here stores it between runs.
 */
package unnamed;

import android.os.Build;

import java.util.UUID;

/**
 * What the device sends along with some home-phone requests: the installation's id, the Android
 * version and the device model.
 */
public final class CaptchaConstants {

    public static String uuid = UUID.randomUUID().toString();
    public static String buildVersion = String.valueOf(Build.VERSION.SDK_INT);
    public static String device = Build.MODEL;

    private CaptchaConstants() {
    }
}
