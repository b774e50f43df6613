/*
 * Shows a dialog that lists a comma-separated country text, one country per line. The text comes
 * from the fragment arguments that newInstance sets.
 */
package com.zenmefen.oim.tarifevepaket;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.obvevex.AveaOIM.R;

/**
 * Lists the countries a roaming package is valid in; the package gives them as one text, the
 * countries separated by commas.
 */
public class RoamingPackagesCountries extends DialogFragment {

    private static final String ARG_COUNTRIES = "countries";

    /**
     * The text travels in the arguments, so it survives the fragment being recreated.
     */
    public static RoamingPackagesCountries newInstance(String countries) {
        Bundle args = new Bundle();
        args.putString(ARG_COUNTRIES, countries);
        RoamingPackagesCountries fragment = new RoamingPackagesCountries();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without arguments or text the message is empty, and the dialog still opens.
        String countries = getArguments() != null ? getArguments().getString(ARG_COUNTRIES) : null;
        StringBuilder text = new StringBuilder();
        if (countries != null) {
            // Entries that are empty after trimming are dropped, so "A, ,B," shows A and B on two
            // lines.
            for (String country : countries.split(",")) {
                if (!country.trim().isEmpty()) {
                    // A newline goes before every kept country except the first, so there is no
                    // leading or trailing blank line.
                    if (text.length() > 0) {
                        text.append('\n');
                    }
                    text.append(country.trim());
                }
            }
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.package_detail_countries)
                .setMessage(text.toString())
                .setPositiveButton(R.string.tamam, null)
                .create();
    }
}
