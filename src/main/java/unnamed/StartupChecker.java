/*
 * Finds the name of the process it runs in and reports blocked when that name is the package name
 * followed by a colon. A name that cannot be found counts as not blocked, so start-up goes ahead.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

/**
 * Decides whether the application start-up should be skipped: the app's services (error reporting,
 * Firebase, session) are set up only in the app's main process, not in a secondary process started
 * for a service or receiver declared with its own process name.
 */
public class StartupChecker {
    private final Context context;

    public StartupChecker(Context context) {
        this.context = context;
    }

    public boolean isBlocked() {
        // For package a.b, process a.b runs start-up, a.b:remote is blocked, and an unknown name
        // (null) is not blocked.
        String processName = currentProcessName();
        // Secondary processes are named "<package>:<name>".
        return processName != null && processName.startsWith(context.getPackageName() + ":");
    }

    private String currentProcessName() {
        // From API 28 the platform gives the name directly; older versions search the running
        // processes for this process id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null || manager.getRunningAppProcesses() == null) {
            return null;
        }
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
            if (info.pid == pid) {
                return info.processName;
            }
        }
        return null;
    }
}
