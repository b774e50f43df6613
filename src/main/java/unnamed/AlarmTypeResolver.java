/*
 * Returns a new AlarmNotificationBuilder on every call, whatever type is passed.
 */
package unnamed;

/**
 * Picks the notification builder of an alarm type. Every type is shown the same way: its message as
 * the text, with a button that stops the alarm.
 */
public final class AlarmTypeResolver {

    /**
     * No instances; only the static resolve is used.
     */
    private AlarmTypeResolver() {
    }

    public static AlarmNotificationBuilder resolve(String type) {
        return new AlarmNotificationBuilder();
    }
}
