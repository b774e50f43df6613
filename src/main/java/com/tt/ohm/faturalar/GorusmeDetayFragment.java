package com.tt.ohm.faturalar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.obvevex.AveaOIM.R;
import com.tt.ohm.BaseFragment;
import com.tt.ohm.MobileOhmApplication;

import org.json.JSONObject;

import com.tt.ohm.models.AboneFaturaOzet;
import com.tt.ohm.models.DonemOzeti;

import unnamed.DialogUtils;
import unnamed.RequestBodies;
import unnamed.ResponseCallback;
import unnamed.UserSession;
import unnamed.ServiceRequest;
import unnamed.SharedState;

/**
 * Period detail screen with two tabs, period summary and subscriber bill summary; both requests
 * start at creation and their callbacks fill static fields the tab fragments and the e-mail screen
 * read.
 */
public class GorusmeDetayFragment extends BaseFragment {

    Fragment summaryFragment;
    Fragment subscriberFragment;
    double defaultAmount = 0;

    Button summaryButton;
    Button subscriberButton;

    String selectedTab = "1";
    String period;
    double totalFee;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View mainView = inflater.inflate(R.layout.fatura_gorusmedetayozet, container, false);
        try {
            summaryButton = (Button) mainView.findViewById(R.id.gorusmedetaybtn);
            subscriberButton = (Button) mainView.findViewById(R.id.faturadetaybtn);
            period = getArguments().getString("donem");
            totalFee = getArguments().getDouble("donemTotalUcret");
            // Cleared so the tab fragments are created fresh with this fragment's arguments for
            // the current period.
            summaryFragment = null;
            subscriberFragment = null;

            fetchSummary();
            fetchSubscriberSummary();

            summaryButton.setOnClickListener(tabClickListener);
            subscriberButton.setOnClickListener(tabClickListener);
            // Selects the summary tab first, as if the user had tapped it.
            tabClickListener.onClick(summaryButton);

        } catch (Exception ex) {
            System.out.println("Crashhhhhh G");
        }

        return mainView;
    }

    /**
     * The send screen gets this fragment's arguments as they stand, so it sees the same "donem"
     * period.
     */
    private View.OnClickListener sendClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Fragment targetFragment = new GorusmeDetayGonderFragment();
            targetFragment.setArguments(getArguments());
            activity.replaceFragment(R.id.contentlayout, targetFragment, true);
        }
    };

    @Override
    public void setupHeader(){

        MenuName = getArguments().getString("MenuHeaderName");
        titleView.setText(MenuName);

        actionView.setVisibility(View.VISIBLE);
        actionView.setText(R.string.send);
        actionView.setEnabled(true);
        actionView.setOnClickListener(sendClickListener);
    }

    View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Both buttons are deselected first so exactly one tab shows as selected after the
            // switch.
            summaryButton.setSelected(false);
            subscriberButton.setSelected(false);

            switch (v.getId()) {
                case R.id.gorusmedetaybtn:
                    // Each tab fragment is built once and reused, so switching tabs does not lose
                    // its state.
                    if(summaryFragment == null){
                        summaryFragment = new DonemOzetFragment();
                        summaryFragment.setArguments(getArguments());
                    }
                    showFragment(R.id.detaylayout, summaryFragment);
                    summaryButton.setSelected(true);

                    break;
                case R.id.faturadetaybtn:
                    if(subscriberFragment == null){
                        subscriberFragment = new AboneFaturaOzetFragment();
                        subscriberFragment.setArguments(getArguments());
                    }
                    showFragment(R.id.detaylayout, subscriberFragment);
                    subscriberButton.setSelected(true);
                    break;
            }



        }
    };

    /**
     * The tab content is swapped without adding to the back stack; commitAllowingStateLoss lets a
     * tap after state saving go through instead of throwing.
     */
    public void showFragment(int target, Fragment fragment){
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(target, fragment);

        transaction.commitAllowingStateLoss();
    }

    ResponseCallback summaryCallback = new ResponseCallback() {
        @Override
        public void onResponse(String responseText) {
            if (responseText != null) {
                try {
                    JSONObject json = new JSONObject(responseText);
                    boolean success = json.getBoolean("success");
                    if (success) {
                        String data = json.getString("data");
                        // strip the surrounding braces so the fields can be merged into the e-mail payload
                        data = data.substring(1, data.length()-1);
                        SharedState.donemData = data;

                        DonemOzeti response = null;
                        try {
                            response = gson.fromJson(responseText, DonemOzeti.class);
                            String totalCallCount = response.donemOzetiData.toplamGorusmeAdedi;
                            String totalCallDuration = response.donemOzetiData.toplamGorusmeDakika;
                            double totalDiscount = response.donemOzetiData.toplamGorusmeIndirimi;
                            String totalSmsCount = response.donemOzetiData.toplamSmsAdedi;
                            // Derived totals are appended as extra fields; string values are
                            // inserted unquoted, so they must already be valid JSON numbers. If
                            // typed parsing fails, donemData keeps only the stripped server
                            // fields.
                            data += ","+
                                    "\"toplamKonusmaAdedi\" : "+totalCallCount+","+
                                    "\"toplamKonusmaSuresi\" : "+totalCallDuration+","+
                                    "\"kazanilanToplamIndirim\" : "+totalDiscount+","+
                                    "\"atilanToplamSMSAdedi\" : "+totalSmsCount;
                            SharedState.donemData = data;

                        } catch (Exception e) {
                        }

                        // The summary tab reads its data from this static field rather than from
                        // arguments.
                        if(response != null){
                            DonemOzetFragment.summary = response;
                        }


                    } else {
                        String data = json.getString("data");
                        JSONObject tempJson = new JSONObject(data);
                        String message = tempJson.getString("description");
                        showMessageAndClose(message);
                    }
                } catch (Exception e) {
                    DialogUtils.showDialog("", activity, DialogUtils.TYPE_ERROR, backHandler);

                }
            }
        }
    };


    ResponseCallback aboneCallback = new ResponseCallback() {
        @Override
        public void onResponse(String responseText) {
            if (responseText != null) {
                try {
                    // The payload is stored only when typed parsing succeeds; if it fails, the
                    // response, server error messages included, is dropped without notice.
                    AboneFaturaOzet response = null;
                    try {
                        response = gson.fromJson(responseText, AboneFaturaOzet.class);
                    } catch (Exception e) {

                    }

                    if(response != null){
                        JSONObject json = new JSONObject(responseText);
                        boolean success = json.getBoolean("success");
                        if (success) {
                            String data = json.getString("data");
                            // Same brace stripping as the period summary, so both parts can be
                            // joined into one JSON object.
                            data = data.substring(1, data.length()-1);
                            SharedState.aboneData = data;
                            AboneFaturaOzetFragment.aboneFaturaOzet = response;
                        } else {
                            String data = json.getString("data");
                            JSONObject tempJson = new JSONObject(data);
                            String message = tempJson.getString("description");
                            showMessageAndClose(message);
                        }
                    }

                } catch (Exception e) {
                }
            }
        }
    };

    public void fetchSummary(){
        UserSession session = MobileOhmApplication.getSession();
        ServiceRequest request = new ServiceRequest(activity, summaryCallback);
        request.setBody(RequestBodies.buildSummaryQuery(session.getToken(), period, session.getMsisdn()));
        request.setUrl("/rest/getDonemOzeti");
        request.setShowProgress(true);
        request.execute(Integer.valueOf(0));
    }

    public void fetchSubscriberSummary(){
        UserSession session = MobileOhmApplication.getSession();
        ServiceRequest request = new ServiceRequest(activity, aboneCallback);
        request.setBody(RequestBodies.buildAboneQuery(session.getToken(), period));
        request.setUrl("/rest/aboneFaturaOzeti");
        request.setShowProgress(true);
        request.execute(Integer.valueOf(0));
    }
}
