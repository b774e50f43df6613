package com.melveren.oim.abonelik;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.obvevex.AveaOIM.R;
import com.melveren.oim.BaseFragment;

import unnamed.SubscriptionCancellationStart;

/**
 * Screen that shows the ADSL number and starts cancellation with a single button.
 */
public class AdslAbonelikIptalFragment extends BaseFragment {

    Button cancelButton;
    TextView adslNoText;
    SubscriptionCancellationStart iptalRequest;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        remoteService.setSelection(10);

        View RootView = inflater.inflate(R.layout.abonelik_iptal, container, false);
        cancelButton= (Button) RootView.findViewById(R.id.iptal_button);
        adslNoText= (TextView) RootView.findViewById(R.id.adslNotext);
        iptalRequest=new SubscriptionCancellationStart(session);

        // The label text comes from the request built on the line above, so that request must
        // exist before the label is filled.
        adslNoText.setText(iptalRequest.sessionShared.getAdslNo());

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Pressing the button passes 11 with no payload; 10 was already passed when the
                // view was created.
                remoteService.showPage(11, null);
            }
        });

        return RootView;
    }
}
