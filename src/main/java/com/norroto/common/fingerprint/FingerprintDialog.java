package com.norroto.common.fingerprint;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import unnamed.AuthenticationCallback;
import unnamed.FingerprintAuthenticator;
import com.obvevex.AveaOIM.R;

/**
 * Fingerprint prompt dialog; the caller must set a callback before show, and the callback's
 * methods are called on success, failure or cancel.
 */
public class FingerprintDialog extends DialogFragment {

    /**
     * Delay before the prompt text comes back after an error.
     */
    private static final int RETRY_TIMEOUT = 3000; // in millis

    private FingerprintAuthenticator authenticator;
    private FingerprintCallback callback;
    private ImageView iconView;
    private TextView descriptionView;
    private TextView cancelButton;

    private Handler handler;
    private Runnable resetRunnable;

    private Vibrator vibrator;

    /**
     * Cleared by any success, failure or error; onHelp then decides between the locked state and
     * ending the dialog with a failure.
     */
    private boolean retryAllowed = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The retained instance keeps the authenticator, handler and callback across configuration
        // changes.
        setRetainInstance(true);
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Material_Dialog_NoActionBar);

        handler = new Handler();
        // The view may be gone when the delayed reset fires, so the prompt is only shown when a
        // view exists.
        resetRunnable = () -> {
            if (descriptionView != null) {
                showPrompt();
            }
        };

        vibrator = (Vibrator) requireContext().getSystemService(Context.VIBRATOR_SERVICE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fingerprint_dialog, container, false);
        descriptionView = rootView.findViewById(R.id.tvFingerprintDescription);
        iconView = rootView.findViewById(R.id.ivFingerprintIcon);
        cancelButton = rootView.findViewById(R.id.tvCancel);
        if (cancelButton != null) {
            cancelButton.setOnClickListener(v -> {
                // The callback is non-null here, because show refuses to run without one.
                callback.onCancel();
                cancelTimeout();
                dismiss();
            });
        }
        return rootView;
    }

    public void setCallback(FingerprintCallback callback) {
        this.callback = callback;
    }

    private void startAuthentication() {
        // Without a context there is nothing to authenticate against, so it returns quietly.
        if (getContext() == null) {
            return;
        }

        authenticator = FingerprintAuthenticator.create(requireContext(), new AuthenticationCallback() {
            @Override
            public void onSucceeded(FingerprintManager.CryptoObject cryptoObject) {
                retryAllowed = false;
                cancelTimeout();
                // State loss is allowed because this callback may arrive after the host saved its
                // state.
                dismissAllowingStateLoss();
                callback.onSuccess();
            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onStopped() {

            }

            @Override
            public void onFailed() {
                retryAllowed = false;
            }

            @Override
            public void onError(int errorCode, CharSequence errString) {
                retryAllowed = false;
                vibrate();
                // After an error the no-match state shows for 3000 ms before the prompt returns;
                // any pending reset is cancelled first, so only one is ever queued.
                showNoMatch();
                cancelTimeout();
                scheduleTimeout();
            }

            @Override
            public void onHelp(int helpCode, String helpString) {
                // While retry is still allowed, help events show the locked state; after any
                // failure or error they end the dialog as a failure.
                if (retryAllowed) {
                    showLockedState();
                } else {
                    vibrate();
                    cancelTimeout();
                    dismiss();
                    callback.onFailure();
                }
            }
        });
        authenticator.start();
    }

    private void resumeAuthentication() {
        // Reuses the authenticator made earlier, so a resume restarts the same session rather than
        // building a new one.
        if (authenticator != null) {
            authenticator.start();
        } else {
            startAuthentication();
        }
    }

    private void showLockedState() {
        descriptionView.setText(getString(R.string.FINGERPRINT_tarayici_locked));
        iconView.setImageResource(R.drawable.ic_fingerprint_red);
        cancelButton.setText(getString(R.string.FINGERPRINT_dialog_tamam));
    }

    private void showPrompt() {
        descriptionView.setText(getString(R.string.FINGERPRINT_dogrulama_icin_parmak_izi));
        iconView.setImageResource(R.drawable.ic_fingerprint_black);
    }

    private void showNoMatch() {
        iconView.setImageResource(R.drawable.ic_fingerprint_red);
        descriptionView.setText(R.string.FINGERPRINT_eslesme_yok);
    }

    @Override
    public void onResume() {
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Dialog windows wrap content by default; this widens the dialog to the full screen.
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
        resumeAuthentication();
        super.onResume();
    }

    @Override
    public void onStop() {
        cancelTimeout();
        // Scanning stops whenever the dialog is not visible, and onResume starts it again.
        stopAuthentication();
        super.onStop();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Checked here so the missing callback fails at once, not later inside an auth event.
        if (callback == null) {
            throw new IllegalArgumentException("FingerprintCallback cannot be null. Use setCallback()");
        }
        super.show(manager, tag);
    }

    private void stopAuthentication() {
        if (authenticator != null) {
            authenticator.stop();
        }
    }

    private void cancelTimeout() {
        if (handler != null && resetRunnable != null) {
            handler.removeCallbacks(resetRunnable);
        }
    }

    private void scheduleTimeout() {
        if (handler != null && resetRunnable != null) {
            handler.postDelayed(resetRunnable, RETRY_TIMEOUT);
        }
    }

    private void vibrate() {
        if (vibrator != null) {
            // Short 100 ms buzz for errors and final failures.
            vibrator.vibrate(100);
        }
    }

    public interface FingerprintCallback {
        void onSuccess();

        void onFailure();

        default void onCancel() {
        }
    }

}
