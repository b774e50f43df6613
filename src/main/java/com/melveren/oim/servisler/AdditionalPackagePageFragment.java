package com.melveren.oim.servisler;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.obvevex.AveaOIM.R;
import com.melveren.oim.BaseFragment;
import com.melveren.oim.models.AdditionalPackagesResponseModel;

import java.util.ArrayList;

import org.json.JSONObject;

import unnamed.ErrorLogger;
import unnamed.ProductCatalogRequest;
import unnamed.RequestContext;
import unnamed.ServiceClient;
import unnamed.ErrorMessages;

/**
 * Tab host for additional packages. Each top-level catalog becomes a tab whose page lists its
 * sub-catalogs. TYPE_BUY and TYPE_CHANGE choose the endpoint and the caching.
 */
public class AdditionalPackagePageFragment extends BaseFragment {
    public static final int TYPE_BUY = 0;
    public static final int TYPE_CHANGE = 1;
    public static final String ARG_TYPE = "type";
    public static final String ARG_PRODUCT_ID = "productId";
    private int type;
    private String productId;
    private ProgressDialog progressDialog;
    private PackagePagerAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            // A missing type defaults to -1, which is neither buy nor change. It then uses the
            // change URL and bypasses the cache.
            this.type = arguments.getInt(ARG_TYPE, -1);
            // Type 1 reports screen 64 and every other type reports 61.
            navigationListener.setCurrentScreen(this.getArguments() != null && this.type == 1 ? 64 : 61);
        }
        View view = inflater.inflate(R.layout.fragment_additional_packages, container, false);
        setupPager(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        AdditionalPackagesResponseModel model = null;
        // Only the buy flow reads the static cache. Change always reloads.
        if (type == TYPE_BUY) {
            model = AdditionalPackagesResponseModel.cachedBuyResponse;
        }
        if (model == null) {
            new LoadPackagesTask().execute();
        } else {
            showPackages(model);
        }
    }

    private void setupPager(View view) {
        // Reads arguments without a null check, even though onCreateView tolerates null arguments.
        productId = getArguments().getString(ARG_PRODUCT_ID);
        ViewPager packagesPager = view.findViewById(R.id.packages_pager);
        TabLayout packagesTabLayout = view.findViewById(R.id.packages_tab);
        pagerAdapter = new PackagePagerAdapter(getChildFragmentManager());
        packagesPager.setAdapter(pagerAdapter);
        packagesTabLayout.setupWithViewPager(packagesPager);
    }

    private void showPackages(AdditionalPackagesResponseModel model) {
        // The error dialog does not return early. Setting up empty tabs continues, and they are
        // discarded when the dialog closes the screen.
        if (model.catalogs.isEmpty()) {
            showErrorAndClose(model.message);
        }
        ArrayList<String> tabNames = new ArrayList<>();
        for (int i = 0; i < model.catalogs.size(); i++) {
            tabNames.add(model.catalogs.get(i).name);
        }
        pagerAdapter.setData(tabNames, model);
    }

    @Override
    public void showErrorAndClose(String message) {
        showMessageDialog(message, (dialog, which) -> activity.onBackPressed());
    }

    class PackagePagerAdapter extends FragmentPagerAdapter {

        private ArrayList<String> titles = new ArrayList<>();
        private AdditionalPackagesResponseModel packages;

        /**
         * Replaces the whole data set. Titles and packages.catalogs must have the same order and
         * size, because getItem indexes catalogs by tab position.
         */
        public void setData(ArrayList<String> titles, AdditionalPackagesResponseModel packages) {
            this.titles = titles;
            this.packages = packages;
            notifyDataSetChanged();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        public PackagePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Falls back to TYPE_BUY only when arguments are missing. If arguments exist without a
            // type, getInt returns 0, which is also buy.
            int type = TYPE_BUY;
            if (getArguments() != null)
                type = getArguments().getInt(ARG_TYPE);
            return AdditionalPackagesListFragment.newInstance(packages.catalogs.get(position), type);
        }

        @Override
        public int getCount() {
            return titles.size();
        }
    }

    class LoadPackagesTask extends AsyncTask<Void, Void, JSONObject> {

        private LoadPackagesTask() {}

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage(getString(R.string.yükleme));
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected JSONObject doInBackground(Void... voids) {
            RequestContext requestContext = RequestContext.INSTANCE;
            ProductCatalogRequest request = new ProductCatalogRequest(requestContext, productId);
            String url = type == TYPE_BUY ? "/moim/resources/product/catalog/list/buy/" : "/moim/resources/product/catalog/list/change/";
            return ServiceClient.request(url, request.getParameters());
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            handleResponse(jsonObject);
        }

        protected void handleResponse(JSONObject jsonObject) {
            if (isAdded()) {
                progressDialog.dismiss();
                if (jsonObject == null) {
                    showConnectionError(connectionErrorMessage);
                } else {
                    try {
                        Gson gson = new Gson();
                        AdditionalPackagesResponseModel model = gson.fromJson(jsonObject.toString(), AdditionalPackagesResponseModel.class);
                        // A null resultCode would throw a NullPointerException here, and only
                        // JsonParseException is caught.
                        if (model.resultCode.equals("200")) {
                            // Only the buy catalog is cached; an empty result clears the cache.
                            if (type == TYPE_BUY) {
                                AdditionalPackagesResponseModel.cachedBuyResponse = model.catalogs.isEmpty() ? null : model;
                            }
                            showPackages(model);
                        } else {
                            showErrorAndClose(model.message);
                        }
                    } catch (JsonParseException e) {
                        ErrorLogger.log(e);
                        showErrorAndClose(ErrorMessages.GENERAL_ERROR);
                    }
                }
            }
        }
    }
}
