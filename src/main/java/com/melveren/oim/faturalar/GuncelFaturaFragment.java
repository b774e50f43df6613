package com.melveren.oim.faturalar;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.obvevex.AveaOIM.R;
import com.melveren.oim.BaseFragment;
import com.melveren.oim.InfoPopupActivity;
import com.melveren.oim.models.GuncelFaturaResponseModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.CaughtExceptionLogger;
import unnamed.FusSettingsEvent;
import unnamed.DateFormats;
import unnamed.RequestParams;
import unnamed.OperationStatus;
import unnamed.CurrentBillScreenEvent;
import unnamed.EventRecorder;
import unnamed.CurrentBillUsageSettingsEvent;

/**
 * Shows the current bill for the signed-in subscriber. A successful response is stored in a static
 * field on GuncelFaturaResponseModel, so later visits reuse it and make no new request.
 */
public class GuncelFaturaFragment extends BaseFragment {

    private TextView fullNameText;
    private TextView serviceNoText;
    private TextView billNoText;
    private TextView currentAmountText;
    private TextView monthText;
    private View progressLayout;
    private View contentLayout;

    private static final String CODE_SERVER_ERROR = "502";
    private static final String CODE_NO_DATA = "204";
    private static final String CODE_SUCCESS = "200";
    private String tag = GuncelFaturaFragment.class.getSimpleName();
    /**
     * Static, so it outlives the view and the info button can check it after recreation. It is set
     * only from a success response.
     */
    private static GuncelFaturaResponseModel.Bill currentBill;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        screenNavigator.setSelection(56);

        final View view = inflater.inflate(R.layout.guncel_fatura, container, false);
        bindViews(view);

        // Nothing is cached yet, so the bill is fetched in the background. The progress layout
        // stays visible until onPostExecute replaces it.
        if (GuncelFaturaResponseModel.getCached(sharedSession.getLoginUsername()) == null) {
            // request bill from server
            RequestParams request = new RequestParams();
            request.sessionShared = sharedSession;
            new FetchBillTask().execute(request.getParameters());
        } else {
            // use last response coming from server
            currentBill = GuncelFaturaResponseModel.cachedResponse.bill;
            // -1 marks a response that carries no bill amount. In that case a message is shown in
            // place of the figures.
            if (-1 != currentBill.amount) {
                // show cached entry
                showBill(currentBill);
            } else {
                // no bill amount
                displayError(getString(R.string.guncelFaturaAmount));
            }
            EventRecorder.getInstance().track(new CurrentBillScreenEvent(OperationStatus.SUCCESS));
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        logScreenView("InternetGuncelFatura");
    }

    private void bindViews(View view) {
        contentLayout = view.findViewById(R.id.layout_content);
        // The content stays hidden and the progress shows until showBill swaps them, so a
        // half-filled screen is never visible.
        contentLayout.setVisibility(View.GONE);
        progressLayout = view.findViewById(R.id.layout_progress);
        progressLayout.setVisibility(View.VISIBLE);
        monthText = view.findViewById(R.id.tv_faturalarim_tl_ay);
        currentAmountText = view.findViewById(R.id.tv_faturalarim_guncel_tutar_tl);

        fullNameText = view.findViewById(R.id.txt_full_name);
        serviceNoText = view.findViewById(R.id.txt_service_no);
        billNoText = view.findViewById(R.id.txt_bill_no);
        String name = sharedSession.getGivenName() + " " + sharedSession.getSurname();
        String serviceNo = sharedSession.getAdslNo();
        String billNo = sharedSession.getBillingAccountNo();
        fullNameText.setText(getString(R.string.faturalarim_guncel_fatura_tam_ad, name));
        serviceNoText.setText(getString(R.string.faturalarim_guncel_fatura_hizmet_no, serviceNo));
        billNoText.setText(getString(R.string.faturalarim_guncel_fatura_fatura_no, billNo));

        view.findViewById(R.id.bt_fus_settings).setOnClickListener(
                v -> {
                    EventRecorder.getInstance().track(new CurrentBillUsageSettingsEvent(OperationStatus.SUCCESS));
                    EventRecorder.getInstance().track(new FusSettingsEvent(OperationStatus.SUCCESS));
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("is_from_active_bill", true);
                    screenNavigator.showPage(55, bundle);
                }
        );

        view.findViewById(R.id.ibtn_guncel_fatura)
                .setOnClickListener(v -> {
                    // Before any successful response the button does nothing.
                    if (currentBill != null) {
                        InfoPopupActivity.start(parentActivity, getString(R.string.INFO_PAGE_default_title), getString(R.string.guncelFaturaInfo, currentDate()));
                    }
                });
    }

    /**
     * Turns an 8-digit date into an upper-case Turkish short month name. For example, "20240315"
     * gives the Turkish abbreviation for March, upper-cased with Turkish rules. Input that cannot
     * be parsed gives an empty string.
     */
    private String formatMonth(String yyyymmdd) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", new Locale("tr"));
        SimpleDateFormat sdf2 = new SimpleDateFormat("MMM", new Locale("tr"));
        try {
            // Upper-casing with the Turkish locale keeps dotted and dotless i correct.
            return sdf2.format(sdf.parse(yyyymmdd)).toUpperCase(new Locale("tr"));
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }

    }

    private String currentDate() {
        Calendar calendar = Calendar.getInstance();
        Date date = calendar.getTime();
        return DateFormats.DISPLAY_DATE_FORMAT.format(date);
    }

    private void showBill(GuncelFaturaResponseModel.Bill currentBill) {
        String period = "";
        // The period is formatted only when it is exactly 8 characters long. Any other length
        // leaves the month label empty, without failing.
        if (!TextUtils.isEmpty(currentBill.period) && currentBill.period.length() == 8) {
            period = formatMonth(currentBill.period);
        }

        currentDate();
        String amount = formatAmount(currentBill.amount);

        currentAmountText.setText(amount);
        monthText.setText(period);
        progressLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Whole amounts drop the decimal part, so 150.0 shows as "150", while 150.5 stays "150.5". The
     * int cast also truncates toward zero, so a negative fraction such as -2.5 gives -2, which is
     * greater than the amount. That case takes the integer branch and shows "-2".
     */
    private String formatAmount(double amount) {
        CaughtExceptionLogger.forTag(tag).debug(Double.toString(amount));
        // Amounts outside the int range saturate to Integer.MAX_VALUE or MIN_VALUE. The comparison
        // then picks whichever branch matches that clamped value.
        int amountInt = (int) amount;
        if (amountInt < amount) {
            return Double.toString(amount);
        } else {
            return Integer.toString(amountInt);
        }

    }

    /**
     * Runs the request off the main thread and handles the result on it. It updates the fragment's
     * views directly, so it assumes the view still exists when the result arrives.
     */
    public class FetchBillTask extends AsyncTask<ArrayList, Void, JSONObject> {

        @Override
        protected JSONObject doInBackground(ArrayList... params) {
            // call and return response from server
            return ApiClient.post(
                    ApiClient.CURRENT_BILL,
                    params[0]
            );
        }

        @Override
        protected void onPostExecute(JSONObject json) {
            try {
                if (null != json) {
                    Gson gson = new Gson();
                    GuncelFaturaResponseModel data = gson.fromJson(json.toString(),
                            GuncelFaturaResponseModel.class);

                    // Status codes are compared as strings. A null status never equals "200" and
                    // falls through to the error branches.
                    if (CODE_SUCCESS.equals(data.statusCode)) { // Success
                        // keep response globally for later queries
                        GuncelFaturaResponseModel.cachedResponse = data;
                        // The cached response is paired with the value returned by the same call
                        // the onCreateView cache check uses.
                        GuncelFaturaResponseModel.cachedUserId
                                = sharedSession.getLoginUsername();
                        currentBill = GuncelFaturaResponseModel.cachedResponse.bill;
                        if (-1 != currentBill.amount) {
                            // A bill with an amount but no period or update date is treated as a
                            // failure, not shown half filled.
                            if (TextUtils.isEmpty(currentBill.period) || TextUtils.isEmpty(currentBill.updateDate)) {
                                CaughtExceptionLogger.forTag(tag).debug("updateDate or billing period is empty or null");
                                EventRecorder.getInstance().track(new CurrentBillScreenEvent(OperationStatus.FAIL));
                                displayError(genericErrorMessage);
                            } else {
                                showBill(currentBill);
                                EventRecorder.getInstance().track(new CurrentBillScreenEvent(OperationStatus.SUCCESS));
                            }
                        } else {
                            EventRecorder.getInstance().track(new CurrentBillScreenEvent(OperationStatus.SUCCESS));
                            displayError(getString(R.string.guncelFaturaAmount));
                        }
                    } else { // Errors
                        String message;
                        // A 204 uses the server's own message when one is present, otherwise a
                        // generic service failure text.
                        if (CODE_NO_DATA.equals(data.statusCode)) {
                            if (StringUtils.isBlank(data.message)) {
                                message = getString(R.string.common_service_failure_error);
                            } else {
                                message = data.message;
                            }
                        } else if (CODE_SERVER_ERROR.equals(data.statusCode)) {
                            message = getString(R.string.common_service_failure_error);
                        } else {  // unknown error code
                            // Codes other than 200, 204 and 502 are mapped to a message by
                            // formatServerMessage.
                            message = formatServerMessage(data.statusCode);
                        }
                        EventRecorder.getInstance().track(new CurrentBillScreenEvent(OperationStatus.FAIL));
                        displayError(message);
                    }
                } else {   // no response
                    displayError(genericErrorMessage);
                }
            } catch (Exception ex) {
                CaughtExceptionLogger.forTag(tag)
                        .log(ex, "GuncelFaturaAsync - onPostExecute");
            }
        }
    }

}
