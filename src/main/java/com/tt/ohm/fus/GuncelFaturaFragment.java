package com.tt.ohm.fus;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvevex.AveaOIM.R;
import com.tt.ohm.BaseFragment;
import com.tt.ohm.MobileOhmApplication;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.InvoiceInfo;
import unnamed.ApiRequest;
import unnamed.DialogUtils;
import unnamed.LocaleUtils;
import unnamed.RequestBodies;
import unnamed.UserSession;
import unnamed.ResponseCallback;

public class GuncelFaturaFragment extends BaseFragment {
    TextView monthText,headerTitle;
    ImageView trendIcon,infoButton;
    TextView amountText,expiryText;
    TextView settingsButton;
    View contentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fus_guncelfaturam, container, false);
        trendIcon = (ImageView)view.findViewById(R.id.tv_guncelFaturaMiktariTlImg);
        headerTitle = (TextView)view.findViewById(R.id.tv_guncelfaturaBaslik);
        amountText = (TextView)view.findViewById(R.id.tv_guncelFaturaMiktari);
        expiryText = (TextView)view.findViewById(R.id.tv_guncelFaturaKalanSureMiktari);
        monthText = (TextView) view.findViewById(R.id.tv_current_month);
        infoButton = (ImageView)view.findViewById(R.id.img_info);
        settingsButton = (TextView)view.findViewById(R.id.imageButton_fusAyarlarDegistir);
        settingsButton.setOnClickListener(v -> openSettings());
        infoButton.setOnClickListener(v -> showInfoDialog(getString(R.string.FUS_guncel_faturam_info)));
        contentView = view.findViewById(R.id.layout_guncel_faturam);
        loadData();
        return view;
    }
    @Override
    public void onResume() {
        super.onResume();
        trackScreen("EvTelefonuGuncelFaturam");
    }
    private void openSettings() {
        FusBelirlemeFragment fusBelirlemeFragment = new FusBelirlemeFragment();
        fusBelirlemeFragment.setArguments(getArguments());
        activity.replaceFragment(R.id.contentlayout,fusBelirlemeFragment,true);
    }

    @Override
    public void setupHeader() {
        MenuName = getArguments().getString("MenuHeaderName");
        titleView.setText(MenuName);
    }

    /**
     * Runs with the raw response text; an empty string is ignored silently, so the screen keeps
     * its hidden content and shows no error.
     */
    private ResponseCallback responseCallback = s -> {
        if (StringUtils.isNotEmpty(s)) {
            try {
                JSONObject jsonObject = new JSONObject(s);
                // getBoolean throws JSONException when "success" is absent or not boolean, which
                // lands in the generic dialog below.
                if (jsonObject.getBoolean("success")) {
                    InvoiceInfo fusInfo = gson.fromJson(s, InvoiceInfo.class);
                    showInvoice(fusInfo.invoice);
                } else {
                    showMessageAndClose(jsonObject.getString("description"));
                }
            } catch (JSONException e) {
                // Any JSON parse error shows the generic dialog with an empty message rather than
                // closing the screen.
                DialogUtils.showDialog("",activity, DialogUtils.TYPE_ERROR,backHandler);
            }
        }
    };

    /**
     * A null invoice leaves the screen unchanged, so contentView stays in whatever visibility the
     * layout gives it.
     */
    public void showInvoice(InvoiceInfo.Invoice invoice) {
        if(invoice!=null) {
            amountText.setText(invoice.amount + " ");
            trendIcon.setVisibility(View.VISIBLE);
            monthText.setText(formatMonth());
            contentView.setVisibility(View.VISIBLE);
            // Only the first whitespace-separated token is kept, e.g. "15.03.2024 00:00:00" gives
            // "15.03.2024"; the time shown comes from expiryTime instead.
            String[] expiryDate = invoice.expiryDate.split("\\s+");
            expiryText.setText(getString(R.string.fusfaturakesimtarihi, expiryDate[0], invoice.expiryTime));
        }
    }
    
    /**
     * The month is today's month from the device clock, not one taken from the invoice,
     * abbreviated and upper-cased in the app locale.
     */
    private String formatMonth() {
        return new SimpleDateFormat("MMM", LocaleUtils.getLocale()).format(new Date()).toUpperCase(LocaleUtils.getLocale());
    }

    /**
     * Builds an authenticated request for the current invoice; responses go to responseCallback
     * without a progress dialog.
     */
    public void loadData() {
        UserSession requestConfig = MobileOhmApplication.getSession();
        ApiRequest request = new ApiRequest(activity,responseCallback);
        // The user id is concatenated with "" to pass it as a string.
        request.setBody(RequestBodies.createAuthBody(requestConfig.getUserId()+"",requestConfig.getToken(),requestConfig.getLanguage()));
        request.setPath("/rest/anlikFaturaBilgisi");
        request.setCancelable(true);
        request.setShowProgress(false);
        request.setRequestCode(0);
    }
}
