package com.tt.ohm.dialog.alert;

import androidx.fragment.app.FragmentManager;

import com.tt.ohm.dialog.BaseDialogFragment;

import unnamed.IDialogButtonClickListener;

/**
 * Base for alert dialogs that report button clicks through IDialogButtonClickListener; subclasses
 * use the keys below for their arguments.
 */
public class BaseAlertDialogFragment extends BaseDialogFragment {

    protected static final String CANCELABLE = "cancelable";
    protected static final String ACTION_CODE = "action_code";
    protected static final String TITLE = "title";
    protected static final String MESSAGE = "message";
    protected static final String CONTENT = "content";

    protected IDialogButtonClickListener dialogButtonClickListener;

    public void setClickListener(IDialogButtonClickListener dialogButtonClickListener) {
        this.dialogButtonClickListener = dialogButtonClickListener;
    }

    @Override
    public void show(final FragmentManager manager, final String tag) {
        // A click listener must be set before showing, so button handling never reaches a null
        // listener.
        if (dialogButtonClickListener == null) throw new IllegalStateException("IDialogButtonClickListener cannot be null. Use setClickListener()");
        super.show(manager, tag);
    }
}
