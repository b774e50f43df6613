package com.tt.ohm.faturalar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.obvevex.AveaOIM.R;
import com.tt.ohm.BaseFragment;
import com.tt.ohm.MobileOhmApplication;
import com.tt.ohm.models.FaturaSorguData;
import com.tt.ohm.models.HukukaIntikalOdeme;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.DialogUtils;
import unnamed.HttpRequest;
import unnamed.InputValidator;
import unnamed.RequestParams;
import unnamed.ResponseCallback;
import unnamed.TextWatcherAdapter;

/**
 * Emails payment receipts for either regular bills or legal-transfer payments, depending on the
 * arguments.
 */
public class FaturaMakbuzGonderFragment extends BaseFragment {

    public static String EXTRA_FROM_TAKSIT = "IS_CAME_FROM_TAKSIT";

    ArrayList<FaturaSorguData> billList;
    EditText emailField;
    double totalAmount = 0;
    String email;
    boolean fromInquiry;
    boolean fromLegal;
    boolean fromIntikal;
    boolean legalDebt;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fatura_makbuzgonder, container, false);
        try {
            emailField = (EditText) v.findViewById(R.id.emailno);
            addEmailWatcher(emailField);

            // Assumes the user has an email; a null here is caught and handled by handleError.
            String email = MobileOhmApplication.getSession().getEmail();

            // Lowercased with an English locale so that letters such as 'I' do not map to
            // locale-specific forms.
            emailField.setText(email.toLowerCase(new Locale("en", "US")));

            fromInquiry = getArguments().getBoolean("faturasorgulama");
            // fromLegal and legalDebt read the same key, so the endpoint choice and the total
            // calculation always follow the same branch.
            fromLegal = getArguments().getBoolean("HUKUKAODEMEINTIKAL");
            billList = getArguments().getParcelableArrayList("faturasorgudatalist");
            fromIntikal = getArguments().getBoolean(EXTRA_FROM_TAKSIT, false);
            legalDebt = getArguments().getBoolean("HUKUKAODEMEINTIKAL", false);
        } catch (Exception e) {
            handleError();
        }
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on start so the button state matches the prefilled email before the user types
        // anything.
        updateSendButton();
    }

    View.OnClickListener sendClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Validate + report email
            if (isEmailValid()) {
                // All good, try sending
                sendRequest();
            } else {
                // Report mail is invalid
                if (!InputValidator.validate(emailField, true, false)) {
                    showError(resources.getString(R.string.ERRMSG_YENI_MAIL));
                }
            }
        }
    };

    @Override
    public void setupToolbar() {
        MenuName = getArguments().getString("MenuHeaderName");
        super.titleView.setText(MenuName);
        super.actionView.setVisibility(View.VISIBLE);
        super.actionView.setText(R.string.send);
        // Listeners
        super.actionView.setOnClickListener(sendClickListener);
    }

    ResponseCallback sendCallback = new ResponseCallback() {

        @Override
        public void onResponse(String response) {
            if (response != null) {
                try {
                    JSONObject jobj = new JSONObject(response);
                    boolean success = jobj.getBoolean("success");
                    // Reading data.description before checking success means a successful response
                    // without a description falls into the generic error.
                    JSONObject data = jobj.getJSONObject("data");
                    String message = data.getString("description");
                    if (success) {
                        showMessageAndClose(resources.getString(R.string.makbuzbilgiepostasent));
                    } else {
                        showError(message);
                    }
                } catch (Exception ae) {
                    showError(resources.getString(R.string.teknik_ariza));
                }
            } else {
                showError(resources.getString(R.string.teknik_ariza));
            }
        }

    };

    public void addEmailWatcher(EditText et) {
        et.addTextChangedListener(new TextWatcherAdapter(et) {

            @Override
            public void onTextChanged(EditText editText, String text) {
                updateSendButton();
            }
        });
    }

    public void updateSendButton() {
        if (isEmailValid()) {
            actionView.setEnabled(true);
        } else {
            actionView.setEnabled(false);
        }
    }

    /*
     * Validate given email by constraints.
     * */
    private boolean isEmailValid() {
        return InputValidator.validate(emailField, true, false);
    }


    public String buildBillsJson() {
        try {
            JSONArray jsonArr = new JSONArray();
            ArrayList<FaturaSorguData> list = getArguments().getParcelableArrayList("faturasorgudatalist");
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
            // Produces yyyyMMdd, for example 2024-03-05 becomes 20240305. This is the format the
            // receipt list parses by substring.
            String receiptDate = sdf2.format(new Date()).replace("-", "");
            for (FaturaSorguData data : list) {
                // Overwrites the date on the argument objects themselves, so later screens that
                // reuse these arguments see the send date.
                data.date = receiptDate;
                String jsonStr = gson.toJson(data);
                JSONObject dataObj = new JSONObject(jsonStr);
                jsonArr.put(dataObj);
            }
            return jsonArr.toString();
        } catch (Exception e) {
            // Shows an error and returns null; sendRequest still sends the request with that null.
            DialogUtils.showDialog("", activity, DialogUtils.TYPE_ERROR, backHandler);
        }
        return null;
    }

    public String buildLegalJson() {
        try {
            JSONArray jsonArr = new JSONArray();
            ArrayList<HukukaIntikalOdeme.HukukaIntikalOdemeData> list = getArguments().getParcelableArrayList("HUKUKAODEMEINTIKALLIST");
            for (HukukaIntikalOdeme.HukukaIntikalOdemeData data : list) {
                String jsonStr = gson.toJson(data);
                JSONObject dataObj = new JSONObject(jsonStr);
                jsonArr.put(dataObj);
            }
            return jsonArr.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Sums doubles, so a total like 0.1 + 0.2 can come out as 0.30000000000000004. That exact text
     * is sent, because of totalAmount + "".
     */
    public double calculateTotal() {
        double total = 0;
        if (legalDebt) {
            ArrayList<HukukaIntikalOdeme.HukukaIntikalOdemeData> legalBills = getArguments().getParcelableArrayList("HUKUKAODEMEINTIKALLIST");
            for (HukukaIntikalOdeme.HukukaIntikalOdemeData bill : legalBills) {
                // Throws if the list key is absent, because the loop over a null list fails before
                // anything is summed.
                total += bill.amount;
            }
        } else {
            ArrayList<FaturaSorguData> regularBills = getArguments().getParcelableArrayList("faturasorgudatalist");
            for (FaturaSorguData bill : regularBills) {
                total += bill.amount;
            }
        }
        return total;
    }

    public void sendRequest() {
        email = emailField.getText().toString().trim();
        totalAmount = calculateTotal();
        HttpRequest rb = new HttpRequest(activity, sendCallback);
        ArrayList requestParams;
        if (!fromLegal) {
            requestParams = RequestParams.forMakbuzSend(buildBillsJson(), MobileOhmApplication.getSession().getCustomerId(), email);
            rb.setUrl("/rest/makbuzGonderFaturaParameter");
        } else {
            // fromIntikal here holds the taksit extra, not the legal-transfer flag that fromLegal
            // holds.
            requestParams = RequestParams.forLegalMakbuzSend(email, buildLegalJson(), fromIntikal, totalAmount + "");
            rb.setUrl("/rest/hukukaIntikalMakbuzGonder");
        }
        rb.setParams(requestParams);
        rb.setShowProgress(true);
        rb.setProgressMessage(resources.getString(R.string.processing));
        rb.execute(Integer.valueOf(0));
    }


}
