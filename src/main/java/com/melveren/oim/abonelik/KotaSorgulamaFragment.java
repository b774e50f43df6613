package com.melveren.oim.abonelik;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.obvevex.AveaOIM.R;
import com.melveren.oim.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.NameValuePair;
import unnamed.ServiceTypeResponse;
import unnamed.ServiceTypeRequest;
import unnamed.QuotaRequest;
import unnamed.QuotaResponse;
import unnamed.NetworkClient;

public class KotaSorgulamaFragment extends BaseFragment {
    private LinearLayout progressLayout;
    private LinearLayout quotaLayout;
    private ListView quotaList;
    DialogInterface.OnClickListener dismissListener = (dialog, which) -> getActivity().onBackPressed();

    public KotaSorgulamaFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        menuCallback.selectMenuItem(7);
        View view = inflater.inflate(R.layout.kotasorgulama, container, false);
        progressLayout = view.findViewById(R.id.progresslayout);
        quotaLayout = view.findViewById(R.id.kotasorgulalayout);
        quotaList = view.findViewById(R.id.quotalist);
        TextView title_text = view.findViewById(R.id.title_text);
        title_text.setText(user.getServiceNumber() + getString(R.string.usage_data_inform));

        // Only query the service when no quota response is cached for this account
        if(QuotaResponse.getCached(user.getAccountId())==null) {
            progressLayout.setVisibility(View.VISIBLE);
            quotaLayout.setVisibility(View.GONE);

            QuotaRequest quotaRequest = new QuotaRequest(user);
            new QuotaTask().execute(quotaRequest.getParameters());
        }
        else {
            loadQuotas();
        }

        return view;
    }

    public void loadQuotas() {
        // Reads the shared static cache, not the response for this account. It must be filled
        // before this is called, or the field access throws. onCreateView only comes here when
        // getCached(accountId) is non-null, and handleResponse only after storing the response.
        List<QuotaResponse.QuotaItem> quotaList = QuotaResponse.cachedResponse.result.quotas;
        if (quotaList != null) {
            this.quotaList.setAdapter(new QuotaAdapter(quotaList));
            // Service types are fetched once per cache lifetime. showContent is called from a
            // successful service-type reply, or here directly when that cache is already set.
            if(ServiceTypeResponse.getCached() == null) {
                ServiceTypeRequest serviceTypeRequest = new ServiceTypeRequest(user);
                new ServiceTypeTask().execute(serviceTypeRequest.getParameters());
            }
            else {
                showContent();
            }
        }
        else{
            // An empty quota list gets no adapter. The alert's listener leaves the screen through
            // onBackPressed.
            showAlert("Kota bilginiz bulunmamaktadır", dismissListener);
        }
    }

    public void showContent(){
        progressLayout.setVisibility(View.GONE);
        quotaLayout.setVisibility(View.VISIBLE);
    }

    public class QuotaTask extends AsyncTask<ArrayList<NameValuePair>, Void, JSONObject> {

        @Override
        protected JSONObject doInBackground(ArrayList<NameValuePair>... nameValuePairs) {
            return fetchQuotas(nameValuePairs);
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            handleResponse(jsonObject);
        }

        protected JSONObject fetchQuotas(ArrayList<NameValuePair>... nameValuePairs) {
            JSONObject json = NetworkClient.request(NetworkClient.QUOTA_ENDPOINT, nameValuePairs[0]);
            return json;
        }

        protected void handleResponse(JSONObject jsonObj) {
            // The fragment may have been detached while the request ran. Showing an alert or
            // touching views then would act on a screen that is gone, so the reply is dropped.
            if (!isAdded()) {
                return;
            }
            // A null reply gets the generic error message, as a 504 status does.
            if (jsonObj == null) {
                showAlert(KotaSorgulamaFragment.this.errorMessage, dismissListener);
                return;
            }
            Gson objectGson = new Gson();
            QuotaResponse response = objectGson.fromJson(jsonObj.toString(), QuotaResponse.class);

            // Both the outer status and the inner result code are compared as strings. Only "200"
            // with "100" counts as success and fills the cache.
            if ("200".equals(response.code)) {
                if ("100".equals(response.result.resultCode)) {
                    // The response and its account key are stored before loadQuotas, which reads
                    // the stored response.
                    QuotaResponse.cachedResponse = response;
                    QuotaResponse.cachedKey = user.getAccountId();
                    loadQuotas();
                }
                else {
                    showAlert(response.message, dismissListener);
                }
            } else if("504".equals(response.code)) {
                showAlert(KotaSorgulamaFragment.this.errorMessage, dismissListener);
            } else {
                showAlert(response.message, dismissListener);
            }
        }
    }

    public class QuotaAdapter extends BaseAdapter {
        List<QuotaResponse.QuotaItem> items;

        public QuotaAdapter(List<QuotaResponse.QuotaItem> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            // Throws if constructed with a null list; loadQuotas only passes a non-null one.
            int size = items.size();
            return size;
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
            // A new row is inflated on every call and convertView is never reused.
            View rowView = LayoutInflater.from(context).inflate(R.layout.kotalist_item, null, false);
            TextView doenemText = (TextView) rowView.findViewById(R.id.donem);
            TextView downloadText = (TextView) rowView.findViewById(R.id.downloadtext);
            TextView uploadText = (TextView) rowView.findViewById(R.id.uploadtext);
            QuotaResponse.QuotaItem item = items.get(position);
            // A non-numeric month string makes parseInt throw while the row is drawn.
            doenemText.setText(getMonthName(Integer.parseInt(item.period.month)) + " " + item.period.year);
            downloadText.setText(item.download);
            uploadText.setText(item.upload);
            return rowView;
        }
    }

    public class ServiceTypeTask extends AsyncTask<ArrayList<NameValuePair>, Void, JSONObject> {

        @Override
        protected JSONObject doInBackground(ArrayList<NameValuePair>... nameValuePairs) {
            return fetchServiceTypes(nameValuePairs);
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            handleServiceTypes(jsonObject);
        }

        protected JSONObject fetchServiceTypes(ArrayList<NameValuePair>... nameValuePairs) {
            JSONObject json = NetworkClient.request(NetworkClient.SERVICE_TYPE_ENDPOINT, nameValuePairs[0]);
            return json;
        }

        protected void handleServiceTypes(JSONObject jsonObj) {
            if (!isAdded()) {
                return;
            }
            if (jsonObj == null) {
                showAlert(KotaSorgulamaFragment.this.errorMessage, dismissListener);
                return;
            }
            Gson objectGson = new Gson();
            ServiceTypeResponse response = objectGson.fromJson(jsonObj.toString(), ServiceTypeResponse.class);

            // This status is compared as a number, unlike the quota reply's string code.
            if (response.code == 200) {
                // Switches from the progress layout to the quota content.
                showContent();
                ServiceTypeResponse.cachedResponse = response;
            } else {
                showAlert(response.message, dismissListener);
            }
        }
    }
}
