/*
 * newInstance stores a title and an address. show() builds one with no address and adds HTML text
 * to the same arguments. onCreateDialog loads the address when there is one and otherwise the
 * text, in a WebView inside an AlertDialog.
 */
package com.zenmefen.oim.modal;

import android.app.Dialog;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.obvevex.AveaOIM.R;

/** An information dialog: a title over a page, loaded from its address or given as HTML text. */
public class InfoFragment extends DialogFragment {

    private static final String ARG_TITLE = "title";
    private static final String ARG_URL = "url";
    private static final String ARG_TEXT = "text";

    public static InfoFragment newInstance(String title, String url) {
        InfoFragment fragment = new InfoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    public static void show(FragmentManager manager, String title, String text) {
        InfoFragment fragment = newInstance(title, null);
        // Added to the arguments that are already set, so the text is restored with them when the
        // dialog is re-created.
        fragment.requireArguments().putString(ARG_TEXT, text);
        fragment.show(manager, "info");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = requireArguments();
        WebView page = new WebView(requireContext());
        // The address wins: when both an address and a text are set, the text is ignored.
        if (args.getString(ARG_URL) != null) {
            page.loadUrl(args.getString(ARG_URL));
        } else {
            // Falls back to an empty string when no text was given, which loads a blank page; with
            // a null base URL, relative links in the text have no base.
            page.loadDataWithBaseURL(null, args.getString(ARG_TEXT, ""), "text/html", "UTF-8", null);
        }
        // The positive button has a null listener, so it only closes the dialog.
        return new AlertDialog.Builder(requireContext())
                .setTitle(args.getString(ARG_TITLE))
                .setView(page)
                .setPositiveButton(R.string.tamam, null)
                .create();
    }
}
