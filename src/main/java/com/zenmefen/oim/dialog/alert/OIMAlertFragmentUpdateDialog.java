package com.zenmefen.oim.dialog.alert;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.obvevex.AveaOIM.R;

/**
 * Update prompt whose layout, optional or forced, depends on which factory method created it.
 */
public class OIMAlertFragmentUpdateDialog extends BaseAlertFragmentDialog {

    // Set by the factory methods; each instance selects its layout from its own arguments
    public static boolean optionalUpdate;

    /**
     * Factory for the optional update: a negative button is shown if negativeLabel is non-null.
     */
    public static OIMAlertFragmentUpdateDialog newInstance(String action, String message, String positiveLabel, String negativeLabel) {
        Bundle args = new Bundle();
        args.putString("title", action);
        args.putString("message", message);
        args.putString("positive", positiveLabel);
        args.putString("negative", negativeLabel);
        args.putBoolean("optionalUpdate", true);
        OIMAlertFragmentUpdateDialog fragment = new OIMAlertFragmentUpdateDialog();
        fragment.setArguments(args);
        // The flag is static and records only the most recent factory call; the layout is taken
        // from the arguments stored above.
        optionalUpdate = true;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView;
        // The force_update layout may lack a negative button or a checkbox, which is why both are
        // null-checked below.
        if (getArguments().getBoolean("optionalUpdate", optionalUpdate)) {
            rootView = inflater.inflate(R.layout.optional_update_dialog, container, false);
        } else {
            rootView = inflater.inflate(R.layout.force_update_dialog, container, false);
        }
        Bundle args = getArguments();
        String title = args.getString("title", null);
        String message = args.getString("message", null);
        String positiveLabel = args.getString("positive", null);
        String negativeLabel = args.getString("negative", null);

        TextView titleTextView = rootView.findViewById(R.id.tv_title);
        TextView messageTextView = rootView.findViewById(R.id.tv_forceupdate_msg);

        TextView negative = rootView.findViewById(R.id.tv_negative);
        TextView positive = rootView.findViewById(R.id.tv_positive);
        final CheckBox checkBox = rootView.findViewById(R.id.cb_forceupdate_showagain);

        // Unlike the image dialog, an empty title here also falls back to the default title.
        if (TextUtils.isEmpty(title)) {
            titleTextView.setText(requireContext().getResources().getString(R.string.app_dialogs_title));
        } else {
            titleTextView.setText(title);
        }
        messageTextView.setText(message);
        if (positiveLabel == null) {
            positiveLabel = requireContext().getResources().getString(R.string.AlertDialog_OKButton);
        }
        positive.setText(positiveLabel);
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The onPositive argument is 1 when the "show again" checkbox is ticked and 0
                // otherwise, or when the layout has no checkbox.
                OIMAlertFragmentUpdateDialog.this.dismiss();
                if (OIMAlertFragmentUpdateDialog.this.clickListener == null) {
                    return;
                }
                if (checkBox == null || !checkBox.isChecked()) {
                    OIMAlertFragmentUpdateDialog.this.clickListener.onPositive(0);
                } else {
                    OIMAlertFragmentUpdateDialog.this.clickListener.onPositive(1);
                }
            }
        });
        // The negative view is optional in the layout, so a missing view is simply skipped.
        if (!(negative == null)) {
            if (negativeLabel != null) {
                negative.setText(negativeLabel);
                negative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        OIMAlertFragmentUpdateDialog.this.dismiss();
                        if (OIMAlertFragmentUpdateDialog.this.clickListener == null) {
                            return;
                        }
                        if (checkBox == null || !checkBox.isChecked()) {
                            OIMAlertFragmentUpdateDialog.this.clickListener.onNegative(0);
                        } else {
                            OIMAlertFragmentUpdateDialog.this.clickListener.onNegative(1);
                        }
                    }
                });
            } else {
                negative.setVisibility(View.GONE);
            }
        }

        return rootView;
    }

    /**
     * Factory for the forced update: there is no negative label, so the negative button is never
     * shown.
     */
    public static OIMAlertFragmentUpdateDialog newInstance(String action, String message, String positiveLabel) {
        Bundle args = new Bundle();
        args.putString("title", action);
        args.putString("message", message);
        args.putString("positive", positiveLabel);
        args.putString("negative", null);
        args.putBoolean("optionalUpdate", false);
        OIMAlertFragmentUpdateDialog fragment = new OIMAlertFragmentUpdateDialog();
        fragment.setArguments(args);
        optionalUpdate = false;
        return fragment;
    }
}
