package com.melveren.oim.servisler;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.obvevex.AveaOIM.R;
import com.melveren.oim.BaseFragment;
import com.melveren.oim.models.AdditionalPackagesResponseModel;
import com.melveren.oim.models.ProductAndPackagesResponseModel;
import com.melveren.oim.models.SubscriberInfoResponseModel;
import com.melveren.oim.models.UrunSatinAlPacketBuyResponseModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.ErrorMessages;
import unnamed.GsonProvider;
import unnamed.ProductOfferRequest;
import unnamed.RequestParams;
import unnamed.CaughtExceptionLogger;
import unnamed.ReserveProductResponse;
import unnamed.ContractFormsResponse;
import unnamed.ProductPurchaseResultEvent;
import unnamed.OperationStatus;
import unnamed.EventRecorder;

public class UrunSatinAlAcceptFragment extends BaseFragment {

    UrunSatinAlPacketBuyResponseModel.ProductOffer productOffer;
    private String resultMessage;

    Button buyButton;

    TextView productNameView;
    TextView priceView;
    TextView paymentView;
    String serviceTypeId;

    LinearLayout contentLayout;
    LinearLayout successLayout;
    LinearLayout progressLayout;

    String[] formTitles;
    boolean[] checkedStates;
    LinearLayout formsLayout;
    TextView resultView;

    ContractFormsResponse formsResponse;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.urunsatinalpacketbuyaccept, container, false);

        contentLayout = root.findViewById(R.id.urunsatinalpacketbuyacceptlayout);
        progressLayout = root.findViewById(R.id.progresslayout);
        formsLayout = root.findViewById(R.id.layout_forms);
        successLayout = root.findViewById(R.id.successlayout);

        productNameView = root.findViewById(R.id.urunname);
        priceView = root.findViewById(R.id.price);
        paymentView = root.findViewById(R.id.ucretlendirme);
        resultView = root.findViewById(R.id.resulttext);

        Bundle args = getArguments();
        // The return value is discarded, so this read changes nothing.
        args.getString("servicetypename");
        formTitles = args.getStringArray("formtitles");
        serviceTypeId = args.getString("servicetypeid");

        buyButton = root.findViewById(R.id.buy);
        buyButton.setOnClickListener(buyClickListener);
        navigator.showTitle(activity.getString(R.string.Ozet));

        productOffer = args.getParcelable("productOffer");

        // Without an offer, the labels stay as the layout defines them. fetchOffer, onBuyClicked
        // and the tasks still read productOffer, so they would throw a NullPointerException.
        if (productOffer != null) {
            productNameView.setText(productOffer.name);
            priceView.setText(formatAmountTl(Double.valueOf(productOffer.price)));
            paymentView.setText(productOffer.description);
        }

        return root;
    }

    View.OnClickListener buyClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int resourceID = v.getId();

            // The listener is attached only to the buy button, so other ids fall through with no
            // action.
            switch (resourceID) {
                case R.id.buy:
                    onBuyClicked();
                    break;
            }
        }
    };

    @Override
    public void onStart() {
        super.onStart();

        // formsResponse is kept in the field across stop/start, so a returning fragment redraws
        // the forms without a second request.
        if (formsResponse == null) {
            contentLayout.setVisibility(View.GONE);
            progressLayout.setVisibility(View.VISIBLE);
            fetchOffer();
        } else {
            showForms();
        }
    }

    public void fetchOffer() {
        RequestParams findAllOffers = new RequestParams().add("OfferId", productOffer.id);
        findAllOffers.sessionShared = sharedSession;
        new FetchFormsTask().execute(findAllOffers.getParameters());
    }

    public void showForms() {
        // Once the purchase has succeeded, the content layout must stay hidden. The forms are
        // still rebuilt, but the visible layouts are left alone.
        if(successLayout.getVisibility()!=View.VISIBLE)
        {
            progressLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
        }
        List<ContractFormsResponse.ContractForm> forms = formsResponse.forms;

        // A null or empty form list leaves the forms area untouched, and allFormsAccepted then
        // passes with no checkbox.
        if (forms != null && (forms.size() > 0)) {
            formsLayout.removeAllViews();
            initCheckedStates();

            String spacedAnd = getString(R.string.and_with_spaces);
            SpannableStringBuilder str = new SpannableStringBuilder(TextUtils.join(spacedAnd, formTitles));

            // Only one item view is inflated, whatever the number of forms. All titles share its
            // single checkbox, and each pass overwrites its statement text, so the last form's
            // statement is the one shown.
            View itemView = LayoutInflater.from(activity).inflate(R.layout.formstatement_item, formsLayout, false);
            TextView formName = itemView.findViewById(R.id.txt_formname);
            TextView formStatement = itemView.findViewById(R.id.txt_formstatement);
            formsLayout.addView(itemView);
            final CheckBox cb = itemView.findViewById(R.id.cb_form);
            // The tap is mirrored into checkedStates[0], so the state is restored when showForms
            // runs again in onStart.
            cb.setOnClickListener(v -> checkedStates[0]=cb.isChecked());
            cb.setChecked(checkedStates[0]);

            int i = 0, j = 0;
            String formTitle;

            // Walks every form, but titles are read only while j is below formTitles.length. Since
            // i and j rise together, formTitles[i] is always read at the same index as j. Forms
            // beyond the last title get an empty title.
            while (i < forms.size()) {
                if (j < (formTitles.length)) {
                    formTitle = formTitles[i];
                    j++;
                } else {
                    formTitle = "";
                }
                i++;

                ContractFormsResponse.ContractForm form1 = forms.get(i - 1);

                // indexOf finds the first occurrence in the joined text, so a title that also
                // appears earlier inside another title gets its span on the wrong range. An empty
                // formTitle gives start 0 and a zero-length span.
                int start = str.toString().indexOf(formTitle);
                int end = formTitle.length();

                FormSpan formSpan1 = new FormSpan(form1.address, formTitle);
                str.setSpan(formSpan1, start, start + end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                formStatement.setText(form1.statement);

            }

            // Only when the counts differ is a trailing separator appended. A span set earlier on
            // an empty title still sits at the start of the text.
            if (forms.size() != formTitles.length) {
                // add spacedAnd between formsnames
                str.append(spacedAnd);
            }

            formName.setText(str);
            formName.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    class FormSpan extends ClickableSpan {

        private String formAddress;
        private String formTitle;

        FormSpan(String formAddress, String formTitle){
            super();
            this.formAddress = formAddress;
            this.formTitle = formTitle;
        }

        @Override
        public void onClick(View widget) {
            // With no address there is nothing to open, so a message is shown instead of
            // navigating.
            if (formAddress != null) {

                // These keys are written into the fragment's own arguments Bundle and passed on.
                // They stay there after returning to this fragment.
                Bundle args2 = getArguments();
                args2.putString("formaddress",formAddress);
                args2.putString("formtitle", formTitle);
                args2.putBoolean(FormSozlesmeFragment.SSL_TOLERANT_KEY,true);
                navigator.showPage(36, args2);
            }
            else
                UrunSatinAlAcceptFragment.this.informUser("Sözleşme gösterilemiyor.");
        }
    }

    public void showError(String customMsg)
    {
        informUser(customMsg);
        // Reports a failed state along with the offer value and the name shown on screen.
        EventRecorder.getInstance().track(new ProductPurchaseResultEvent(OperationStatus.FAIL, productOffer.price
                ,productNameView.getText().toString()));
    }


    /**
     * This is the first of three chained requests: BuyTask, then PurchaseTask, then ConfirmTask.
     * Each step starts only when the one before it ends while the fragment is still added.
     */
    public class BuyTask extends AsyncTask<JSONObject, Object, JSONObject> {
        ProgressDialog dialog;
        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(activity);
            dialog.setMessage(getString(R.string.GENEL_islemyapiliyor));
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected JSONObject doInBackground(JSONObject... params) {

            JSONObject reserveProductJObj = ApiClient.post(ApiClient.PRODUCT_RESERVE, params[0]);
            return reserveProductJObj;
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            // Skipped once the fragment is detached, and in that case the dialog is never
            // dismissed.
            if(isAdded()) {
                dialog.dismiss();

                if (result == null) {
                    showWarningMessage(errorMessage);
                } else {
                    try {
                        Gson gson = new Gson();
                        ReserveProductResponse reserveProductResponse = gson.fromJson(result.toString(), ReserveProductResponse.class);

                        // Only code 200 continues the chain. Any other code shows the response's
                        // own message as an error.
                        if (reserveProductResponse.code == 200) {
                            // Kept here and shown later by showSuccess after ConfirmTask ends.
                            resultMessage = reserveProductResponse.message;
                            // The next step is started before the cached values below are cleared
                            // and success is reported. This happens without waiting for the
                            // purchase or confirm results.
                            new PurchaseTask().execute();

                            //reset cached parameters
                            SubscriberInfoResponseModel.instance = null;
                            AdditionalPackagesResponseModel.cachedBuyResponse = null;
                            ProductAndPackagesResponseModel.cachedResponse = null;
                            ProductPurchaseResultEvent successStateParameter = new ProductPurchaseResultEvent(OperationStatus.SUCCESS, productOffer.price
                                    ,productNameView.getText().toString());
                            EventRecorder.getInstance().track(successStateParameter);
                        }
                        else
                            showError(reserveProductResponse.message);

                    } catch (JsonParseException e) {
                        CaughtExceptionLogger.log(e);
                        showError(ErrorMessages.GENERAL_ERROR);
                    }
                }
            }
        }
    }

    public class PurchaseTask extends AsyncTask<JSONObject, Object, JSONObject> {
        private ProgressDialog dialog;
        /**
         * Built in onPreExecute on the UI thread and only read in doInBackground. The params
         * passed to execute are therefore unused.
         */
        private ProductOfferRequest requestBuilder;

        @Override
        protected JSONObject doInBackground(JSONObject... params) {
            JSONObject reserveAccountJObj = ApiClient.post(ApiClient.PRODUCT_PURCHASE, requestBuilder.toJson());
            return reserveAccountJObj;
        }

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(activity);
            dialog.setMessage(getString(R.string.GENEL_islemyapiliyor));
            dialog.setCancelable(false);
            dialog.show();
            requestBuilder = new ProductOfferRequest(sharedSession);
            requestBuilder.setOfferId(productOffer.id);
            requestBuilder.setServiceTypeId(serviceTypeId);
        }

        @Override
        protected void onPostExecute(JSONObject result) {

            // The confirm step runs only when this request returned code 200.
            if(isAdded()) {
                dialog.dismiss();
                if (!isSuccessfulResult(result))
                    return;

                ProductOfferRequest confirmPacketBuyRequestBuilder = new ProductOfferRequest(sharedSession);
                confirmPacketBuyRequestBuilder.setCode(productOffer.code);
                new ConfirmTask().execute(confirmPacketBuyRequestBuilder.toJson());
            }
        }
    }

    public class ConfirmTask extends AsyncTask<JSONObject, Object, JSONObject> {
        ProgressDialog dialog;

        @Override
        protected JSONObject doInBackground(JSONObject... params) {
            JSONObject confirmProductJObj = ApiClient.post(ApiClient.PRODUCT_CONFIRM, params[0]);
            return confirmProductJObj;
        }

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(activity);
            dialog.setMessage(getString(R.string.GENEL_islemyapiliyor));
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            // Success is shown only when the confirm result holds code 200.
            if(isAdded()) {
                dialog.dismiss();
                if (!isSuccessfulResult(result))
                    return;
                showSuccess();
                SubscriberInfoResponseModel.instance = null;
            }
        }
    }

    public class FetchFormsTask extends AsyncTask<ArrayList, Object, JSONObject> {
        @Override
        protected JSONObject doInBackground(ArrayList... params) {
            JSONObject getFormsJObj = ApiClient.post(ApiClient.PRODUCT_FORMS, params[0]);
            return getFormsJObj;
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            if(isAdded()) {

                // On a null result or a non-200 code, both layouts are hidden, so the screen shows
                // neither content nor progress.
                if (result == null) {
                    showWarningMessage(errorMessage);
                    contentLayout.setVisibility(View.GONE);
                    progressLayout.setVisibility(View.GONE);
                } else {
                    try {
                        Gson gson = GsonProvider.get();
                        formsResponse = gson.fromJson(result.toString(), ContractFormsResponse.class);

                        if (formsResponse != null) {
                            if (formsResponse.status == 200) {
                                showForms();
                            } else {
                                UrunSatinAlAcceptFragment.this.informUser(formsResponse.message);
                                contentLayout.setVisibility(View.GONE);
                                progressLayout.setVisibility(View.GONE);
                            }
                        } else {
                            UrunSatinAlAcceptFragment.this.informUser(ErrorMessages.GENERAL_ERROR);
                        }
                    } catch (JsonSyntaxException e) {
                        CaughtExceptionLogger.log(e);
                        UrunSatinAlAcceptFragment.this.informUser(ErrorMessages.GENERAL_ERROR);
                        contentLayout.setVisibility(View.GONE);
                        progressLayout.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    private boolean isSuccessfulResult(JSONObject result) {
        if (result == null) {
            showWarningMessage(errorMessage);
            return false;
        }
        try {
            ReserveProductResponse response = new Gson().fromJson(result.toString(), ReserveProductResponse.class);
            if (response != null && response.code == 200)
                return true;
            showError(response != null ? response.message : ErrorMessages.GENERAL_ERROR);
        } catch (JsonParseException e) {
            CaughtExceptionLogger.log(e);
            showError(ErrorMessages.GENERAL_ERROR);
        }
        return false;
    }

    public void initCheckedStates(){
        List<ContractFormsResponse.ContractForm> forms = formsResponse.forms;
        // Built only once, so checkbox states kept in the field survive a later showForms call. A
        // new array starts all false, and the loop only restates Java's default.
        if(checkedStates==null){
            checkedStates = new boolean[forms.size()];
            for(int i=0; i<checkedStates.length; i++)
                checkedStates[i]=false;
        }
    }

    public void onBuyClicked() {
        if(!allFormsAccepted())
            showWarningMessage("Lütfen Sözleşmeleri Kabul Ediniz.");
        else{
            ProductOfferRequest findAccountJObj = new ProductOfferRequest(sharedSession);
            findAccountJObj.setOfferId(productOffer.id);
            new BuyTask().execute(findAccountJObj.toJson());
        }
    }

    public boolean allFormsAccepted(){
        // Counts the inflated item views rather than the forms. With the single item built in
        // showForms, one checked box accepts every form. With no forms, nothing was added, so this
        // returns true.
        int numberOfRemainingForms = formsLayout.getChildCount();
        for (int i=0; i < numberOfRemainingForms; i++) {
            View itemView = formsLayout.getChildAt(i);
            final CheckBox cb = itemView.findViewById(R.id.cb_form);
            if(!cb.isChecked())
                return false;
        }
        return true;
    }

    public void showSuccess() {
        contentLayout.setVisibility(View.GONE);
        successLayout.setVisibility(View.VISIBLE);
        resultView.setText(resultMessage);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }
}
