package com.melveren.oim.faturalar;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.google.gson.Gson;
import com.obvevex.AveaOIM.R;
import com.melveren.oim.BaseFragment;

import org.json.JSONObject;

import unnamed.ActionSource;
import unnamed.ApiClient;
import unnamed.EInvoiceRequest;
import unnamed.ServiceResponse;

public class EfaturaTeklifFragment extends BaseFragment {

    EditText emailInput;
    Button confirmButton;
    Button rememberButton;
    Button ignoreButton;
    LinearLayout successLayout;
    LinearLayout efaturaLayout;
    ScrollView scrollView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resize mode lets the layout shrink when the keyboard opens so the email field and
        // buttons can be scrolled into view.
        hostActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        pageManager.setCurrentPage(45);
        View view = inflater.inflate(R.layout.efatura_teklif, container, false);
        initViews(view);

        return view;
    }

    public void initViews(View view) {

        successLayout = view.findViewById(R.id.successlayout);
        efaturaLayout = view.findViewById(R.id.efaturalayout);
        emailInput = view.findViewById(R.id.et_mail);
        confirmButton = view.findViewById(R.id.btn_onay);
        rememberButton = view.findViewById(R.id.btn_remember);
        ignoreButton = view.findViewById(R.id.btn_ignore);
        // The scroll view id comes from the Obsalio library's R class, not the app's own
        // resources.
        scrollView = view.findViewById(com.obsalio.R.id.scrollView);

        emailInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets the touch still focus the field and open the keyboard.
                scrollToBottom();
                return false;
            }
        });

        confirmButton.setOnClickListener(buttonListener);
        rememberButton.setOnClickListener(buttonListener);
        ignoreButton.setOnClickListener(buttonListener);
    }


    private void scrollToBottom() {
        // The 300 ms delay gives the keyboard time to open and the layout to resize before
        // scrolling to the bottom.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hostActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                });
            }
        }, 300);
    }

    View.OnClickListener buttonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Every button press is tracked with the same action, whatever the choice.
            session.trackAction(ActionSource.E_INVOICE_OFFER, 0);
            switch (v.getId()) {
                case R.id.btn_onay:
                    String email = emailInput.getText().toString();
                    if (isEmailValid(email)) {
                        sendEfatura(email);
                    } else {
                        showWarning(getString(R.string.gecerlimail));
                    }
                    break;
                case R.id.btn_remember:
                    // State 2 asks to be reminded later, state 3 dismisses the offer; both then
                    // close the page.
                    session.setEInvoiceOfferState(2);
                    hostActivity.onBackPressed();
                    break;
                case R.id.btn_ignore:
                    session.setEInvoiceOfferState(3);
                    hostActivity.onBackPressed();
                    break;
            }
        }
    };

    public void sendEfatura(String mailAddress){
        EInvoiceRequest InfoApp = new EInvoiceRequest(session);
        // Reads the cached customer, which must be filled beforehand; a null cache throws
        // NullPointerException here.
        ServiceResponse.Customer customer = ServiceResponse.cached.result.customer;
        InfoApp.setEmail(mailAddress);
        InfoApp.setName(customer.name);
        // Flags are sent as strings: "1" accepts the offer and "0" turns the reminder off.
        InfoApp.setOfferAccepted("1");
        InfoApp.setSurname(customer.surname);
        InfoApp.setReminder("0");
        InfoApp.setIdentityNumber(customer.identityNumber);
        InfoApp.setCustomerNumber(customer.customerNumber);
        InfoApp.setPhoneNumber(customer.phoneNumber);
        InfoApp.setAddress(customer.address);
        InfoApp.setCity(customer.city);
        SendTask sendTask = new SendTask();
        sendTask.execute(InfoApp.toJson());
        hideKeyboard(emailInput);
    }

    public class SendTask extends AsyncTask<JSONObject,Void,JSONObject>{

        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(hostActivity);
            progressDialog.setMessage(getString(R.string.GENEL_islemyapiliyor));
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        protected JSONObject doInBackground(JSONObject... requestJson) {
            JSONObject response = ApiClient.post(ApiClient.E_INVOICE_OFFER, requestJson[0]);
            return response;
        }

        protected void onPostExecute(JSONObject responce) {
            // Skips all UI work if the fragment has been detached while the request ran, leaving
            // the progress dialog undismissed.
            if(isAdded()){
                progressDialog.dismiss();
                if(responce == null){
                    // A null response is treated as a connection failure.
                    showWarning(connectionErrorMessage);
                }else{
                    Gson gson = new Gson();
                    ServiceResponse SetTrafficStorage = gson.fromJson(responce.toString(), ServiceResponse.class);
                    // Both an HTTP-level 200 and a result code of 100 are required for success;
                    // other cases surface the error code or description.
                    if (SetTrafficStorage.statusCode == 200) {
                        if (SetTrafficStorage.result.resultCode == 100) {
                            scrollView.setVisibility(View.GONE);
                            successLayout.setVisibility(View.VISIBLE);
                            // Clears the cached customer data so it is fetched again after the
                            // e-invoice change.
                            ServiceResponse.cached = null;
                        } else {
                            String errorCode = SetTrafficStorage.result.errorCode;
                            showServiceError(errorCode);
                        }
                    } else {
                        String errorDesc = SetTrafficStorage.errorDescription;
                        showServiceError(errorDesc);
                    }
                }
            }
        }
    }


}
