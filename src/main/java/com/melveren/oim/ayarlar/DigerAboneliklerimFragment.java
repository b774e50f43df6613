package com.melveren.oim.ayarlar;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.obvevex.AveaOIM.R;
import com.melveren.oim.BaseFragment;
import com.melveren.oim.login.TekSifreGirisFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.AccountCache;
import unnamed.AppConstants;
import unnamed.AssociateSubscriberRequest;
import unnamed.AssociateSubscriberResponse;
import unnamed.BaseRequest;
import unnamed.FormParameter;
import unnamed.JsonParser;
import unnamed.ServiceClient;
import unnamed.SubscriptionsRequest;
import unnamed.SubscriptionsResponse;
import unnamed.UserPreferences;

/**
 * Lists the user's other subscriptions and switches the active one after the server accepts the
 * association.
 */
public class DigerAboneliklerimFragment extends BaseFragment {


    public String selectedNumber = null;
    public String adslNumber;
    public ListView listView;
    public LinearLayout progressLayout, digerAbonelikLayout, resultLayout;
    public UserPreferences selectionStore = null;
    public TextView singleAdslText, singleAdslUsername, usernameText, resultText, adslNoText, phoneText, accountNoText;
    public int selectedIndex = -1;
    public Button continueButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // kept so the active number can be restored if the selection fails
        adslNumber = userInfo.getAdslNumber();

        navigator.setCurrentScreen(28);
        View view = inflater.inflate(R.layout.digeraboneliklerim, container, false);

        listView = view.findViewById(R.id.digeraboneliklerim_Listview);
        progressLayout = view.findViewById(R.id.progresslayout);
        resultLayout = view.findViewById(R.id.resultlayout);
        digerAbonelikLayout = view.findViewById(R.id.digerabonelik_layout);
        singleAdslText = view.findViewById(R.id.singleadsltext);
        singleAdslUsername = view.findViewById(R.id.singleadslusername);
        continueButton = view.findViewById(R.id.devam_button);
        usernameText = view.findViewById(R.id.username);
        resultText = view.findViewById(R.id.result_text);

        singleAdslUsername.setText("Sayın " + userInfo.getFirstName() + " " + userInfo.getLastName());

        // The list is fetched only when nothing is cached for this user id; otherwise it is built
        // from the cache.
        if (SubscriptionsResponse.getCached(userInfo.getUserId()) == null) {
            progressLayout.setVisibility(View.VISIBLE);
            digerAbonelikLayout.setVisibility(View.GONE);
            BaseRequest parameters = new SubscriptionsRequest(userInfo);
            LoadSubscriptionsTask task = new LoadSubscriptionsTask();
            task.execute(parameters.getParameters());
        } else {
            buildSubscriptionList();
        }

        // Set after the fetch starts, but before any result can arrive on the main thread, so the
        // submit callback can use it.
        selectionStore = UserPreferences.getInstance(context);

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Continue does nothing until a row has been chosen.
                if (selectedNumber == null) {
                    return;
                }
                // The user's number is changed before the request, because the request is built
                // from userInfo; a failure restores it from adslNumber.
                userInfo.setAdslNumber(selectedNumber);
                AssociateSubscriberRequest associatedSubscriber = new AssociateSubscriberRequest(userInfo,
                        AppConstants.instance.screens.settings.otherSubscriptions);
                SubmitSubscriptionTask task = new SubmitSubscriptionTask();
                task.execute(associatedSubscriber.toJson());
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        trackScreen("InternetDigerAboneliklerim");
    }


    /**
     * Static wrapper around clearCachedSubscriptions for use from the inner task.
     */
    public static void resetCache(DigerAboneliklerimFragment _this) {
        _this.clearCachedSubscriptions();
    }

    public final void clearCachedSubscriptions() {
        AccountCache.cachedData = null;
    }

    /**
     * Reads SubscriptionsResponse.cached, so it must run only after a successful load has filled
     * it.
     */
    public void buildSubscriptionList() {
        List<SubscriptionsResponse.Account> homes = SubscriptionsResponse.cached.result.accounts;
        if (homes == null) {
            return;
        }

        // collects every subscription except the currently active one
        List<SubscriptionEntry> subscriptions = new ArrayList<>();
        for (int i = 0; i < homes.size(); i++) {
            List<SubscriptionsResponse.Subscriber> subscribers = homes.get(i).subscribers;
            if (subscribers == null) {
                continue;
            }
            for (int j = 0; j < subscribers.size(); j++) {
                List<SubscriptionsResponse.Parameter> subscribersParameters = subscribers.get(j).parameters;
                if (subscribersParameters == null) {
                    continue;
                }
                SubscriptionEntry entry = new SubscriptionEntry();
                for (int k = 0; k < subscribersParameters.size(); k++) {
                    SubscriptionsResponse.Parameter parameter = subscribersParameters.get(k);
                    // Only the tt_xdslno and tt_pstnno parameters are read; the last one of each
                    // name wins.
                    if (parameter.name.equals("tt_xdslno")) {
                        entry.adslNumber = parameter.value;
                    }
                    if (parameter.name.equals("tt_pstnno")) {
                        entry.phoneNumber = parameter.value;
                    }
                }
                entry.accountNumber = homes.get(i).accountNumber;
                // Entries without an xDSL number, and the active number itself, are left out.
                if (entry.adslNumber != null && !userInfo.getAdslNumber().equals(entry.adslNumber)) {
                    subscriptions.add(entry);
                }
            }
        }
        String usernameText;
        // With nothing else to pick, the single-subscription text is shown and Continue is hidden.
        if (subscriptions.size() == 0) {
            usernameText = context.getResources().getString(R.string.singleadsltext);
            continueButton.setVisibility(View.GONE);
        } else {
            SubscriptionListAdapter adapter = new SubscriptionListAdapter(subscriptions);
            listView.setAdapter(adapter);

            usernameText = context.getResources().getString(R.string.multiadsltext);
        }
        // Fills the #adslnumber# placeholder in either text with the active number.
        usernameText = usernameText.replace("#adslnumber#", userInfo.getAdslNumber());
        singleAdslText.setText(usernameText);
        digerAbonelikLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Rows are inflated fresh on every call and convertView is not reused.
     */
    public class SubscriptionListAdapter extends BaseAdapter {

        public List<SubscriptionEntry> items;


        public SubscriptionListAdapter(List<SubscriptionEntry> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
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
        public View getView(final int position, View convertView, ViewGroup parent) {

            LayoutInflater inflater = LayoutInflater.from(context);
            final View rowView = inflater.inflate(R.layout.digeraboneliklerimlist_item, null, false);
            final RadioButton radioButton = rowView.findViewById(R.id.radioButton_abonelik);
            adslNoText = rowView.findViewById(R.id.adslno_text);
            phoneText = rowView.findViewById(R.id.telefon_text);
            accountNoText = rowView.findViewById(R.id.hesapno_text);
            final SubscriptionEntry entry = items.get(position);


            // Preselects a row whose number equals the active one; buildSubscriptionList excludes
            // that number, so this normally finds nothing and the list starts unselected.
            if (selectedIndex == -1 && entry.adslNumber != null) {
                if (entry.adslNumber.equals(userInfo.getAdslNumber())) {
                    selectedIndex = position;
                    selectedNumber = entry.adslNumber;
                }
            }

            // Checked state is set explicitly for each row, so only the selected index is shown
            // checked after a redraw.
            if (selectedIndex == position) {
                radioButton.setChecked(true);
            } else {
                radioButton.setChecked(false);
            }

            // Empty values and the EMPTY_VALUE marker are both shown as "-".
            if (TextUtils.isEmpty(entry.adslNumber) || "EMPTY_VALUE".equals(entry.adslNumber)) {
                adslNoText.setText("-");
            } else {
                adslNoText.setText(entry.adslNumber);
            }

            if (TextUtils.isEmpty(entry.phoneNumber) || "EMPTY_VALUE".equals(entry.phoneNumber)) {
                phoneText.setText("-");
            } else {
                phoneText.setText(entry.phoneNumber);
            }

            if (TextUtils.isEmpty(entry.accountNumber) || "EMPTY_VALUE".equals(entry.accountNumber)) {
                accountNoText.setText("-");
            } else {
                accountNoText.setText(entry.accountNumber);
            }

            // Tapping the radio button or the row does the same thing: record the choice and
            // redraw so the old check clears.
            radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedIndex = position;
                    selectedNumber = entry.adslNumber;
                    notifyDataSetChanged();
                }
            });

            rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedIndex = position;
                    selectedNumber = entry.adslNumber;
                    notifyDataSetChanged();
                }
            });

            return rowView;
        }
    }

    /**
     * Loads the subscription list and caches it with the user id as key when result code is 100.
     */
    public class LoadSubscriptionsTask extends AsyncTask<ArrayList<FormParameter>, Void, JSONObject> {

        @Override
        public JSONObject doInBackground(ArrayList<FormParameter>... postParams) {
            return ServiceClient.post(ServiceClient.SUBSCRIPTIONS_URL, postParams[0]);
        }

        @Override
        public void onPostExecute(JSONObject jsonObject) {
            if (isAdded()) {
                progressLayout.setVisibility(View.GONE);
                // A null reply means the post failed and is shown as a connection error.
                if (jsonObject == null) {
                    showConnectionError(connectionError);
                    return;
                }

                SubscriptionsResponse homes = new JsonParser().parse(jsonObject.toString(), SubscriptionsResponse.class);
                // A 200 status with a non-100 result shows the server's message, or the generic
                // error if none.
                if (homes.statusCode == 200) {
                    if (homes.result != null && homes.result.code == 100) {
                        SubscriptionsResponse.cached = homes;
                        SubscriptionsResponse.cachedKey = userInfo.getUserId();
                        buildSubscriptionList();
                    } else {
                        if (homes.result == null || TextUtils.isEmpty(homes.result.message)) {
                            showError(getString(R.string.errormessage));
                        } else {
                            String message = homes.result.message;
                            showMessage(message);
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(homes.message)) {
                        String message = homes.message;
                        showMessage(message);
                    } else {
                        showError(getString(R.string.errormessage));
                    }
                }
            }
        }
    }

    /**
     * Sends the association request for the chosen number.
     */
    public class SubmitSubscriptionTask extends AsyncTask<JSONObject, Void, JSONObject> {

        public ProgressDialog progressDialog;

        @Override
        public JSONObject doInBackground(JSONObject... subscriber) {
            return ServiceClient.postJson(ServiceClient.ASSOCIATE_SUBSCRIBER_URL, subscriber[0]);
        }

        @Override
        public void onPreExecute() {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("İşleminiz Yapılıyor..");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public void onPostExecute(JSONObject jsonObject) {
            if (isAdded()) {
                progressDialog.dismiss();
                if (jsonObject == null) {
                    userInfo.setAdslNumber(adslNumber);
                    showConnectionError(connectionError);
                    return;
                }
                AssociateSubscriberResponse associateResult = new JsonParser().parse(jsonObject.toString(), AssociateSubscriberResponse.class);
                // On success the chosen number becomes the stored username and the cache is
                // cleared so the next visit reloads.
                if (associateResult.isSuccessful()) {
                    TekSifreGirisFragment.melverenUsername = selectedNumber;
                    selectionStore.setUsername(selectedNumber);

                    resultLayout.setVisibility(View.VISIBLE);
                    digerAbonelikLayout.setVisibility(View.GONE);
                    usernameText.setText("Sayın " + userInfo.getFirstName() + " " + userInfo.getLastName());
                    resultText.setText(selectedNumber + " numaralı aboneliği seçtiniz.");
                    resetCache(DigerAboneliklerimFragment.this);
                } else {
                    // On failure the number saved in onCreateView is put back.
                    userInfo.setAdslNumber(adslNumber);
                    if (!TextUtils.isEmpty(associateResult.message)) {
                        String message = associateResult.message;
                        showMessage(message);
                    } else {
                        showError(getString(R.string.errormessage));
                    }
                }
            }
        }
    }

    public class SubscriptionEntry {
        public String adslNumber, phoneNumber, accountNumber;
    }

}
