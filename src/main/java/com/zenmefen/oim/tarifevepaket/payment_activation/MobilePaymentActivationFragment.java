/*
 * A dialog fragment whose layout holds a close button that dismisses it; it keeps no state and
 * takes no arguments.
 */
package com.zenmefen.oim.tarifevepaket.payment_activation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import unnamed.FragmentMobilePaymentActivationBinding;

/**
 * Tells that a purchase needs the line's mobile payment to be activated.
 */
public class MobilePaymentActivationFragment extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentMobilePaymentActivationBinding binding = FragmentMobilePaymentActivationBinding.inflate(inflater, container, false);
        // Closing only dismisses the dialog; nothing else runs.
        binding.buttonClose.setOnClickListener(v -> dismiss());
        return binding.getRoot();
    }
}
