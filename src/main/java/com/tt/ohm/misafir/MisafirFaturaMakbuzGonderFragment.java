package com.tt.ohm.misafir;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.zenmefen.oim.AveaOIMApplication;
import com.obvevex.AveaOIM.R;
import com.tt.ohm.BaseMisafirFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.FaultResponse;
import unnamed.FaturaQueryItem;
import unnamed.HttpRequest;
import unnamed.InputValidator;
import unnamed.Logger;
import unnamed.RequestParams;
import unnamed.ResponseCallback;

/**
 * Sends receipts by email; the endpoint and the payload are chosen by the legal-transfer flag.
 */
public class MisafirFaturaMakbuzGonderFragment extends BaseMisafirFragment {

    public EditText emailField;

    //hukuka odeme intikal mi yoksa fatura odemeden mi gelindi
    public boolean hukukaMode = false;

    //taksit ekranindan mi gelindi
    public boolean fromTaksit = false;

    //toplam tutar hukuka intikal listesinden mi fatura listesinden mi hesaplanacak
    public boolean hukukaFlag = false;

    public MisafirFaturaMakbuzGonderFragment(){}

    @Override
    public void updateHeader(){
        headerName = getArguments().getString("MenuHeaderName");
        if (!TextUtils.isEmpty(headerName)) {
            if (headerView != null)
                headerView.setText(headerName);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fatura_makbuz_gonder_misafir, container, false);

        try{
            emailField = (EditText) rootView.findViewById(R.id.emailno);

            //hukuka intikal faturaodeme modunda cagirildiysa true, false normal fatura oldugunu gosterir
            hukukaMode = getArguments().getBoolean("HUKUKAODEMEINTIKAL");

            fromTaksit = getArguments().getBoolean("IS_CAME_FROM_TAKSIT", false);

            // This reads the same key as hukukaMode, so the two flags are always equal. The
            // payload and the total therefore always come from the same list.
            hukukaFlag = getArguments().getBoolean("HUKUKAODEMEINTIKAL", false);
        }catch (Exception e){Logger.log(e);handleError();}

        View gonderButton = rootView.findViewById(R.id.btn_gonder);

        gonderButton.setOnClickListener(sendClickListener);

        return rootView;
    }

    public View.OnClickListener sendClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            final boolean isEmailValid = isEmailValid();

            if (isEmailValid){
                submitMakbuz();
            }else{
                // This repeats the same check as isEmailValid, so it is always true here and the
                // error is shown.
                if (!InputValidator.isValid(emailField, true, false)) {
                    showError(context.getString(R.string.ERRMSG_YENI_MAIL));
                }
            }
        }
    };

    public ResponseCallback responseCallback = new ResponseCallback() {
        @Override
        public void onResponse(String body) {
            // A null body, or JSON without "success"/"description", is only logged; the user sees
            // no message.
            if (body != null) {
                try {
                    JSONObject respObj = new JSONObject(body);
                    boolean success = respObj.getBoolean("success");
                    final String desc = respObj.getString("description");

                    if (success){
                        showSuccess(desc);
                    }else{
                        showError(desc);
                    }
                } catch (Exception e) {
                    Logger.log(e);
                }
            }
        }
    };

    public final boolean isEmailValid(){
        return InputValidator.isValid(emailField, true, false);
    }

    public final void submitMakbuz(){
        final String emailAddress = emailField.getText().toString().trim();
        // Computed for every send, but only used by the legal-transfer branch. It throws if the
        // chosen list is missing.
        double total = totalAmount();

        ArrayList formData = null;
        HttpRequest req = new HttpRequest(activity, responseCallback);

        if (!hukukaMode){
            // On failure this returns null, and the request is still sent with that null value.
            String invoiceList = buildFaturaJson();
            formData = RequestParams.createFaturaParams(invoiceList, AveaOIMApplication.getInstance().getSessionToken(), emailAddress);
            req.setUrl("/rest/misafirMakbuzGonderFatura");
        }else{
            String hukukaList = buildHukukaJson();
            // The total is rounded to cents and sent as a decimal string, e.g. 12.5 + 7.25 gives
            // "19.75".
            formData = RequestParams.createHukukaParams(emailAddress, AveaOIMApplication.getInstance().getSessionToken(), hukukaList, fromTaksit, "" + (Math.round(total * 100) / 100.0));
            req.setUrl("/rest/misafirHukukaIntikalMakbuzGonder");
        }

        req.setParams(formData);
        req.setShowProgress(true);
        req.setProgressMessage(context.getString(R.string.processing));
        req.execute(new Integer[]{0});
    }

    public final String buildFaturaJson() {
        // Today's date as yyyyMMdd, e.g. 2024-03-05 becomes "20240305", in the device time zone.
        String dateStr = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        dateStr = dateStr.replace("-", "");
        try {
            JSONArray arr = new JSONArray();
            ArrayList<FaturaQueryItem> list = getArguments().getParcelableArrayList("faturasorgudatalist");

            for (FaturaQueryItem item : list) {
                // This changes the Parcelable items taken from the arguments in place, before
                // serializing them.
                item.requestDate = dateStr;
                arr.put(new JSONObject(jsonConverter.toJson(item)));
            }

            return arr.toString();
        } catch (Exception e) {
           Logger.log(e);
        }

        return null;
    }

    public final String buildHukukaJson(){
        try{
            JSONArray arr = new JSONArray();

            ArrayList<FaultResponse.HukukaBillItem> list = getArguments().getParcelableArrayList("HUKUKAODEMEINTIKALLIST");
            for (FaultResponse.HukukaBillItem item : list) {
                arr.put(new JSONObject(jsonConverter.toJson(item)));
            }

            return arr.toString();
        }catch (Exception e){Logger.log(e);}

        return null;
    }

    /**
     * Sums the amounts of whichever list hukukaFlag selects. An empty list gives 0.0; a missing
     * list throws NullPointerException.
     */
    public final double totalAmount(){
        double result = 0.0;

        if (hukukaFlag){
            ArrayList<FaultResponse.HukukaBillItem> list = getArguments().getParcelableArrayList("HUKUKAODEMEINTIKALLIST");
            for (FaultResponse.HukukaBillItem item : list) {
                result += item.amount;
            }
        }else{
            ArrayList<FaturaQueryItem> list = getArguments().getParcelableArrayList("faturasorgudatalist");
            for (FaturaQueryItem item : list) {
                result += item.amount;
            }
        }

        return result;
    }

}
