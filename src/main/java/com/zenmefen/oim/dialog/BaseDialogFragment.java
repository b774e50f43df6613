package com.zenmefen.oim.dialog;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import unnamed.ThemeProvider;

/**
 * Applies the theme from ThemeProvider with no title bar to every dialog built on this class.
 */
public class BaseDialogFragment extends DialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, ThemeProvider.getInstance().getDialogTheme());
    }
}
