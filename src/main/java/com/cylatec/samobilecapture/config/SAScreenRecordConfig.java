package com.cylatec.samobilecapture.config;

import android.content.Context;

import com.cylatec.samobilecapture.R;
import com.cylatec.samobilecapture.helper.SALocalization;

/**
 * Process-wide holder for the screen-record notification text and icon. The first call to
 * createScreenRecord builds it, and every later call returns the same object, so setter changes
 * are seen by every caller.
 */
public class SAScreenRecordConfig {
    private static volatile SAScreenRecordConfig instance = null;
    private static final Object lock = new Object();

    private String notificationTitle;
    private String notificationDescription;
    private String notificationButtonText;
    int notificationIcon;

    /**
     * Strings are resolved once, through SALocalization, when the singleton is built. A later
     * locale change does not refresh them unless the setters are called.
     */
    private SAScreenRecordConfig(Context context) {
        notificationTitle = SALocalization.getString(context, R.string.sa_screen_record_notification_title);
        notificationDescription = SALocalization.getString(context, R.string.sa_screen_record_notification_description);
        notificationButtonText = SALocalization.getString(context, R.string.sa_screen_record_notification_button_text);
        notificationIcon = R.drawable.sa_video_record;
    }

    /**
     * Only the first call's context is used. Later calls ignore their argument and return the
     * existing instance. The volatile field plus the second null check inside the lock ensure that
     * concurrent first calls still build only one instance.
     */
    public static SAScreenRecordConfig createScreenRecord(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null)
                    instance = new SAScreenRecordConfig(context);
            }
        }
        return instance;
    }

    public String getNotificationButtonText() {
        return notificationButtonText;
    }

    public String getNotificationDescription() {
        return notificationDescription;
    }

    public int getNotificationIcon() {
        return notificationIcon;
    }

    public String getNotificationTitle() {
        return notificationTitle;
    }

    /**
     * Recording button text displayed in screen record notification bar in the status bar
     *
     * @param notificationButtonText recording button text string
     */
    public void setNotificationButtonText(String notificationButtonText) {
        this.notificationButtonText = notificationButtonText;
    }

    /**
     * Recording description displayed in screen record notification bar in the status bar
     *
     * @param notificationDescription recording description string
     */
    public void setNotificationDescription(String notificationDescription) {
        this.notificationDescription = notificationDescription;
    }

    /**
     * Recording icon displayed in screen record notification bar in the status bar
     *
     * @param notificationIcon recording icon resource identifier
     */
    public void setNotificationIcon(int notificationIcon) {
        this.notificationIcon = notificationIcon;
    }

    /**
     * Recording title displayed in screen record notification bar in the status bar
     *
     * @param notificationTitle recording title string
     */
    public void setNotificationTitle(String notificationTitle) {
        this.notificationTitle = notificationTitle;
    }
}
