package com.zenmefen.oim;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.zenmefen.oim.dialog.alert.OimAlertDialog;
import com.zenmefen.oim.dialog.progress.ProgressDialogFragment;
import com.google.gson.Gson;
import com.obvevex.AveaOIM.R;

import unnamed.AlertActionHandler;
import unnamed.ClipboardHelper;
import unnamed.EventTracker;
import unnamed.KeyboardUtils;
import unnamed.ScreenLogger;

public class BaseFragment extends Fragment {

    public Gson gson;
    private ProgressDialogFragment progressDialog;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gson = new Gson();
    }

    public BaseActivity requireBaseActivity() {
        return (BaseActivity) requireActivity();
    }

    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }


    public void showMessage(String message) {
        ScreenLogger.log(message);
        EventTracker.getInstance().trackScreen(getActivity(), message);
    }

    public void showAlertAction(AlertActionHandler alertActionEvent) {
        EventTracker.getInstance().track(alertActionEvent);
    }

    public void showAlertDialog(String message) {
        if (!TextUtils.isEmpty(message)) {
            OimAlertDialog.builder().setMessage(message).showIn(getFragmentManager());
        }
    }

    // Password ("şifre") messages are split into a title and a copyable first sentence.
    public void showFormattedError(String message) {
        try {
            if (!TextUtils.isEmpty(message) && isPasswordMessage(message)) {
                // Without a colon the whole message stays the title and the detail stays empty, so
                // no copy row is added.
                String title = message;
                String description = "";
                String[] titleDescription = message.split(":");
                if (titleDescription != null && titleDescription.length > 1) {
                    // Only the text between the first and second colon becomes the detail;
                    // anything after a second colon is dropped.
                    title = titleDescription[0] + ":";
                    description = titleDescription[1].trim();
                }
                // Only the first sentence is kept, e.g. "Yeni sifre: 1234. Kimseyle paylasmayin."
                // gives detail "1234".
                if (description.contains(".")) {
                    String[] descriptionArray = description.split("\\.");
                    if (descriptionArray != null && descriptionArray.length > 1) {
                        description = descriptionArray[0].trim();
                    }
                }

                OimAlertDialog.Builder alertDialogBuilder = OimAlertDialog.builder().setMessage(title).setCancelable(false);
                if (!TextUtils.isEmpty(description)) {
                    // The lambda needs an effectively final copy because description is reassigned
                    // above.
                    final String finalDescription = description;
                    alertDialogBuilder.setDetail(description, () -> ClipboardHelper.copy(requireContext(), finalDescription, getString(R.string.clipboard_copied))).setDetailEnabled(true);
                }
                alertDialogBuilder.show(getActivity());
            } else if (!TextUtils.isEmpty(message)) {
                showDefaultAlert(message);
            }
        } catch (Exception e) {
            showDefaultAlert(message);
        }
    }

    private void showDefaultAlert(String message) {
        OimAlertDialog.builder().setMessage(message).setCancelable(false).show(getActivity());
    }

    /**
     * Matches both the Turkish spelling and its ASCII form, so messages typed without "ş" are
     * caught too.
     */
    private boolean isPasswordMessage(String message) {
        return message.toLowerCase().contains("şifre") || message.toLowerCase().contains("sifre");
    }

    public void showErrorDialog(String response) {
        String errorMessage = TextUtils.isEmpty(response) ? getString(R.string.GENERIC_ERROR_MESSAGE) : response;
        // Confirming the error also leaves the screen through the host's back handling.
        OimAlertDialog.builder().setMessage(errorMessage).setCancelable(false).setPositiveButton(R.string.tamam, requireActivity()::onBackPressed).showIn(getFragmentManager());
    }

    public void setLoading(boolean loading) {
        showProgress(loading, true);
    }

    public void showLoading(Boolean show) {
        showProgress(Boolean.TRUE.equals(show), true);
    }

    public void showProgress(boolean show) {
        showProgress(show, true);
    }

    public void setProgressVisible(Boolean visible) {
        showProgress(Boolean.TRUE.equals(visible), true);
    }

    /**
     * A view model could (true) or could not (false) reach its service; without a connection the
     * user is told so.
     */
    public void onConnectedChanged(Boolean connected) {
        if (Boolean.FALSE.equals(connected)) {
            showAlertDialog(getString(R.string.Error_No_Internet_Connection));
        }
    }

    /**
     * An error text from a view model; password messages get the copyable detail row.
     */
    public void showError(String message) {
        showFormattedError(message);
    }

    public void showErrorMessage(String message) {
        showFormattedError(message);
    }

    /**
     * An information text from a view model, in a plain dialog.
     */
    public void showInfoMessage(String message) {
        showAlertDialog(message);
    }

    /**
     * Opens a link in the app that handles it (browser, store, ...).
     */
    public void openLink(String url) {
        if (!TextUtils.isEmpty(url)) {
            try {
                startActivity(new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url)));
            } catch (android.content.ActivityNotFoundException e) {
                showErrorDialog(null);
            }
        }
    }

    public void trackEvent(Object event) {
        EventTracker.getInstance().track(event);
    }

    public void logEvent(Object event) {
        trackEvent(event);
    }

    /** Shows the keyboard (true) or hides it. */
    public void setKeyboardVisible(Boolean visible) {
        if (getActivity() == null) {
            return;
        }
        if (Boolean.TRUE.equals(visible) && getActivity().getCurrentFocus() != null) {
            KeyboardUtils.show(getActivity().getCurrentFocus());
        } else {
            KeyboardUtils.hide(getActivity());
        }
    }

    /** Reports the page as a screen view of its activity. */
    public void trackScreen(String screenName) {
        if (getBaseActivity() != null) {
            getBaseActivity().trackScreen(screenName);
        }
    }

    public void sendScreenEvent(String screenName) {
        trackScreen(screenName);
    }

    /**
     * One progress dialog is created per fragment and reused; canRetry is only read when it is
     * first created.
     */
    protected void showProgress(boolean show, boolean canRetry) {
        if (show) {
            if (progressDialog == null) {
                progressDialog = ProgressDialogFragment.newInstance(getString(R.string.loading), canRetry);
                progressDialog.setDismissListener(() -> {
                });
            }
            // Checking both flags keeps a second show call from adding the same dialog twice.
            if (!progressDialog.isShowing() && !progressDialog.isVisible()) {
                progressDialog.show(getFragmentManager(), "");
            }
        } else {
            if (progressDialog != null && progressDialog.isAdded()) {
                // Allowing state loss lets loading end after onSaveInstanceState without throwing.
                progressDialog.dismissAllowingStateLoss();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ScreenLogger.log(ScreenLogger.screenName(getClass()));
    }
}
