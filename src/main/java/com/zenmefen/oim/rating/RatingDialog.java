package com.zenmefen.oim.rating;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.dialog.BaseDialogFragment;

import unnamed.RatingDialogListener;

/**
 * Dialog asking the user to rate the app, with "rate it" and "later" actions reported to an
 * optional listener.
 */
public class RatingDialog extends BaseDialogFragment {

    private RatingDialogListener listener;

    /**
     * Arguments start empty; setting them still lets the fragment be recreated through its
     * no-argument constructor.
     */
    public static RatingDialog newInstance() {
        final Bundle args = new Bundle();
        RatingDialog dialog = new RatingDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View dialog = inflater.inflate(R.layout.custom_alert_dialog_logo, container, false);
        TextView title = dialog.findViewById(R.id.tv_title);
        TextView message = dialog.findViewById(R.id.tv_msg);
        TextView rateIt = dialog.findViewById(R.id.tv_positive);
        TextView later = dialog.findViewById(R.id.tv_negative);
        ImageView logoImage = dialog.findViewById(R.id.iv_logo);

        title.setText(R.string.rating_title_text);
        message.setText(R.string.rating_message_text);
        rateIt.setText(R.string.action_rate_it);
        later.setText(R.string.action_later);

        // Dismissal happens before the callback and tolerates saved state, so a click after
        // onSaveInstanceState does not throw.
        rateIt.setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (listener != null) listener.onRateClick();
        });

        later.setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (listener != null) listener.onLaterClick();
        });
        logoImage.setImageResource(R.drawable.giris_logo);
        return dialog;
    }

    /**
     * The listener is a plain field and is not restored after recreation, so callbacks stop until
     * it is set again.
     */
    public void setListener(RatingDialogListener listener) {
        this.listener = listener;
    }
}
