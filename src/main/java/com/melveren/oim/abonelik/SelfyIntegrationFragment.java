package com.melveren.oim.abonelik;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.google.gson.Gson;
import com.obvevex.AveaOIM.R;
import com.melveren.oim.BaseFragment;
import com.melveren.oim.models.SelfyIntegrationResponseModel;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONObject;

import unnamed.FormParameter;
import unnamed.DialogUtils;
import unnamed.Logger;
import unnamed.DateFormats;
import unnamed.ApiClient;
import unnamed.SubscriptionRequest;

public class SelfyIntegrationFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "SelfyIntegrationFragment";

    /**
     * Default link for the services button; a status response whose matching item carries params
     * overwrites it.
     */
    private static String servicesUrl = "http://www.youthbrand.example/servisler";
    /**
     * Default link for the evde button; a status response whose matching item carries params
     * overwrites it. Because the field is static, the new value stays for every later instance in
     * the process.
     */
    private static String evdeUrl = "http://www.youthbrand.example/Evde";
    /**
     * Key sent with subscribe and unsubscribe requests. CheckStatusTask matches items against the
     * same literal, so both must change together.
     */
    final String selfyKey = "ttnetselfy";

    private Group groupMain, groupProgress, groupSuccess, groupFailure;
    private TextView subscriptionDate;
    private TextView successDescription, failureDescription;

    private Gson gson = new Gson();

    // set after a successful subscription so the approve button reloads the status
    boolean refreshOnApprove = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        navigator.setSelectedItem(59);
        View view = inflater.inflate(R.layout.fragment_selfy_integration, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        trackScreen("InternetSelfyDunyasi");
    }

    private void bindViews(View view) {
        groupMain = (Group) view.findViewById(R.id.group_main);
        groupProgress = (Group) view.findViewById(R.id.group_progress);
        groupSuccess = (Group) view.findViewById(R.id.group_success);
        groupFailure = (Group) view.findViewById(R.id.group_failure);

        subscriptionDate = (TextView) view.findViewById(R.id.tv_subscription_date);
        successDescription = (TextView) view.findViewById(R.id.tv_selfy_success_description);
        failureDescription = (TextView) view.findViewById(R.id.tv_selfy_failure_description);

        view.findViewById(R.id.tv_selfy_evde_button).setOnClickListener(this);
        view.findViewById(R.id.tv_selfy_services_button).setOnClickListener(this);
        view.findViewById(R.id.tv_selfy_unsubscription_button).setOnClickListener(this);
        view.findViewById(R.id.tv_selfy_success_approve_button).setOnClickListener(this);
        view.findViewById(R.id.tv_selfy_failure_approve_button).setOnClickListener(this);
    }

    /**
     * Exactly one group is shown per state, except NONE, which hides all four so only a dialog or
     * error shows over a blank screen. The success state is shared by subscribe and unsubscribe,
     * and only the description text differs.
     */
    private void setState(State state) {
        switch (state) {
            case PROGRESS:
                groupMain.setVisibility(View.GONE);
                groupProgress.setVisibility(View.VISIBLE);
                groupSuccess.setVisibility(View.GONE);
                groupFailure.setVisibility(View.GONE);
                break;
            case MAIN:
                groupMain.setVisibility(View.VISIBLE);
                groupProgress.setVisibility(View.GONE);
                groupSuccess.setVisibility(View.GONE);
                groupFailure.setVisibility(View.GONE);
                break;
            case SUCCESS_SUB:
                groupMain.setVisibility(View.GONE);
                groupProgress.setVisibility(View.GONE);
                groupSuccess.setVisibility(View.VISIBLE);
                successDescription.setText(getString(R.string.selfy_subscription_approval_message));
                groupFailure.setVisibility(View.GONE);
                break;
            case SUCCESS_UNSUB:
                groupMain.setVisibility(View.GONE);
                groupProgress.setVisibility(View.GONE);
                groupSuccess.setVisibility(View.VISIBLE);
                successDescription.setText(getString(R.string.selfy_unsubscription_approval_message));
                groupFailure.setVisibility(View.GONE);
                break;
            case FAILURE:
                groupMain.setVisibility(View.GONE);
                groupProgress.setVisibility(View.GONE);
                groupSuccess.setVisibility(View.GONE);
                groupFailure.setVisibility(View.VISIBLE);
                break;
            case NONE:
                groupMain.setVisibility(View.GONE);
                groupProgress.setVisibility(View.GONE);
                groupSuccess.setVisibility(View.GONE);
                groupFailure.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * The numeric type is kept on each constant but is never read in this class. Screen switching
     * goes by the constant itself.
     */
    enum State {
        NONE(-1), PROGRESS(0), MAIN(1), SUCCESS_SUB(2), SUCCESS_UNSUB(3), FAILURE(4);
        private int type;

        State(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * Only SUCCESS_200, FAIL_1052, FAIL_1058 and FAIL_1057 are compared against a response.
     * SUCCESS_100 is declared but not checked, so it falls into the generic error branch.
     */
    enum ResultCode {
        SUCCESS_200("200"),
        SUCCESS_100("100"),
        FAIL_1052("1052"),
        FAIL_1058("1058"),
        FAIL_1057("1057");

        private String code;

        ResultCode(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }
    }

    /**
     * The status check starts once the views are bound, so setState can reach every group.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        checkStatus();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_selfy_evde_button:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(evdeUrl)));
                break;
            case R.id.tv_selfy_services_button:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(servicesUrl)));
                break;
            case R.id.tv_selfy_unsubscription_button:
                // The first handler runs on confirm and starts the unsubscribe. The cancel handler
                // only passes the message on, leaving the screen as it is.
                DialogUtils.showDialog(activity, null, getString(R.string.selfy_unsubscription_warning), R.drawable.selfy_logo, getResources().getString(R.string.selfy_join_accept), new Handler() {
                    @Override
                    public void handleMessage(Message aMessage) {
                        super.handleMessage(aMessage);
                        unsubscribe();
                    }
                }, getResources().getString(R.string.AlertDialog_VazgecButton_melveren), new Handler() {
                    @Override
                    public void handleMessage(Message aMessage) {
                        super.handleMessage(aMessage);
                    }
                });
                break;
            // After a subscribe, approving reloads the status so the main view shows the new
            // subscription. After an unsubscribe it just navigates back.
            case R.id.tv_selfy_success_approve_button:
                if (refreshOnApprove) {
                    checkStatus();
                } else {
                    activity.onBackPressed();
                }
                break;
            case R.id.tv_selfy_failure_approve_button:
                activity.onBackPressed();
                break;
        }
    }

    /**
     * Status is requested with no key. The selfy item is then picked out of the returned list.
     */
    private void checkStatus() {
        setState(State.PROGRESS);
        SubscriptionRequest request = new SubscriptionRequest(context, null);
        new CheckStatusTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request.getParameters());
    }

    /**
     * Called when the status call succeeded but no item with the selfy key came back. Confirming
     * subscribes, and cancelling leaves the screen.
     */
    private void showSubscriptionNotFound() {
        setState(State.NONE);
        DialogUtils.showDialog(activity, null, getString(R.string.selfy_subscription_not_found_warning), R.drawable.selfy_logo, getResources().getString(R.string.selfy_join_accept), new Handler() {
            @Override
            public void handleMessage(Message aMessage) {
                super.handleMessage(aMessage);
                subscribe();
            }
        }, getResources().getString(R.string.AlertDialog_VazgecButton_melveren), new Handler() {
            @Override
            public void handleMessage(Message aMessage) {
                super.handleMessage(aMessage);
                activity.onBackPressed();
            }
        });
    }

    private void subscribe() {
        setState(State.PROGRESS);
        SubscriptionRequest request = new SubscriptionRequest(context, selfyKey);
        new SubscribeTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request.toJson());
    }

    /**
     * Falls back to the default message when the server message is null or empty.
     */
    private void handleError(SelfyIntegrationResponseModel model) {
        String message = model.message;
        if (TextUtils.isEmpty(message)) {
            message = defaultErrorMessage;
        }
        showError(message);
    }

    class CheckStatusTask extends AsyncTask<ArrayList<FormParameter>, Void, JSONObject> {
        @Override
        protected JSONObject doInBackground(ArrayList<FormParameter>... params) {
            return request(params);
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            handleResult(jsonObject);
        }

        protected JSONObject request(ArrayList<FormParameter>[] params) {
            return ApiClient.postList("/moim/resources/subscriber/community/", params[0]);
        }

        /**
         * Dispatch on the status response. A null response means the request failed and shows the
         * default error. Code 200 with a matching item shows the main view. Code 200 with no
         * items, or none keyed "ttnetselfy", offers a subscription. Any other code shows the
         * server message or the default one.
         */
        protected void handleResult(JSONObject jsonObject) {
            if (jsonObject == null) {
                showError(defaultErrorMessage);
                return;
            }
            try {
                SelfyIntegrationResponseModel model = gson.fromJson(jsonObject.toString(), SelfyIntegrationResponseModel.class);
                if (ResultCode.SUCCESS_200.getCode().equals(model.code)) {
                    boolean buttonTextChanged = false;
                    if (model.items != null && model.items.size() != 0) {
                        for (SelfyIntegrationResponseModel.Item item : model.items) {
                            // Only the first item with this key is used, because the loop breaks
                            // after it.
                            if (!"ttnetselfy".equals(item.key)) {
                                continue;
                            }
                            setState(State.MAIN);
                            buttonTextChanged = true;

                            subscriptionDate.setText(formatDate(item.date));

                            // Each link is replaced only when its map entry is present, so a
                            // missing entry keeps the current link.
                            if (item.getParams() != null && item.getParams().size() != 0) {
                                String evde = item.getParams().get("melveren_selfy_evde_url");
                                String services = item.getParams().get("melveren_selfy_servisler_url");
                                if (evde != null) {
                                    evdeUrl = evde;
                                }
                                if (services != null) {
                                    servicesUrl = services;
                                }
                            }
                            break;
                        }
                        if (!buttonTextChanged) {
                            showSubscriptionNotFound();
                        }
                    } else {
                        showSubscriptionNotFound();
                    }
                } else {
                    String message = model.message;
                    if (TextUtils.isEmpty(message)) {
                        message = defaultErrorMessage;
                    }
                    showError(message);
                }
            } catch (Exception e) {
                Logger.logError(TAG, "SelfyIntegrationStatusAsync", e);
                setState(State.NONE);
                showError(defaultErrorMessage);
            }
        }
    }

    class SubscribeTask extends AsyncTask<JSONObject, Void, JSONObject> {
        @Override
        protected JSONObject doInBackground(JSONObject... params) {
            return post(params);
        }

        @Override
        protected void onPostExecute(JSONObject data) {
            handleResult(data);
        }

        protected JSONObject post(JSONObject... params) {
            return ApiClient.post("/moim/resources/subscriber/community/", params[0]);
        }

        /**
         * Code 200 marks the approve button to reload status. Codes 1052 and 1057 show the server
         * message or the default one. Code 1058 shows the failure screen, replacing its text only
         * when the server sent a message. Any other code shows the default error.
         */
        protected void handleResult(JSONObject jsonObject) {
            if (jsonObject == null) {
                showError(defaultErrorMessage);
                return;
            }
            try {
                SelfyIntegrationResponseModel model = gson.fromJson(jsonObject.toString(), SelfyIntegrationResponseModel.class);
                if (ResultCode.SUCCESS_200.getCode().equals(model.code)) {
                    refreshOnApprove = true;
                    setState(State.SUCCESS_SUB);
                } else if (ResultCode.FAIL_1052.getCode().equals(model.code)) {
                    handleError(model);
                } else if (ResultCode.FAIL_1058.getCode().equals(model.code)) {
                    setState(State.FAILURE);
                    if (!TextUtils.isEmpty(model.message)) {
                        failureDescription.setText(model.message);
                    }
                } else if (ResultCode.FAIL_1057.getCode().equals(model.code)) {
                    handleError(model);
                } else {
                    showError(defaultErrorMessage);
                }
            } catch (Exception e) {
                Logger.logError(TAG, "SubscribeSelfyIntegrationAsync", e);
                setState(State.NONE);
                showError(defaultErrorMessage);
            }
        }
    }

    /**
     * Converts the server date format to the display format, for example from the server's pattern
     * into the shorter display form. If parsing fails the raw string is returned unchanged, so the
     * text view still gets a value.
     */
    public String formatDate(String date) {
        try {
            Date d = DateFormats.serverFormat.parse(date);
            String resultDate = DateFormats.displayFormat.format(d);
            return resultDate;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Cleared first so that the approve button after a successful unsubscribe goes back instead of
     * reloading status.
     */
    private void unsubscribe() {
        refreshOnApprove = false;
        setState(State.PROGRESS);
        SubscriptionRequest request = new SubscriptionRequest(context, selfyKey);
        new UnsubscribeTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request.toJson());
    }

    class UnsubscribeTask extends AsyncTask<JSONObject, Void, JSONObject> {
        @Override
        protected JSONObject doInBackground(JSONObject... params) {
            return request(params);
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            handleResponse(jsonObject);
        }

        /**
         * Sends the same keyed body as subscribe, to the same path as the other two calls, but
         * through postList.
         */
        protected JSONObject request(JSONObject[] params) {
            return ApiClient.postList("/moim/resources/subscriber/community/", params[0]);
        }

        /**
         * Only code 200 counts as success. Any other code hides all groups and shows the server
         * message or the default one.
         */
        protected void handleResponse(JSONObject jsonObject) {
            if (jsonObject == null) {
                showError(defaultErrorMessage);
                return;
            }
            try {
                SelfyIntegrationResponseModel model = gson.fromJson(jsonObject.toString(), SelfyIntegrationResponseModel.class);
                if (ResultCode.SUCCESS_200.getCode().equals(model.code)) {
                    setState(State.SUCCESS_UNSUB);
                } else {
                    setState(State.NONE);
                    String message = model.message;
                    if (TextUtils.isEmpty(message)) {
                        message = defaultErrorMessage;
                    }
                    showError(message);
                }
            } catch (Exception e) {
                Logger.logError(TAG, "UnsubscribeSelfyIntegrationAsync", e);
                setState(State.NONE);
                showError(defaultErrorMessage);
            }
        }
    }
}
