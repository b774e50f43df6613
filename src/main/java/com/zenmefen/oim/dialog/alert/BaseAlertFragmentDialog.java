package com.zenmefen.oim.dialog.alert;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.zenmefen.oim.dialog.BaseDialogFragment;

import unnamed.DialogButtonClickListener;

public class BaseAlertFragmentDialog extends BaseDialogFragment {

    protected DialogButtonClickListener clickListener;

    protected static final String KEY_TITLE = "title";
    protected static final String KEY_MESSAGE = "message";
    protected static final String KEY_OPTION_MESSAGE = "option-message";
    protected static final String KEY_POSITIVE = "positive";
    protected static final String KEY_NEGATIVE = "negative";
    protected static final String KEY_NEUTRAL = "neutral";
    protected static final String KEY_DISMISS_TIME = "dismissTime";

    public void setClickListener(DialogButtonClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Fails fast if no listener is set, so a dialog is never shown whose buttons can report to
     * nobody.
     */
    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        if (clickListener == null) {
            throw new IllegalArgumentException("DialogButtonClickListener cannot be null. Use setClickListener()");
        }

        super.show(manager, tag);
    }
}
