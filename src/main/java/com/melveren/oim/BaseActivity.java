package com.melveren.oim;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.obvevex.AveaOIM.R;

import unnamed.ContextHelper;
import unnamed.ScreenTracker;
import unnamed.SessionStore;

/**
 * Base activity that tracks each screen on resume and shows alerts under the app title with a
 * single neutral button.
 */
public abstract class BaseActivity extends com.zenmefen.oim.BaseActivity {
    protected ContextHelper contextHelper;
    /** The home-internet login store: tells whether a subscriber with picture login is saved. */
    public SessionStore accountStore;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.contextHelper = ContextHelper.from(this);
        this.accountStore = SessionStore.get(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The tracked name is derived from the concrete subclass, so each screen is reported
        // separately.
        ScreenTracker.track(ScreenTracker.getScreenName(this.getClass()));
    }

    @Override
    public void showAlert(String message) {
        showAlertDialog(message, null);
    }

    @Override
    public void showAlertDialog(String message, DialogInterface.OnClickListener positiveButtonListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.ttoim));
        // The neutral button carries the positive listener; a null listener just closes the
        // dialog.
        builder.setMessage(message).setNeutralButton(R.string.tamam, positiveButtonListener)
                .create().show();
    }

    /** The screens with their own title bar hide the app's action bar. */
    public void hideActionBar() {
        setActionBarVisible(false);
    }

    /** Prepares a screen that draws its own title bar (before setContentView). */
    public void prepareActivity() {
        hideActionBar();
    }

    /** Prepares a campaign detail page, which draws its own toolbar: the app's action bar stays hidden. */
    public void setupTenureDetails() {
        hideActionBar();
    }

    public void showError(String message) {
        showAlert(message);
    }
}
