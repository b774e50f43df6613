package com.zenmefen.oim.newlogin.tutorial;

import android.app.Activity;
import android.app.AlertDialog;

import com.obvevex.AveaOIM.R;

/**
 * One step of the FAB tutorial: moving the FAB. The next step runs when it is closed.
 */
public final class DialogFabFloatTutorial {

    private DialogFabFloatTutorial() {
    }

    public static void show(Activity activity, Runnable onClosed) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.fab_tutorial_title)
                .setMessage(R.string.fab_tutorial_float)
                .setCancelable(false)
                .setPositiveButton(R.string.fab_tutorial_next, (dialog, which) -> {
                    dialog.dismiss();
                    if (onClosed != null) {
                        onClosed.run();
                    }
                })
                .show();
    }
}
