/*
 * Derives a notification id from the screen class's full name. String.hashCode is fixed by its
 * spec, so a screen gets the same id on every run. cancelNotification removes only the untagged
 * notification with that id.
 */
package unnamed;

import androidx.core.app.NotificationManagerCompat;

import com.zenmefen.oim.AveaOIMApplication;

/**
 * Notifications that belong to a screen: each screen class has its own notification id, so the
 * screen can clear its notification once the user looks at it.
 */
public final class Notifications {

    private Notifications() {
    }

    /** The notification id of a screen class. */
    public static int idFor(Class<?> screen) {
        return screen.getName().hashCode();
    }

    public static void cancelNotification(int id) {
        NotificationManagerCompat.from(AveaOIMApplication.getInstance()).cancel(id);
    }
}
