package com.zenmefen.oim.dialog.alert;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvevex.AveaOIM.R;

import unnamed.DialogButtonClickListener;

/**
 * Alert dialog with an optional image, a positive button, an optional negative button and an
 * optional auto-dismiss timer.
 */
public class OIMAlertFragmentImageDialog extends BaseAlertFragmentDialog {

    public Handler dismissHandler;
    public Runnable dismissRunnable;

    /**
     * A drawable of -1 hides the image; a dismissTime of zero or less disables the timer; a null
     * negativeLabel hides the negative button.
     */
    public static OIMAlertFragmentImageDialog newInstance(String title, String message, int drawable, String positiveLabel, String negativeLabel, int dismissTime) {

        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        args.putInt("drawable", drawable);
        args.putString("positive", positiveLabel);
        args.putString("negative", negativeLabel);
        args.putInt("dismissTime", dismissTime);

        OIMAlertFragmentImageDialog fragment = new OIMAlertFragmentImageDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Removes the pending auto-dismiss, so the callback cannot fire after the dialog is already
     * gone or stopped; it does nothing if no timer was ever posted.
     */
    public final void cancelDismissTimer() {
        if (dismissHandler != null && dismissRunnable != null) {
            dismissHandler.removeCallbacks(dismissRunnable);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.custom_alert_dialog_logo, container, false);
        Bundle args = getArguments();
        String title = args.getString("title", null);
        String message = args.getString("message", null);
        // -1 is the "no image" marker, matching the check below.
        int drawable = args.getInt("drawable", -1);
        String positiveLabel = args.getString("positive", null);
        String negativeLabel = args.getString("negative", null);
        int dismissTime = args.getInt("dismissTime", 0);
        ImageView image = rootView.findViewById(R.id.iv_logo);
        TextView titleText = rootView.findViewById(R.id.tv_title);
        TextView messageText = rootView.findViewById(R.id.tv_msg);
        TextView negative = rootView.findViewById(R.id.tv_negative);
        TextView positive = rootView.findViewById(R.id.tv_positive);
        if (drawable != -1) {
            image.setImageResource(drawable);
        } else {
            image.setVisibility(View.GONE);
        }
        // A null title falls back to the shared app dialog title; an empty string is shown as it
        // is.
        if (title == null) {
            titleText.setText(requireContext().getResources().getString(R.string.app_dialogs_title));
        } else {
            titleText.setText(title);
        }
        messageText.setText(message);
        // A null positive label falls back to the standard OK text.
        if (positiveLabel == null) {
            positiveLabel = requireContext().getResources().getString(R.string.AlertDialog_OKButton);
        }
        positive.setText(positiveLabel);
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read after dismissing, so a callback that opens another dialog
                // does not stack on this one.
                OIMAlertFragmentImageDialog.this.dismissAllowingStateLoss();
                DialogButtonClickListener alertCallback = OIMAlertFragmentImageDialog.this.clickListener;
                if (alertCallback != null) {
                    alertCallback.onPositive(0);
                }
            }
        });
        // Without a label the negative button is hidden and no listener is attached.
        if (negativeLabel != null) {
            negative.setText(negativeLabel);
            negative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OIMAlertFragmentImageDialog.this.dismiss();
                    DialogButtonClickListener alertCallback = OIMAlertFragmentImageDialog.this.clickListener;
                    if (alertCallback != null) {
                        alertCallback.onNegative(0);
                    }
                }
            });
        } else {
            negative.setVisibility(View.GONE);
        }
        if (dismissTime > 0) {
            // Auto-dismiss after the given delay, reported as a positive answer
            this.dismissHandler = new Handler();
            this.dismissRunnable = new Runnable() {
                @Override
                public void run() {
                    OIMAlertFragmentImageDialog.this.dismiss();
                    DialogButtonClickListener alertCallback = OIMAlertFragmentImageDialog.this.clickListener;
                    if (alertCallback != null) {
                        alertCallback.onPositive(0);
                    }
                }
            };
            // The delay is in milliseconds; for example, 3000 closes the dialog after three
            // seconds and reports onPositive(0), the same as a tap on the positive button.
            this.dismissHandler.postDelayed(this.dismissRunnable, dismissTime);
        }
        return rootView;
    }

    /**
     * The timer is cancelled on every dismissal path, so a button tap followed by the timer cannot
     * report the answer twice.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        cancelDismissTimer();
        super.onDismiss(dialog);
    }

    /**
     * The timer is also cancelled when stopped, so the runnable never dismisses a fragment that is
     * no longer started.
     */
    @Override
    public void onStop() {
        cancelDismissTimer();
        super.onStop();
    }
}
