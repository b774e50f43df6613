package com.tt.ohm.kazanmakmak;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.obvevex.AveaOIM.R;
import com.tt.ohm.BaseFragment;
import com.tt.ohm.MenuPageActivity;
import com.tt.ohm.MobileOhmApplication;

import java.util.ArrayList;

import org.json.JSONObject;

import unnamed.KazanmakmakPasswordResponse;
import unnamed.MessageDialog;
import unnamed.FormRequest;
import unnamed.LandLineRequestParams;
import com.tt.ohm.models.KazanmakmakListClass;
import com.tt.ohm.models.KazanmakmakListDataClass;
import com.tt.ohm.models.TarifeDataClass;
import unnamed.FormRequestCallback;

/**
 * Loads a campaign list into a spinner. Once a campaign is picked, the header button requests its
 * password and opens the detail screen.
 */
public class OHMKazanmakmakViewController extends BaseFragment {

    MenuPageActivity activity;
    ImageView subscribe;
    TextView getSessionToken;
    Spinner campaignSpinner;
    boolean MediaBrowserCompat = false;
    TarifeDataClass isConnected = null;
    private KazanmakmakListDataClass selectedCampaign = null;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        activity = (MenuPageActivity) getActivity();
        // Must be created before loadCampaigns, because the callback appends to it.
        campaignNames = new ArrayList<String>();
        View view = inflater.inflate(R.layout.kazanmakmak_main, container,
                false);
        campaignSpinner = (Spinner) view.findViewById(R.id.kazanmakmak_sec_spinner);

        loadCampaigns();
        return view;
    }

    FormRequestCallback campaignListCallback = new FormRequestCallback() {

        @Override
        public void onResponse(String response) {

            // A null response is ignored with no message. An empty one, or one without a
            // successful list, shows an error; disconnect then closes the activity.
            if (response != null) {
                if (!response.isEmpty()) {
                    Gson gson = new Gson();
                    KazanmakmakListClass kazanmakmakListRemote = gson
                            .fromJson(response, KazanmakmakListClass.class);

                    if (kazanmakmakListRemote.getReturnData() != null && kazanmakmakListRemote.getSuccess()) {
                        campaigns = kazanmakmakListRemote.getReturnData();
                        for (KazanmakmakListDataClass campaign : campaigns) {
                            campaignNames.add(campaign.getName());
                        }
                        // The hint goes last, so campaign indexes match spinner positions and the
                        // hint sits at index size-1.
                        campaignNames.add(getString(R.string.kampanyaseciniz));

                        campaignAdapter = new CampaignAdapter();
                        campaignSpinner.setAdapter(campaignAdapter);

                        // Position getCount() equals the hint index, which is past the adapter's
                        // items. The spinner therefore starts on the hint.
                        campaignSpinner.setSelection(campaignAdapter.getCount());
                        campaignSpinner.setOnItemSelectedListener(createSelectionListener());
                    } else
                        showMessage(getString(R.string.kampanya_yuklenemedi_hatasi), MessageDialog.TYPE_INFO, closeActivityHandler);
                } else
                    showMessage(getString(R.string.kampanya_yuklenemedi_hatasi), MessageDialog.TYPE_INFO, closeActivityHandler);
            }

        }

    };


    public class CampaignAdapter extends BaseAdapter {

        // The last name is the "select a campaign" hint, kept out of the dropdown list
        @Override
        public int getCount() {
            // Example: 3 campaigns give 4 names and a count of 3, so only the campaigns are
            // listed.
            return campaignNames.size() - 1;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {

            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            LayoutInflater inflater = LayoutInflater.from(activity);
            convertView = inflater.inflate(R.layout.spinner_rows, null);
            TextView text = (TextView) convertView.findViewById(R.id.spinnerText);
            text.setText(campaignNames.get(position));

            return convertView;
        }

    }

    public void loadCampaigns() {
        FormRequest request = new FormRequest(activity, campaignListCallback);
        request.setParams(LandLineRequestParams.forCampaignList());
        request.setPath("/rest/getKazanmakmakCampaignList");
        request.setShowProgress(true);
        // Unlike the ith requests, this one also passes false to setCancelable.
        request.setCancelable(false);
        request.send(Integer.valueOf(0));
    }

    ArrayList<String> campaignNames;
    private CampaignAdapter campaignAdapter;
    private KazanmakmakListDataClass[] campaigns;

    private AdapterView.OnItemSelectedListener createSelectionListener() {

        return new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {

                // The hint position never sets a campaign. Only an actual campaign enables the
                // password button.
                if (position != campaignNames.size() - 1) {
                    selectedCampaign = campaigns[position];
                    actionView.setEnabled(true);
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        };

    }

    @Override
    public void setupActionBar() {
        MenuName = getArguments().getString("MenuHeaderName");
        titleView.setText(MenuName);
        actionView.setVisibility(View.VISIBLE);
        actionView.setText(R.string.sifreal);
        // The header button stays visible before a selection, but its click does nothing until a
        // campaign is chosen.
        actionView.setOnClickListener(createPasswordClickListener());
    }

    private View.OnClickListener createPasswordClickListener() {

        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (selectedCampaign != null) {
                    requestPassword();
                }

            }
        };
    }

    public void requestPassword() {

        FormRequest request = new FormRequest(activity, detailCallback);
        // Both ids are turned into strings by concatenating them with "".
        request.setParams(LandLineRequestParams.forCampaignPassword(selectedCampaign.getId() + "", MobileOhmApplication.getSession().getUserDetail().getHizmetNo() + ""));
        request.setPath("/rest/getKazanmakmakSifre");
        request.setShowProgress(true);
        request.setCancelable(false);
        request.send(Integer.valueOf(0));

    }

    FormRequestCallback detailCallback = new FormRequestCallback() {

        @Override
        public void onResponse(String response) {

            // An empty reply is ignored silently. A null reply fails the equals check and reaches
            // JSONObject, which throws and lands in the catch.
            if (!"".equals(response)) {
                try {
                    JSONObject jObject = new JSONObject(response);
                    boolean success = jObject.getBoolean("success");
                    if (success) {
                        Gson gson = new Gson();
                        KazanmakmakPasswordResponse kazanmakmakDetailRemote = gson.fromJson(response, KazanmakmakPasswordResponse.class);

                        if (kazanmakmakDetailRemote.isSuccess()) {
                            // Stores the detail and the campaign name in static fields, where
                            // OHMKazanmakmakDetailViewController reads them. They must be set
                            // before the fragment is shown.
                            MobileOhmApplication.campaignPassword = kazanmakmakDetailRemote.getData();
                            MobileOhmApplication.campaignName = selectedCampaign.getName();
                            activity.replaceFragment(R.id.contentlayout, new OHMKazanmakmakDetailViewController(), true);
                        }
                    } else {
                        // On failure, the server's description is shown to the user.
                        showMessage(jObject.getString("description"));
                    }


                } catch (Exception ex) {
                    showMessage("", MessageDialog.TYPE_ERROR, backHandler);
                }

            }
        }
    };

    /**
     * Closes the whole activity; used after the campaign-load error message.
     */
    Handler closeActivityHandler = new Handler() {

        public void handleMessage(Message msg) {
            activity.finish();
        }
    };

}
