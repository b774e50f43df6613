package com.tt.ohm.dialog.progress;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.obvevex.AveaOIM.R;

import unnamed.IProgressDialogDismissListener;
import unnamed.ThemeUtils;

/**
 * Progress dialog whose shown flag survives configuration changes; a dismiss listener must be set
 * before it is shown.
 */
public class ProgressDialogFragment extends DialogFragment {


    public final String tag = "ProgressDialogFragment";
    private static final String KEY_MESSAGE = "message";
    private static final String KEY_CANCELABLE = "cancelable";
    private static final String KEY_IS_SHOWN = "is-shown";


    private boolean isShown = false;
    private IProgressDialogDismissListener dismissListener;

    /**
     * Message and cancelable go into arguments so they are restored when the fragment is
     * recreated.
     */
    public static ProgressDialogFragment newInstance(String message, boolean cancelable) {
        Bundle args = new Bundle();
        args.putString(KEY_MESSAGE, message);
        args.putBoolean(KEY_CANCELABLE, cancelable);

        ProgressDialogFragment fragment = new ProgressDialogFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps the dismiss listener, which is not saved in the bundle,
        // across rotation.
        setRetainInstance(true);

        Bundle bundle = getArguments();
        // getArguments() is null unless created through newInstance, so onCreate throws for a bare
        // constructor.
        setCancelable(bundle.getBoolean(KEY_CANCELABLE, false));

        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog mDialog = super.onCreateDialog(savedInstanceState);
        // Even a cancelable dialog closes only by back press, never by touching outside.
        mDialog.setCanceledOnTouchOutside(false);
        return mDialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.loading, container, false);

        ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        int color = ThemeUtils.getPrimaryColor(getContext());
        progressBar.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);

        TextView tvMessage = (TextView) view.findViewById(R.id.tvProgressText);
        String message = getArguments().getString(KEY_MESSAGE);
        // A null or empty message keeps whatever text the layout already provides.
        if (!TextUtils.isEmpty(message)) {
            tvMessage.setText(message);
        }

        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Cleared before notifying, so the listener sees isShown() as false.
        isShown = false;

        if (dismissListener != null) {
            dismissListener.onProgressDialogDismissed();
        }
    }

    public void setDismissListener(IProgressDialogDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Failing here rather than at dismiss makes the missing listener visible at the call site.
        if (dismissListener == null) {
            throw new IllegalStateException("IProgressDialogDismissListener cannot be null. Use setDismissListener()");
        }

        super.show(manager, tag);
        // Set after super.show, so the flag stays false if show throws.
        isShown = true;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_IS_SHOWN, isShown);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        // A null bundle means a fresh view, and the current flag is kept.
        if (savedInstanceState != null)
            isShown = savedInstanceState.getBoolean(KEY_IS_SHOWN, false);
    }

    public boolean isShown() {
        return isShown;
    }
}
