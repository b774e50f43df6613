package com.melveren.oim.abonelik.subscriberandpackage;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvevex.AveaOIM.R;
import com.melveren.oim.BaseFragment;

import org.json.JSONObject;

import unnamed.JsonParser;
import unnamed.NavigationState;
import unnamed.PackageChangeOrder;
import unnamed.PackageChangeOrderRequest;
import unnamed.PackageChangeOrderResponse;
import unnamed.PackageInfoAdapter;
import unnamed.ServiceClient;
import unnamed.SubscriptionAndPackageInfoBinding;
import unnamed.SubscriptionAndPackageInfoViewModel;

public class SubscriptionAndPackageInfoFragment extends BaseFragment {

    public PackageInfoAdapter adapter;
    public SubscriptionAndPackageInfoBinding binding;

    public final static String TAG = SubscriptionAndPackageInfoFragment.class.getSimpleName();

    public static String getLogTag() {
        return TAG;
    }

    public final void setupViews(final SubscriptionAndPackageInfoBinding binding) {
        adapter = new PackageInfoAdapter(this);
        binding.packageList.setAdapter(adapter);
        binding.packageList.setNestedScrollingEnabled(false);
        binding.packageChangeButton.setOnClickListener((View view) -> {
            queryPackageChange();
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The current screen is set to 3 only when entered from the subscription section.
        if (NavigationState.currentSection == NavigationState.subscriptionSection) {
            navigator.setCurrentScreen(3);
        }

        binding = SubscriptionAndPackageInfoBinding.inflate(inflater, container, false);
        setupViews(binding);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        trackScreen("InternetAbonelikVePaketIslemleri");

    }


    /**
     * The view model is attached after the view exists, since it is built from this fragment and
     * bound to the binding made in onCreateView.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SubscriptionAndPackageInfoViewModel subsAndPkgViewModel = new SubscriptionAndPackageInfoViewModel(this);
        binding.setViewModel(subsAndPkgViewModel);
    }


    public final void queryPackageChange() {
        PackageChangeOrderRequest packageChangeQuery = new PackageChangeOrderRequest(userInfo);
        PackageChangeTask task = new PackageChangeTask();
        // Runs on the thread pool so it does not wait behind other AsyncTasks on the serial
        // executor.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, packageChangeQuery);
    }




    /**
     * Posts the package change query off the main thread and routes to a screen by the reply.
     */
    public class PackageChangeTask extends AsyncTask<PackageChangeOrderRequest, Void, PackageChangeOrderResponse> {

        public ProgressDialog progressDialog;

        @Override
        public PackageChangeOrderResponse doInBackground(PackageChangeOrderRequest... queries) {
            // Any failure in the post or parse leaves this null, which onPostExecute shows as the
            // generic error.
            PackageChangeOrderResponse packageChange;
            try {
                PackageChangeOrderRequest query = queries[0];
                JSONObject postRequest = ServiceClient.post(ServiceClient.PACKAGE_CHANGE_ORDER_URL, query.getParameters());
                packageChange = new JsonParser().parse(postRequest.toString(), PackageChangeOrderResponse.class);
            } catch (Exception e) {
                Log.e(TAG, "Error querying existing ith.", e);
                packageChange = null;
            }
            return packageChange;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(getString(R.string.progress_text));
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public void onPostExecute(PackageChangeOrderResponse packageChange) {
            // Skipped once the fragment is detached, since getString and navigator need an
            // attached fragment; the dialog is then never dismissed here.
            if (isAdded()) {
                progressDialog.dismiss();
                if (packageChange != null) {
                    if (packageChange.getStatusCode() == 200) {
                        PackageChangeOrder order = packageChange.getPackageChangeOrder();
                        // A 200 reply with no order goes to screen 4; with an order it goes to
                        // screen 5 carrying the order.
                        if (order == null) {
                            navigator.navigateTo(4, null);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("ARG_PACKAGE_CHANGE_ORDER", order);
                            navigator.navigateTo(5, bundle);
                        }
                    } else {
                        String error = packageChange.getMessage();
                        // A non-200 reply with an empty message falls back to the generic error
                        // text.
                        error = TextUtils.isEmpty(error) ? getString(R.string.errormessage) : error;
                        showError(error);
                    }
                } else {
                    showError(getString(R.string.errormessage));
                }
            }
        }
    }
}
