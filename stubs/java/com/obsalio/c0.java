// Stand-in for the Obsalio push SDK (not served): its push manager; records what was opened, clicked and dismissed (nothing is reported).
package com.obsalio;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class c0 {

    private final ObsalioLogger logger = ObsalioKoinJavaComponent.get(ObsalioLogger.class);

    /** A push was opened: its deep link, if any, is opened. */
    public void b(Context context, ObsalioPushObject push) {
        logger.d("push opened: " + (push == null ? null : push.getPushId()));
        if (push != null && push.getDeeplink() != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(push.getDeeplink()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setPackage(context.getPackageName());
            try {
                context.startActivity(intent);
            } catch (RuntimeException e) {
                logger.e("no screen for " + push.getDeeplink());
            }
        }
    }

    /** A button of an interactive push was clicked. */
    public void a(Context context, ObsalioPushObject push, ObsalioInteractiveAction action, int notificationId) {
        logger.d("push button " + (action == null ? null : action.getId()) + " of notification " + notificationId);
    }

    /** A push was dismissed. */
    public void a(ObsalioPushObject push, int notificationId) {
        logger.d("push dismissed, notification " + notificationId);
    }

    /** A carousel push was opened at the given item. */
    public void a(Context context, ObsalioPushObject push, int notificationId, int index) {
        logger.d("carousel item " + index + " of notification " + notificationId);
        b(context, push);
    }
}
