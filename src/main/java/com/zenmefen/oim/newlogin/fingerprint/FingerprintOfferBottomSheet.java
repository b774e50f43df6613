/*
 * showOffer creates the sheet, stores the source and the close listener in its fields and shows it
 * under a fixed tag. The view is built in code: a message and two buttons. "activate" starts the
 * activation screen with the source's incoming-screen value and then dismisses; "later" only
 * dismisses. Every dismissal ends in onDismiss, which calls the listener, so the caller hears
 * about each close whatever the button.
 */
package com.zenmefen.oim.newlogin.fingerprint;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.login.fingerprint.FingerPrintActivationActivity;

import unnamed.FingerprintSource;

/**
 * Offers the fingerprint login: "activate" opens the activation screen for the source, "later"
 * closes the sheet; the listener hears when the sheet is gone.
 */
public class FingerprintOfferBottomSheet extends BottomSheetDialogFragment {

    public interface OnClosed {
        void onClosed();
    }

    /**
     * SETTINGS is the value used when the sheet is not created through showOffer; showOffer
     * overwrites it.
     */
    private FingerprintSource source = FingerprintSource.SETTINGS;
    private OnClosed onClosed;

    public static void showOffer(FragmentManager fragmentManager, FingerprintSource source, OnClosed onClosed) {
        FingerprintOfferBottomSheet sheet = new FingerprintOfferBottomSheet();
        sheet.source = source;
        sheet.onClosed = onClosed;
        sheet.show(fragmentManager, "FingerprintOfferBottomSheet");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        // Converts 16dp to pixels: density 2.0 gives 32px, and density 1.5 gives 24px because the
        // cast truncates.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);

        TextView message = new TextView(requireContext());
        message.setText(R.string.fingerprint_offer_message);
        layout.addView(message);

        Button activate = new Button(requireContext());
        activate.setText(R.string.fingerprint_offer_activate);
        activate.setOnClickListener(v -> {
            Intent intent = new Intent(requireContext(), FingerPrintActivationActivity.class);
            // The activation screen gets the source's value under the "incomingscreen" key.
            intent.putExtra("incomingscreen", source.getIncomingScreen());
            startActivity(intent);
            // Dismissing after the start also runs onDismiss, so the listener is told about this
            // path too.
            dismiss();
        });
        layout.addView(activate);

        Button later = new Button(requireContext());
        later.setText(R.string.fingerprint_offer_later);
        later.setOnClickListener(v -> dismiss());
        layout.addView(later);
        return layout;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The listener is optional; it is called for the buttons and also for a back press or a
        // swipe, since each of these dismisses the dialog.
        if (onClosed != null) {
            onClosed.onClosed();
        }
    }
}
