package com.tt.ohm.kazanmakmak;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvevex.AveaOIM.R;
import com.tt.ohm.BaseFragment;
import com.tt.ohm.MenuPageActivity;
import com.tt.ohm.MobileOhmApplication;

import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.KazanmakmakPassword;
import com.tt.ohm.models.TarifeDataClass;

public class OHMKazanmakmakDetailViewController extends BaseFragment {

    TextView disconnect;
    MenuPageActivity activity;
    private TextView nameText, discountRateText, validityDateText, passwordText;
    boolean MediaBrowserCompat = false;
    TarifeDataClass connect = null;
    private LinearLayout discountLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        activity = (MenuPageActivity) getActivity();
        View view = inflater.inflate(R.layout.kazanmakmak_detail, container, false);


        nameText = (TextView) view.findViewById(R.id.kazanmamakName);
        discountLayout = view.findViewById(R.id.indirimOraniLinearLayout);
        discountRateText = (TextView) view.findViewById(R.id.indirim_orani);
        validityDateText = (TextView) view.findViewById(R.id.gecerlilik_tarihi);
        passwordText = (TextView) view.findViewById(R.id.indirim_sifresi);

        // Reads from the static state that OHMKazanmakmakViewController fills before opening this
        // screen. That state must be set first.
        double rate = MobileOhmApplication.campaignPassword.getRate();
        // The stored rate is a fraction, so 0.15 is shown as "15%".
        double percentage = rate * 100;

        int limit = MobileOhmApplication.campaignPassword.getLimit();

        // Example: rate 0.15 and limit 200 give "15% / 200 ".
        discountRateText.setText(String.format("%.0f%%",percentage) + " / "+ limit +" ");

        KazanmakmakPassword calendar = MobileOhmApplication.campaignPassword;
        Date currDate = new Date(calendar.getValidUntil());
        // The discount row is shown whenever the percentage is above zero, and hidden when it
        // is zero or less.
        if (percentage <= 0) {
            discountLayout.setVisibility(View.GONE);
        }

        // The validity date is shown day first, e.g. "05/03/2024".
        SimpleDateFormat dateFormatter = new SimpleDateFormat("dd/MM/yyyy");

        String strCurrDate = dateFormatter.format(currDate);
        System.out.println("strCurrDate->"+strCurrDate);
        nameText.setText(MobileOhmApplication.campaignName);
        validityDateText.setText(strCurrDate);
        // The "" prefix turns the value into a String so it goes to setText(CharSequence) and not
        // to the resource-id overload.
        passwordText.setText("" + MobileOhmApplication.campaignPassword.getPassword());

        return view;

    }

    @Override
    public void setupActionBar() {
        actionView.setVisibility(View.GONE);

    }


}
