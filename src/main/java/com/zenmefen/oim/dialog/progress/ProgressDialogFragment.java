package com.zenmefen.oim.dialog.progress;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.obvevex.AveaOIM.R;

import unnamed.IProgressDialogDismissListener;
import unnamed.ThemeColorHelper;

public class ProgressDialogFragment extends DialogFragment {

    public static final String TAG = "ProgressDialogFragment";

    // Keys
    private static final String KEY_MESSAGE = "message";
    private static final String KEY_CANCELLABLE = "cancellable";
    private static final String KEY_IS_SHOWING = "isShowing";

    private IProgressDialogDismissListener dismissListener;

    /**
     * Indicates if the dialog is showing.
     */
    private boolean isShowing;

    /**
     * Initiates the instance of {@link ProgressDialogFragment}
     */
    public static ProgressDialogFragment newInstance(String message, boolean cancellable) {

        Bundle args = new Bundle();
        args.putString(KEY_MESSAGE, message);
        args.putBoolean(KEY_CANCELLABLE, cancellable);

        ProgressDialogFragment progressDialogFragment = new ProgressDialogFragment();
        progressDialogFragment.setArguments(args);
        return progressDialogFragment;
    }

    /**
     * Fragment's lifecycle methods starts here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance is retained across configuration changes, so the dismiss listener and the
        // isShowing flag survive rotation.
        setRetainInstance(true);
        // Whether back press cancels comes from the factory argument; touches outside are blocked
        // separately in onCreateDialog.
        setCancelable(getArguments().getBoolean(KEY_CANCELLABLE));
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.custom_progress_dialog, container, false);
        ProgressBar progressBar = view.findViewById(R.id.progressBar);

        // Update the color to match with theme color.
        progressBar.getIndeterminateDrawable().setColorFilter(ThemeColorHelper.getThemeColor(getContext()), PorterDuff.Mode.SRC_ATOP);

        TextView progressText = view.findViewById(R.id.tvProgressText);

        String message = getArguments().getString(KEY_MESSAGE);
        // An empty or null message leaves whatever text the layout defines.
        if (!TextUtils.isEmpty(message)) {
            progressText.setText(message);
        }
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The flag is saved so it can be restored in onActivityCreated when the fragment is
        // rebuilt.
        outState.putBoolean(KEY_IS_SHOWING, isShowing);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (savedInstanceState != null) {
            isShowing = savedInstanceState.getBoolean(KEY_IS_SHOWING, false);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // Cleared here as well as in dismiss(), so a back press or other cancel also resets the
        // flag and reaches the listener.
        isShowing = false;
        if (dismissListener != null) {
            dismissListener.onDismissed();
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // A listener is required before showing so every show is matched by an onDismissed
        // callback.
        if (dismissListener == null) {
            throw new IllegalStateException("IProgressDialogDismissListener cannot be null. Use setDismissListener()");
        }
        // Set before super.show so isShowing() is true as soon as the show is requested.
        isShowing = true;
        super.show(manager, tag);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Reset after super.dismiss, which also leads to onDismiss; setting false twice is
        // harmless.
        isShowing = false;
    }

    @Override
    public void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
        isShowing = false;
    }

    /**
     * Sets the {@link IProgressDialogDismissListener}
     */
    public void setDismissListener(IProgressDialogDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * Returns if the dialog visible or not.
     */
    public boolean isShowing() {
        return isShowing;
    }
}
