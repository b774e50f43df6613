package com.norroto.common;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import unnamed.ErrorReporter;

/**
 * Dialog fragment whose show commits without state checks, so it can be shown after the host has
 * saved its state.
 */
public class StatelessDialogFragment extends DialogFragment {

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            // A commit after state save is allowed here, and the dialog may then be lost on
            // restore.
            ft.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            // Any IllegalStateException left over is reported instead of crashing the caller.
            ErrorReporter.report(e);
        }
    }
}
