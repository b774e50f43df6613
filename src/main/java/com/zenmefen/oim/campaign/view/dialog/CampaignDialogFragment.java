package com.zenmefen.oim.campaign.view.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenmefen.oim.R;
import com.zenmefen.oim.dialog.BaseFragmentDialog;

import java.lang.ref.WeakReference;

import unnamed.CampaignActionHandler;
import unnamed.CampaignData;
import unnamed.CampaignResultCallback;

/**
 * Confirmation dialog for a campaign; up to two buttons each run an action code through the
 * campaign action handler.
 */
public class CampaignDialogFragment extends BaseFragmentDialog {

    CampaignResultCallback listener;

    public void setListener(CampaignResultCallback listener) {
        this.listener = listener;
    }

    /**
     * Action codes and the for-me flag go into the arguments so they survive the fragment being
     * recreated.
     */
    public static CampaignDialogFragment newInstance(CampaignData data,
                                                     String confirmMessage,
                                                     String positiveText,
                                                     String negativeText,
                                                     int positiveAction,
                                                     int negativeAction, boolean isForMe) {
        Bundle args = new Bundle();
        args.putParcelable("campaign_model", data);
        args.putString("message", confirmMessage);
        args.putString("positive", positiveText);
        args.putInt("f_act", positiveAction);
        args.putString("negative", negativeText);
        args.putInt("s_act", negativeAction);
        args.putBoolean("for_me", isForMe);

        CampaignDialogFragment fragment = new CampaignDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The dialog cannot be cancelled, so the user must pick one of the buttons shown.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_campaign, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        final CampaignData data = bundle.getParcelable("campaign_model");

        String confirmMessage = bundle.getString("message", null);
        String firstButtonText = bundle.getString("positive", null);
        String secondButtonText = bundle.getString("negative", null);
        // A missing action key reads as 0.
        final int firstActionPosition = bundle.getInt("f_act");
        final int secondActionPosition = bundle.getInt("s_act");

        TextView titleTextView = (TextView) view.findViewById(R.id.dialog_title);
        TextView messageTextView = (TextView) view.findViewById(R.id.dialog_message);
        TextView firstButtonTextView = (TextView) view.findViewById(R.id.dialog_positive_button);
        TextView secondButtonTextView = (TextView) view.findViewById(R.id.dialog_negative_button);

        titleTextView.setText(context.getResources().getString(R.string.campaign_dialog_title));
        messageTextView.setText(confirmMessage);

        // A button without text is hidden instead of showing an empty label.
        if (!TextUtils.isEmpty(firstButtonText)) {
            firstButtonTextView.setText(firstButtonText);
            firstButtonTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                    // The dialog is dismissed before the action runs; the action reads its
                    // arguments and context afterwards.
                    applyAction(firstActionPosition, data);
                }
            });
        } else {
            firstButtonTextView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(secondButtonText)) {
            secondButtonTextView.setText(secondButtonText);
            secondButtonTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                    applyAction(secondActionPosition, data);
                }
            });
        } else {
            secondButtonTextView.setVisibility(View.GONE);
        }

        // With no button text at all, the first button becomes a single close button that also
        // finishes the host activity.
        if (TextUtils.isEmpty(firstButtonText) && TextUtils.isEmpty(secondButtonText)) {
            firstButtonTextView.setVisibility(View.VISIBLE);
            firstButtonTextView.setText(R.string.tamam);
            firstButtonTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                    ((Activity) context).finish();
                }
            });
        }
    }

    final void applyAction(int action, CampaignData data) {
        // The handler gets only a weak reference to the activity so it does not keep a closed
        // screen in memory.
        WeakReference<Activity> weakReference = new WeakReference<>(((Activity) context));
        CampaignActionHandler handler = CampaignActionHandler
                .create(weakReference, action,
                        data,
                        getArguments().getBoolean("for_me", false));
        // Results are passed to the listener set through setListener; if no listener is set, for
        // example after the dialog is recreated, results are dropped.
        handler.setCallback(new CampaignResultCallback() {
            @Override
            public void onResult(boolean success) {
                if (listener != null) listener.onResult(success);
            }

            @Override
            public void onFailure() {
                if (listener != null) listener.onFailure();
            }

            @Override
            public void onFinish() {
                if (listener != null) listener.onFinish();
            }

        });
    }

}
