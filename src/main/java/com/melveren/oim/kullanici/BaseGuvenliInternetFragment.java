package com.melveren.oim.kullanici;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.melveren.oim.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.FormParameter;
import unnamed.SecureInternetProfilesRequest;
import unnamed.SecureInternetSummaryRequest;
import unnamed.SecureInternetProfilesResponse;
import unnamed.ProfileResponse;

/**
 * Loads detail first, then summary; subclasses hook onLoadStart and onDataLoaded to show progress
 * and results.
 */
public class BaseGuvenliInternetFragment extends BaseFragment {
    protected ProfileResponse summary;
    protected SecureInternetProfilesResponse detail;

    /**
     * true means nothing requested yet; loadData clears it, and nothing here sets it back, so a
     * recreated view does not refetch.
     */
    protected boolean loadStarted = true;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadData();
    }

    /**
     * Joins the two responses: the first summary item's type selects the detail item. Null when
     * either side is missing, empty, or has no match.
     */
    protected SecureInternetProfilesResponse.Profile findItemForSummary() {
        ProfileResponse.HistoryItem summaryItem = getFirstSummaryItem();

        if (summaryItem != null) {
            return findItemByType(summaryItem.profileId);
        }
        return null;
    }


    /**
     * Only the first item is used; null when summary, its inner object or its list is null or
     * empty.
     */
    protected ProfileResponse.HistoryItem getFirstSummaryItem() {
        if (summary != null) {
            if (summary.data != null) {
                List<ProfileResponse.HistoryItem> summaryItems = summary.data.history;

                if (summaryItems != null) {
                    if (summaryItems.size() > 0) {
                        return summaryItems.get(0);
                    }
                }
            }
        }
        return null;
    }

    /**
     * The first item with the matching type wins if several share it.
     */
    protected SecureInternetProfilesResponse.Profile findItemByType(int type) {
        if (detail != null) {
            if (detail.profiles != null) {
                if (detail.profiles.size() > 0) {
                    for (SecureInternetProfilesResponse.Profile item : detail.profiles) {
                        if (item.id == type) {
                            return item;
                        }
                    }
                }
            }
        }
        return null;
    }

    // Runs only once; the summary is requested after the detail has arrived.
    protected void loadData() {
        if (loadStarted) {
            loadStarted = false;
            onLoadStart();
            requestDetail();
        }
    }

    protected void requestDetail() {
        SecureInternetProfilesRequest parameters = new SecureInternetProfilesRequest(sharedSession);
        new DetailTask().execute(parameters.getParameters());
    }

    protected void requestSummary() {
        SecureInternetSummaryRequest parameters = new SecureInternetSummaryRequest(sharedSession);
        new SummaryTask().execute(parameters.getParameters());
    }

    public void onLoadStart() {

    }

    public void onDataLoaded() {

    }

    class SummaryTask extends AsyncTask<ArrayList<FormParameter>, Void, JSONObject> {

        private SummaryTask() {}

        @Override
        protected JSONObject doInBackground(ArrayList<FormParameter>... params) {
            return fetchSummary(params);
        }

        protected JSONObject fetchSummary(ArrayList<FormParameter>... params) {
            // Only the first list in params is sent.
            return ApiClient.postParameters(ApiClient.SECURE_INTERNET_PROFILE, params[0]);
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            handleSummary(jsonObject);
        }

        /**
         * onDataLoaded still runs after a failed summary, so subclasses must cope with summary
         * being null.
         */
        protected void handleSummary(JSONObject jsonObject) {
            if (isAdded()) {
                if (jsonObject == null) {
                    showWarningMessage(genericErrorMessage);
                } else {
                    Gson gson = new Gson();
                    summary = gson.fromJson(jsonObject.toString(), ProfileResponse.class);
                }

                if (isAdded()) {
                    onDataLoaded();
                }
            }
        }
    }

    public class DetailTask extends AsyncTask<ArrayList<FormParameter>, Void, JSONObject> {

        @Override
        protected JSONObject doInBackground(ArrayList<FormParameter>... params) {
            return fetchDetail(params);
        }

        protected JSONObject fetchDetail(ArrayList<FormParameter>... params) {
            return ApiClient.postParameters(ApiClient.SECURE_INTERNET_PROFILES, params[0]);
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            handleDetail(jsonObject);
        }

        /**
         * On failure the summary is never requested and onDataLoaded runs at once; on success
         * onDataLoaded waits for the summary task.
         */
        protected void handleDetail(JSONObject jsonObject) {
            if (isAdded()) {
                if (jsonObject == null) {
                    showWarningMessage(genericErrorMessage);
                    onDataLoaded();
                } else {
                    Gson gson = new Gson();
                    detail = gson.fromJson(jsonObject.toString(), SecureInternetProfilesResponse.class);

                    requestSummary();
                }
            }
        }
    }

    /** Whether a service message has text to show. */
    protected boolean hasMessage(String message) {
        return !TextUtils.isEmpty(message);
    }
}
