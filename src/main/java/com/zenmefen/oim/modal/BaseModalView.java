/*
 * Subclasses get their model in onCreate from the arguments, so whoever shows the modal must put
 * it under KEY_MODEL before showing it.
 */
package com.zenmefen.oim.modal;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.obvevex.AveaOIM.R;

/**
 * A full-screen modal over the screen that opens it, showing one model: the model travels in the
 * arguments under {@link #KEY_MODEL}, so it is there again when the modal is re-created.
 */
public abstract class BaseModalView<T extends Parcelable> extends DialogFragment {

    public static final String KEY_MODEL = "modal-model";

    /**
     * Set in onCreate, so it can be used from onCreateView onward.
     */
    protected T model;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets no title and the AppCompat theme without an action bar on the dialog; setStyle has
        // to run before the dialog is created, which is why it is called here.
        setStyle(STYLE_NO_TITLE, R.style.Theme_AppCompat_Light_NoActionBar);
        // requireArguments() throws when no arguments were set; arguments without this key give a
        // null model.
        model = requireArguments().getParcelable(KEY_MODEL);
    }
}
