package com.zenmefen.oim.more;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zenmefen.oim.BaseFragment;
import com.zenmefen.oim.dialog.alert.OimAlertDialog;
import com.zenmefen.oim.models.GInternetIslemGecmisi;
import com.zenmefen.oim.models.User;
import com.obvevex.AveaOIM.R;

import unnamed.ErrorLogger;
import unnamed.HttpRequest;
import unnamed.ProfileHistoryAdapter;
import unnamed.ResponseListener;
import unnamed.ServiceUrls;

/**
 * Shows the profile change history for the current number inside a paged container.
 */
public class IslemGecmisiFragment extends BaseFragment {

    private static final String TAG = "IslemGecmisiFragment";
    private ListView historyList;
    private TextView emptyText;
    private LinearLayout topLayout;
    /**
     * Set on first resume; lets setUserVisibleHint skip loading before the view exists, since
     * onCreateView already loads.
     */
    private boolean isResumed = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.ayarlar_ginternet_islem, container, false);

        topLayout = (LinearLayout) view.findViewById(R.id.layout_ayarlar_ginternet_islem_top);
        historyList = (ListView) view.findViewById(R.id.lv_ayarlar_ginternet_islem);
        emptyText = (TextView) view.findViewById(R.id.tv_ayarlar_ginternet_islem_bos);

        loadHistory();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
    }

    ResponseListener historyCallback = new ResponseListener() {
        @Override
        public void onResponse(String stringResult) {
            handleHistoryResponse(stringResult);
        }
    };

    private void loadHistory() {
        // Assumes a logged-in user with a customer bean; a null bean throws here.
        String Msisdn = User.getInstance().getCustomerBean().getMsisdn();
        String usertoken = User.getInstance().getUserToken();

        HttpRequest request = new HttpRequest(getActivity(), historyCallback);
        request.setUrl(
                ServiceUrls.BASE_URL +
                        ServiceUrls.HISTORY_SEPARATOR +
                        Msisdn +
                        ServiceUrls.HISTORY_SUFFIX);
        request.setParams(ServiceUrls.buildHistoryParams(getActivity(), Msisdn, usertoken, "", ""));
        request.setMethod(HttpRequest.RequestMethod.GET);
        request.setCancelable(false);
        // No blocking dialog because the fragment loads in the background while paged.
        request.setShowDialog(false);
        request.execute();
    }

    private void handleHistoryResponse(String stringResult) {
        final String errorCodeService = "9999";
        try {
            // Any parse failure or null errorCode (switch on null throws) is only logged; the
            // screen stays blank.
            GInternetIslemGecmisi gInternetIslemGecmisi = gson.fromJson(stringResult, GInternetIslemGecmisi.class);
            String errorMessage = gInternetIslemGecmisi.getErrorMessage();
            String errorCode = gInternetIslemGecmisi.getErrorCode();

            // Only code "9999" carries the history; any other code shows the message
            switch (errorCode) {

                case errorCodeService: {
                    // An empty list shows the empty-state text; a null list throws and is logged.
                    if (!gInternetIslemGecmisi.getProfileHistory().isEmpty()) {
                        topLayout.setVisibility(View.VISIBLE);
                        ProfileHistoryAdapter historyAdapter = new ProfileHistoryAdapter(gInternetIslemGecmisi.getProfileHistory(),requireActivity());
                        historyList.setAdapter(historyAdapter);
                    } else {
                        if (emptyText != null) {
                            emptyText.setVisibility(View.VISIBLE);
                            emptyText.setText(getString(R.string.ayarlar_ginternet_islem_bos));
                        }
                    }
                    break;
                }

                default: {
                    OimAlertDialog.builder().setMessage(errorMessage).show(getActivity());
                    break;
                }
            }
        } catch (Exception e) {

            ErrorLogger.log(e, "ERROR on setGInternetIslemGecmisiResult");
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Reloads each time the page becomes visible after the first resume, so the history
        // refreshes on every revisit.
        if(isVisibleToUser && isResumed) {
            loadHistory();
        }
    }
}
