package com.tt.ohm.misafir;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zenmefen.oim.AveaOIMApplication;
import com.zenmefen.oim.BaseActivity;
import com.obvevex.AveaOIM.R;
import com.tt.ohm.BaseMisafirFragment;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.FormParameter;
import unnamed.FontProvider;
import unnamed.RequestParams;
import unnamed.FaultResponse;
import unnamed.WebErrorChecker;
import unnamed.HttpRequest;
import unnamed.ResponseCallback;
import unnamed.Logger;
import unnamed.InputValidator;
import unnamed.CardInputUtils;
import unnamed.AppConstants;
import unnamed.RequestCodes;
import unnamed.FaturaQueryItem;

public class MisafirKartBilgileriFragment extends BaseMisafirFragment {

    public WebView webView;
    public ProgressBar progressBar;
    public boolean hukukaIntikal;
    public Spinner monthSpinner;
    public Spinner yearSpinner;
    public EditText cardNumberField;
    public EditText cvcField;
    public TextView totalAmountText;

    @Override
    public void updateTitle() {
        if (this.titleView != null) {
            this.titleView.setText(this.context.getString(R.string.kartbilgileri));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fatura_kart_bilgileri_misafir, container, false);
        try {


            this.activity.isMainScreen = false;

            monthSpinner = (Spinner) view.findViewById(R.id.spinner_months);
            yearSpinner = (Spinner) view.findViewById(R.id.spinner_years);
            cardNumberField = (EditText) view.findViewById(R.id.kartno);
            cvcField = (EditText) view.findViewById(R.id.cvc2);
            totalAmountText = (TextView) view.findViewById(R.id.tutartxt);
            cardNumberField.setTypeface(FontProvider.getTypeface(0));
            cvcField.setTypeface(FontProvider.getTypeface(0));
            totalAmountText.setTypeface(FontProvider.getTypeface(0));
            webView = (WebView) view.findViewById(R.id.odemewebview);
            progressBar = (ProgressBar) view.findViewById(R.id.loadingprogress);
            view.findViewById(R.id.btn_simdi_ode).setOnClickListener(payButtonListener);

            WebSettings webSettings = webView.getSettings();
            webSettings.setBuiltInZoomControls(true);
            webSettings.setSupportZoom(true);
            webSettings.setJavaScriptEnabled(true);
            webSettings.setAllowFileAccess(true);
            webSettings.setPluginState(WebSettings.PluginState.ON);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setDisplayZoomControls(false);
            webView.setWebViewClient(webViewClient);
            cardNumberField.addTextChangedListener(CardInputUtils.cardNumberWatcher());
            // Selects the legal-transfer payment flow. This changes the argument list read, the
            // request parameters, the gate endpoint and the analytics name.
            hukukaIntikal = getArguments().getBoolean("HUKUKAODEMEINTIKAL");
            view.findViewById(R.id.iv_cardReader).setOnClickListener(cardReaderClickListener);
            setupMonthSpinner(monthSpinner);
            setupYearSpinner(yearSpinner, monthSpinner);
            updateTotalText();
        } catch (Exception e) {
            Logger.error(e);
            // Any setup failure hands over to onLoadFailed. The inflated view is still returned.
            onLoadFailed();
        }
        return view;
    }

    /**
     * If the full check fails, the checks are repeated in form order. Only the first failing
     * field's message is shown.
     */
    public View.OnClickListener payButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (validateForm()) {
                submitPayment();
            } else if (!InputValidator.isValidCardNumber(cardNumberField, true)) {
                showError(context.getString(R.string.ERRMSG_KARTNO));
            } else if (!isExpiryValid()) {
                showError(context.getString(R.string.ERRMSG_CREDIT_CARD_DATE));
            } else if (!InputValidator.isValidCvc(cvcField, true)) {
                showError(context.getString(R.string.ERRMSG_CVC));
            }
        }
    };

    public WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.debug("Secure3D redirect url: %s", url);
            if (url.contains("https://get724.vakifbank.com.tr/Get724/get724uye.aspx")) {
                progressBar.setVisibility(View.VISIBLE);
                return true;
            } else if (WebErrorChecker.isErrorUrl(url)) {
                onThreeDSecureFailedReset();
                return true;
            }
            return false;
        }

        @TargetApi(android.os.Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            // Callback exceptions are swallowed so a malformed request or response cannot crash
            // the WebView thread.
            try {
                String requestUrl = request.getUrl().toString();
                if (WebErrorChecker.isErrorResponse(errorResponse.getStatusCode(), requestUrl)) {
                    onThreeDSecureFailedReset();
                }
            } catch (Exception e) {
                //Should not throw
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            try {
                if (WebErrorChecker.isErrorResponse(errorCode, failingUrl)) {
                    onThreeDSecureFailedReset();
                }
            } catch (Exception e) {
                //Should not throw
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }
    };

    /**
     * All three checks are evaluated, not short-circuited, before combining the results.
     */
    public final boolean validateForm() {
        boolean isValidCard = InputValidator.isValidCardNumber(cardNumberField, true);
        boolean isValidDate = isExpiryValid();
        boolean isValidCvc = InputValidator.isValidCvc(cvcField, true);
        return isValidCard && isValidDate && isValidCvc;
    }

    /**
     * Only the month is checked, and only when the selected year is the current year. The expiry
     * month must then be strictly later than the current month. Any other selected year passes.
     */
    public final boolean isExpiryValid() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so it is shifted to 1..12 to match the spinner's month
        // value.
        int currentMonth = calendar.get(Calendar.MONTH) + 1;
        String currentYear = String.valueOf(calendar.get(Calendar.YEAR));
        boolean isCurrentYear = currentYear.equals(BaseMisafirFragment.selectedYear);
        if (isCurrentYear) {
            try {
                int expiryMonth = Integer.parseInt(BaseMisafirFragment.selectedMonth);
                return expiryMonth > currentMonth;
            } catch (Exception e) {
                Logger.error(e);
                return false;
            }
        }
        return true;
    }

    public final void hideKeyboard() {
        try {
            final InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
            if (cardNumberField != null && cvcField != null) {
                cardNumberField.clearFocus();
                cvcField.clearFocus();
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Called when the 3D Secure flow hits an error URL or an HTTP error. It blanks the page and
     * detaches the client so later callbacks from that page cannot re-enter here. It then asks the
     * server for the real payment status instead of assuming failure.
     */
    public final void onThreeDSecureFailedReset() {
        progressBar.setVisibility(View.GONE);
        webView.loadUrl("about:blank");
        webView.setWebViewClient(null);
        checkPaymentStatus();
    }

    /**
     * Serializes the bills passed in the arguments as a JSON array. The legal-transfer flag
     * selects which list key and item type are read. Any failure returns null.
     */
    public final String getInstallmentsJson() {
        if (hukukaIntikal) {
            try {
                JSONArray billList = new JSONArray();
                ArrayList<FaultResponse.HukukaBillItem> installments = getArguments().getParcelableArrayList("HUKUKAODEMEINTIKALLIST");
                for (FaultResponse.HukukaBillItem installment : installments) {
                    JSONObject jsonObject = new JSONObject(jsonConverter.toJson(installment));
                    billList.put(jsonObject);
                }
                return billList.toString();
            } catch (Exception e) {
                Logger.error(e);
                return null;
            }
        } else {
            try {
                JSONArray billList = new JSONArray();
                ArrayList<FaturaQueryItem> installments = getArguments().getParcelableArrayList("faturasorgudatalist");
                for (FaturaQueryItem installment : installments) {
                    JSONObject jsonObject = new JSONObject(jsonConverter.toJson(installment));
                    billList.put(jsonObject);
                }
                return billList.toString();
            } catch (Exception e) {
                Logger.error(e);
                return null;
            }
        }
    }

    /**
     * Sums the bill amounts in minor units from the same argument list that getInstallmentsJson
     * uses. The total shown, the amount charged and the bill list therefore come from one source.
     */
    public final double getTotalAmount() {
        double total = 0;
        if (hukukaIntikal) {
            ArrayList<FaultResponse.HukukaBillItem> installments = getArguments().getParcelableArrayList("HUKUKAODEMEINTIKALLIST");
            for (FaultResponse.HukukaBillItem installment : installments) {
                total += installment.toplamborc;
            }
        } else {
            ArrayList<FaturaQueryItem> installments = getArguments().getParcelableArrayList("faturasorgudatalist");
            for (FaturaQueryItem installment : installments) {
                total += installment.amount;
            }
        }
        return total;
    }

    /**
     * Builds the form for the 3D Secure page and posts it into the WebView. Amounts are kept in
     * minor units, so a total of 12345 is sent as "123.45" for both the transaction and the POS
     * amount.
     */
    public final void submitPayment() {
        double billAmount = getTotalAmount() * 1D / 100;
        String cardNumber = cardNumberField.getText().toString().trim().replace(" ", "");
        String cvcCode = cvcField.getText().toString().trim();
        String date = BaseMisafirFragment.selectedMonth + "/" + BaseMisafirFragment.selectedYear;
        String tranAmount = "" + billAmount;
        String posAmount = "" + billAmount;
        String billListJson = getInstallmentsJson();
        String subscriberNo = getArguments().getString("HIZMETNO");
        ArrayList<FormParameter> params;
        if (hukukaIntikal) {
            params = RequestParams.hukukaOdemeParams(cardNumber, date, cvcCode, tranAmount, posAmount, subscriberNo, billListJson, "1");
        } else {
            params = RequestParams.faturaOdemeParams(cardNumber, date, cvcCode, tranAmount, posAmount, billListJson, "1");
        }
        String postData = toFormString(params);
        webView.setVisibility(View.VISIBLE);
        webView.requestFocus(View.FOCUS_DOWN);
        // Touch-down and touch-up give the WebView focus so the bank page's fields can receive
        // keyboard input. It returns false so the WebView still handles the touch.
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_UP:
                        if (!v.hasFocus()) {
                            v.requestFocus();
                        }
                        break;
                }
                return false;
            }
        });
        progressBar.setVisibility(View.VISIBLE);
        String gateUrl = AppConstants.baseUrl;
        String gateEndPoint = null;
        if (hukukaIntikal) {
            gateEndPoint = "/odeme3DSecureHI.jsp";
        } else {
            gateEndPoint = "/odeme3DSecure.jsp";
        }
        gateUrl += gateEndPoint;

        // The client is set again because a previous failed attempt detached it in
        // onThreeDSecureFailedReset.
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(webViewClient);
        webView.postUrl(gateUrl, postData.getBytes());
    }

    /**
     * Formats the minor-unit total as "thousands.separated,decimals" for display. For example,
     * 123456 gives "1.234,56" and 1205 gives "12,05". The fraction is fractional minor units
     * dropped by the int cast.
     */
    public final void updateTotalText() {
        int intPrice = (int) getTotalAmount();
        // The last two digits are the kuruş part. It is kept as a double, so the text gets a
        // trailing ".0", which is stripped below.
        double dob = (double) (intPrice % 100);
        String decimals = "";
        // Pads single digits so 5 becomes ",05". A zero fraction becomes ",00".
        if (dob < 10) {
            decimals += ",0";
        } else {
            decimals += ",";
        }
        decimals += "" + dob;
        decimals = decimals.replace(".0", "");
        String basePrice = "" + intPrice / 100;
        String baseText = "";
        int len = basePrice.length();
        // Walks the integer part from its last digit backwards and inserts "." between digits. For
        // "1234" the dot goes before "234".
        for (int i = 0; i < len; i++) {
            baseText = basePrice.charAt(len - 1 - i) + baseText;
            if (i > 0 && i % 2 == 0 && i < (len - 1)) {
                baseText = "." + baseText;
            }
        }
        String priceStr = baseText + decimals;
        totalAmountText.setText(priceStr);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Card fields are cleared before any result is applied. A scan or read therefore always
        // replaces earlier input, and a cancelled one leaves the fields empty.
        super.onActivityResult(requestCode, resultCode, data);
        // Reset input text
        cvcField.getText().clear();
        cardNumberField.getText().clear();
        // Build gtm function
        String gtmActivity = AveaOIMApplication.getInstance().getPageName();
        String gtmFunPrefix = AveaOIMApplication.getInstance().getSessionId();
        String gtmFunction = null;
        if (hukukaIntikal) {
            gtmFunction = gtmActivity + "," + gtmFunPrefix + "," + "hukukaIntikalFaturaOdeme";
        } else {
            gtmFunction = gtmActivity + "," + gtmFunPrefix + "," + "faturaOdeme";
        }

        if (requestCode == RequestCodes.cardScan) {
            if (data != null && data.hasExtra(CardIOActivity.EXTRA_SCAN_RESULT)) {
                CreditCard scanResult = data.getParcelableExtra(CardIOActivity.EXTRA_SCAN_RESULT);
                String scannedCardNumber = scanResult.getFormattedCardNumber();
                cardNumberField.setText(scannedCardNumber);
                if (scanResult.isExpiryValid()) {
                    for (int i = 0; i < yearList.size(); i++) {
                        if (String.valueOf(scanResult.expiryYear).equals(yearList.get(i))) {
                            yearSpinner.setSelection(i);
                            BaseMisafirFragment.selectedYear = String.valueOf(scanResult.expiryYear);
                            // Spinner positions are zero-based, so month 1 maps to position 0. The
                            // month is only set when the expiry year exists in the year list.
                            monthSpinner.setSelection(scanResult.expiryMonth - 1);
                        }
                    }
                }
                sendGtmEvent("365", gtmFunction);
            } else if (data == null && resultCode == 13274385) {
                // Scanner returned without a result
                yearSpinner.setSelection(0);
                monthSpinner.setSelection(0);
                cardNumberField.setText("");
            }
        } else if (requestCode == RequestCodes.nfcRead && resultCode == Activity.RESULT_OK) {
            HashMap<String, String> cardInfo = (HashMap) data.getSerializableExtra("map");

            // set card number
            String cardNumber = cardInfo.get("cardNumber");
            if (cardNumber != null) {
                // The card number read from the reader is shown in groups of four, like the
                // scanned one above, so it passes the card check and is sent as read.
                cardNumberField.setText(cardNumber);
            }

            // set expire date
            String expireDate = cardInfo.get("expireDate");
            if (expireDate != null) {
                // Expiry is expected as month and year separated by a dot. The year must match a
                // yearList entry exactly for anything to be selected.
                String[] dates = expireDate.split("\\.");
                String monthStr = dates[0];
                String yearStr = dates[1];
                for (int i = 0; i < yearList.size(); i++) {
                    if (yearStr.equals(yearList.get(i))) {
                        yearSpinner.setSelection(i);
                        BaseMisafirFragment.selectedYear = yearStr;
                        monthSpinner.setSelection(Integer.parseInt(monthStr) - 1);
                    }
                }
            }
            sendGtmEvent("372", gtmFunction);

            // print card info keys
            for (Map.Entry entry : cardInfo.entrySet()) {
                Logger.debug("%s", entry.getKey());
            }

        }
    }

    /**
     * Asks the server whether the payment went through for the current session. It is not retried
     * automatically, so a duplicate status request is never sent.
     */
    public final void checkPaymentStatus() {
        HttpRequest httpRequest = new HttpRequest(activity, transactionCallback);
        ArrayList<FormParameter> params = RequestParams.odemeCheckParams(AveaOIMApplication.getInstance().getSessionId());
        httpRequest.setParams(params);
        httpRequest.setPath("/rest/misafirOdemeCheck");
        httpRequest.setShowProgress(true);
        httpRequest.setRetryable(false);
        httpRequest.start(new Integer[]{0});
    }

    public ResponseCallback transactionCallback = new ResponseCallback() {
        @Override
        public void onResponse(String result) {
            // The 3D Secure page is hidden whatever the outcome. An empty response leaves the
            // screen otherwise unchanged.
            webView.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(result)) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        // Go to next screen
                        hideKeyboard();
                        Fragment fragment = new MisafirFaturaMakbuzFragment();
                        // The receipt screen reuses this fragment's argument bundle, adding only
                        // its header name.
                        Bundle arg = getArguments();
                        arg.putString("MenuHeaderName", context.getString(R.string.faturaode_tt));
                        fragment.setArguments(arg);
                        activity.replaceFragment(BaseActivity.getFragmentContainerId(), fragment, false);
                    } else {
                        try {
                            String errorCode = jsonObject.getJSONObject("data").getString("code");
                            String errorDesc = jsonObject.getJSONObject("data").getString("description");
                            // Code "-1" is shown as an error, falling back to the generic message
                            // when the description is empty. Other codes are shown as warnings
                            // with the server's text.
                            if (errorCode.equals("-1")) { // Teknik ariza
                                if (TextUtils.isEmpty(errorDesc)) {
                                    errorDesc = getString(R.string.teknik_ariza);
                                }
                                showError(errorDesc);
                            } else {
                                showWarning(errorDesc);
                            }
                        } catch (Exception e) {
                            Logger.error(e);
                            // Teknik ariza
                            showWarning(getString(R.string.teknik_ariza));
                        }
                    }
                } catch (Exception e) {
                    Logger.error(e);
                    // Teknik ariza
                    showWarning(getString(R.string.teknik_ariza));
                }
            }
        }
    };

    /**
     * Joins parameters as name=value pairs with "&". Only values are UTF-8 URL-encoded; names are
     * used as given. An empty list, or an encoding failure, returns what was built so far,
     * possibly "".
     */
    public final String toFormString(ArrayList<FormParameter> params) {
        String formString = "";
        try {
            if (!params.isEmpty()) {
                for (FormParameter param : params) {
                    String data = param.getName() + "=" + URLEncoder.encode(param.getValue(), "UTF-8");
                    // The first pair is appended without a leading "&". Later pairs get one once
                    // the string is non-trivial.
                    if (formString.length() > 1) {
                        formString += "&" + data;
                    } else {
                        formString += data;
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        return formString;
    }
}
