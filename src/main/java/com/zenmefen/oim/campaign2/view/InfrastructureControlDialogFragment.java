package com.zenmefen.oim.campaign2.view;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.obvevex.AveaOIM.R;

public class InfrastructureControlDialogFragment extends DialogFragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_infrastructure, container, false);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The dialog is built directly with its own theme; outside touches do not close it, though
        // back still can.
        Dialog dialog = new Dialog(requireContext(), R.style.PopupDialogTheme);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
