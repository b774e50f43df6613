package com.zenmefen.oim.newlogin.tutorial;

import android.app.Activity;
import android.app.AlertDialog;

import com.obvevex.AveaOIM.R;

/**
 * One step of the FAB tutorial: the FAB and what it is for. The next step runs when it is closed.
 */
public final class DialogFabInfoTutorial {

    private DialogFabInfoTutorial() {
    }

    public static void show(Activity activity, Runnable onClosed) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.fab_tutorial_title)
                .setMessage(R.string.fab_tutorial_info)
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
