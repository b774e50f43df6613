package com.tt.ohm.faturalar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.obvevex.AveaOIM.R;
import com.tt.ohm.BaseFragment;

/**
 * Receipt menu: offers "show" and "send" for the bills passed in the arguments.
 */
public class FaturaMakbuzFragment extends BaseFragment {

    Button showButton;
    Button sendButton;
    LinearLayout feeLayout;
    boolean fromInquiry;
    boolean fromIntikal;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fatura_makbuz, container, false);
        try {
            showButton = (Button) v.findViewById(R.id.btn_makbuzbilgilerigoster);
            sendButton = (Button) v.findViewById(R.id.btn_makbuzbilgilerigonder);
            TextView feeTextView = v.findViewById(R.id.textfaturaodeme);
            feeLayout = v.findViewById(R.id.layout_fromfaturaodeme);

            // Missing keys read as false, so by default the fee layout stays visible and the
            // regular receipt screen is used.
            fromInquiry = getArguments().getBoolean("faturasorgulama");
            fromIntikal = getArguments().getBoolean("HUKUKAODEMEINTIKAL");

            if(fromInquiry) {
                // INVISIBLE keeps the layout's space, so the rest of the screen does not shift.
                feeLayout.setVisibility(LinearLayout.INVISIBLE);
            }

            showButton.setOnClickListener(clickListener);
            sendButton.setOnClickListener(clickListener);
        } catch (Exception e) {
            handleError();
        }
        return v;
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Fragment frag = null;
            int id = view.getId();
            switch (id) {
                case R.id.btn_makbuzbilgilerigonder:
                    frag = new FaturaMakbuzGonderFragment();
                    break;
                case R.id.btn_makbuzbilgilerigoster:
                    // Legal-transfer payments use their own receipt screen; everything else uses
                    // the regular one.
                    if (fromIntikal) {
                        frag = new HukukaIntikalFaturaMakbuzGosterFragment();
                    } else {
                        frag = new FaturaMakbuzGosterFragment();
                    }
                    break;
            }
            if (frag != null) {
                // The same arguments Bundle is passed on, so the next fragment reads the same
                // keys, including the bill lists.
                frag.setArguments(getArguments());
                activity.replaceFragment(R.id.contentlayout, frag, true);
            }
        }
    };

    @Override
    public void setupToolbar() {
        MenuName = getArguments().getString("MenuHeaderName");
        super.titleView.setText(MenuName);
        super.actionView.setVisibility(View.GONE);
    }
}
