/*
 * Wraps DeviceUtils.getDeviceId: an instance reads the id once at construction, while the static
 * method reads it again on every call.
 */
package unnamed;

import android.content.Context;

/**
 * The device the app runs on, identified by its Android id.
 */
public class DeviceInfo {
    private final String deviceId;

    public DeviceInfo(Context context) {
        this.deviceId = DeviceUtils.getDeviceId(context);
    }

    public static String getDeviceId(Context context) {
        return DeviceUtils.getDeviceId(context);
    }

    public String getDeviceId() {
        return deviceId;
    }
}
