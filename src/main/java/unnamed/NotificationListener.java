package unnamed;

/**
 * Told when a library notification banner has appeared or gone; dialogType is the id the caller gave it.
 */
public interface NotificationListener {
    void onAnimation(int dialogType, NotificationView notificationView, NotificationState notificationState);
}
