package com.tt.ohm.dialog.alert;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.zenmefen.oim.dialog.alert.OimAlertDialog;
import com.obvevex.AveaOIM.R;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * Dialog for editing a partial payment amount, split into an integer field and a decimal field,
 * capped at the total amount.
 */
public class AmountChangeDialogFragment extends DialogFragment {

    public static final String TAG = " amountChangeDialogFragment";

    private String partialPaymentAmount;
    private String totalAmount;
    public static final String KEY_PARTIAL_PAYMENT_AMOUNT = "partial-payment-amount";
    public static final String KEY_TOTAL_AMOUNT = "totalAmount";
    private AmountChangeListener listener;  // listener for returning updated amount

    private boolean resumed = false;  // flag to indicate dialog is alive on screen

    // Method to create new instance of this fragment with arguments
    public static AmountChangeDialogFragment newInstance(String partialPaymentAmount, String totalAmount) {
        AmountChangeDialogFragment fragment = new AmountChangeDialogFragment();
        Bundle args = new Bundle();
        args.putString(KEY_PARTIAL_PAYMENT_AMOUNT, partialPaymentAmount);
        args.putString(KEY_TOTAL_AMOUNT, totalAmount);
        fragment.setArguments(args);        // attach arguments to fragment
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retrieve arguments
        if (getArguments() != null) {
            partialPaymentAmount = getArguments().getString(KEY_PARTIAL_PAYMENT_AMOUNT);
            totalAmount = getArguments().getString(KEY_TOTAL_AMOUNT);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the dialog's XML layout
        View view = inflater.inflate(R.layout.alert_dialog_faturalar_input, container, false);
        // Setup views and actions
        setupViews(view);
        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // Not cancelable, so the dialog closes only through the two buttons, which also reset the
        // active flag.
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        return dialog;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast requires the parent fragment to implement AmountChangeListener; otherwise
        // attach fails with ClassCastException, and with no parent fragment the listener is null.
        listener = (AmountChangeListener) getParentFragment();      // Set up listener from parent
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        // Handle dialog being cancelled
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Mark dialog as active
        resumed = true;
    }

    // Setup UI elements and handle user actions
    private void setupViews(View view) {
        TextView messageBox = view.findViewById(R.id.pop_up_messageBox);
        messageBox.setText(getResources().getString(R.string.degistirilmekistenentutargiriniz));

        EditText integerPart = view.findViewById(R.id.edit_text_integer);
        EditText decimalPart = view.findViewById(R.id.edit_text_decimal);

        // Split and populate existing payment amount
        if (partialPaymentAmount.contains(",")) {
            String[] parts = partialPaymentAmount.split(",");
            integerPart.setText(parts[0]);
            decimalPart.setText(parts[1]);
        } else {
            integerPart.setText(partialPaymentAmount);
            decimalPart.setText("00");
        }

        // Format the integer part automatically
        integerPart.addTextChangedListener(new TextWatcher() {
            boolean isFormatting = false;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Replacing the text below triggers this watcher again; the flag stops that
                // re-entry from looping.
                if (isFormatting) return;
                isFormatting = true;

                // Remove non-digit characters and format with grouping
                String cleanString = s.toString().replaceAll("[^\\d]", "");
                if (cleanString.length() == 0) {
                    isFormatting = false;
                    return;
                }

                // German grouping uses dots, so the digits 1234567 come out as "1.234.567", and
                // those dots are removed again at the next edit.
                double value = Double.parseDouble(cleanString);
                NumberFormat formatter = NumberFormat.getInstance(Locale.GERMAN);
                formatter.setGroupingUsed(true);
                String formatted = formatter.format(value);

                s.replace(0, s.length(), formatted);
                isFormatting = false;
            }
        });

        Button positiveButton = view.findViewById(R.id.pop_up_tamamButton);
        Button negativeButton = view.findViewById(R.id.pop_up_vazgecButton);

        positiveButton.setText(getResources().getString(R.string.tamam));
        negativeButton.setText(getResources().getString(R.string.vazgec));

        negativeButton.setVisibility(View.VISIBLE);


        negativeButton.setOnClickListener(v -> {
            dismiss();
            resumed = false;
        });

        // Handle confirm/tamam button
        positiveButton.setOnClickListener(v -> {
            // The dots and commas added by grouping are stripped before parsing, e.g. "1.234" and
            // "50" give "1234.50".
            String integerStr = integerPart.getText().toString().trim().replace(".", "").replace(",", "");
            String decimalStr = decimalPart.getText().toString().trim().replace(".", "").replace(",", "");

            if (!integerStr.isEmpty() && !decimalStr.isEmpty()) {
                String newAmount = integerStr + "." + decimalStr;

                float newAmountFloat = Float.valueOf(newAmount);
                // The total is expected with a comma decimal separator, which is turned into a dot
                // so Float can parse it.
                float totalAmountFloat = Float.valueOf(totalAmount.replace(",", "."));

                // An amount above the total shows a message and leaves the dialog open without
                // notifying the listener.
                if (newAmountFloat > totalAmountFloat) {
                    OimAlertDialog.Builder infoDialog = OimAlertDialog.builder();
                    infoDialog
                            .messageRes(R.string.max_amount)
                            .show(getActivity());

                    return;
                }

                // The listener receives a dot-separated string, not the comma format this dialog
                // was given.
                listener.onAmountChanged(newAmount);        // Pass updated amount to listener
                dismiss();
                resumed = false;
            } else {
                OimAlertDialog.Builder infoDialog = OimAlertDialog.builder();
                infoDialog
                        .messageRes(R.string.must_number)
                        .show(getActivity());
            }
        });
    }

    // Getter to check if dialog is currently active
    public boolean isDialogActive() {
        return resumed;
    }

    // Listener interface to notify parent about amount changes
    public interface AmountChangeListener {
        void onAmountChanged(String newAmount);
    }
}
