package com.melveren.oim.kullanici.technicalsupport;

import com.obvevex.AveaOIM.R;
import com.melveren.oim.BaseFragment;

import unnamed.BackPressHandler;

/**
 * Asks for confirmation before leaving a problem-determination screen on back press.
 */
public class ProblemDeterminationBaseFragment extends BaseFragment implements BackPressHandler {

    private boolean exitDialogShowing = false;

    @Override
    public boolean onBackPressed() {
        // Returns false while the dialog is open, so a second back press is handled by the host as
        // a normal back.
        if (exitDialogShowing) return false;
        // The flag stays set after confirming, because the confirm callback itself calls
        // onBackPressed. That call then passes straight through.
        showExitConfirmation();
        return true;
    }

    public void showExitConfirmation() {
        // Skips the dialog when the fragment is not active, and the back press is still reported
        // as consumed.
        if (!isActive)
            return;
        exitDialogShowing = true;
        showConfirmDialog(getString(R.string.problem_detection_cancel_message), getString(R.string.onay_short), (dialog, which) -> {
            dialog.dismiss();
            baseActivity.onBackPressed();
        }, getString(R.string.vazgec), (dialog, which) -> {
            exitDialogShowing = false;
            dialog.dismiss();
        });
    }
}
