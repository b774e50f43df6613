/*
 * Takes a snapshot of the ActivityManager memory figures once, in the constructor, and serves them
 * from the stored MemoryInfo; toGigabytes converts byte counts for display.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;

import com.cylatec.samobilecapture.helper.DebugLogger;

/**
 * The device's memory (total, available and the system's low-memory threshold, in bytes).
 */
public class DeviceMemory {

    /**
     * If reading fails, the fields keep the zeros of a fresh MemoryInfo, so the getters return 0.
     */
    private final ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();

    public DeviceMemory(boolean debuggable, Context context) {
        try {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            manager.getMemoryInfo(memoryInfo);
        } catch (RuntimeException e) {
            DebugLogger.logException(debuggable, e);
        }
    }

    public static float toGigabytes(long bytes) {
        // Binary gigabytes: 4294967296 bytes gives 4.0.
        return bytes / (1024f * 1024f * 1024f);
    }

    public long getTotalMemory() {
        return memoryInfo.totalMem;
    }

    public long getAvailableMemory() {
        return memoryInfo.availMem;
    }

    public long getLowMemoryThreshold() {
        return memoryInfo.threshold;
    }
}
