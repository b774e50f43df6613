/*
 * Keeps the attaching context in a field for subclasses, and the field stays null until onAttach
 * runs.
 */
package com.zenmefen.oim.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

/** A dialog fragment that keeps the context it is attached to. */
public class BaseFragmentDialog extends BaseDialogFragment {

    protected Context context;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }
}
