/*
 * Static helper that shows one tutorial step as an alert. The dialog cannot be cancelled, so the
 * only way out is the button, and the button always runs the next step; the steps are chained by
 * passing each one the Runnable that shows the step after it.
 */
package com.zenmefen.oim.newlogin.tutorial;

import android.app.Activity;
import android.app.AlertDialog;

import androidx.annotation.StringRes;

import com.obvevex.AveaOIM.R;

/**
 * One step of the FAB tutorial: the FAB and what it is for, moving it, or its login preferences.
 * The next step runs when it is closed.
 */
public final class DialogFabInfoTutorial {

    private DialogFabInfoTutorial() {
    }

    /**
     * Shows the first step's message, the FAB info.
     */
    public static void show(Activity activity, Runnable onClosed) {
        show(activity, R.string.fab_tutorial_info, onClosed);
    }

    public static void show(Activity activity, @StringRes int message, Runnable onClosed) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.fab_tutorial_title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.fab_tutorial_next, (dialog, which) -> {
                    dialog.dismiss();
                    // Null marks the last step, where closing simply ends the tutorial.
                    if (onClosed != null) {
                        onClosed.run();
                    }
                })
                .show();
    }
}
