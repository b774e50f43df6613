package com.melveren.oim.abonelik.subscriberandpackage;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.google.gson.Gson;
import com.obvevex.AveaOIM.R;
import com.melveren.oim.BaseFragment;
import com.melveren.oim.ith.PackageChangeOrder;

import org.json.JSONObject;

import unnamed.CancelPackageOrderRequest;
import unnamed.CaughtExceptionLogger;
import unnamed.ChangePackagePageState;
import unnamed.CancelPackageOrderResponse;
import unnamed.ApiClient;

public class ExistingChangePackageFragment extends BaseFragment {

    public static final String ARG_PACKAGE_CHANGE_ORDER = "ARG_PACKAGE_CHANGE_ORDER";
    private PackageChangeOrder packageChangeOrder;

    private View packageActionsLayout;
    private Group dataGroup, resultGroup;
    private TextView resultText;
    private String type;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments packageChangeOrder stays null and bindViews fails when it reads the
        // order, so this fragment must always be created with ARG_PACKAGE_CHANGE_ORDER.
        if (getArguments() != null) {
            packageChangeOrder = getArguments().getParcelable(ARG_PACKAGE_CHANGE_ORDER);
            type = getArguments().getString("type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        navigator.setSelection(5);
        View view = inflater.inflate(R.layout.fragment_existing_change_package, container, false);
        bindViews(view);
        return view;
    }

    private void bindViews(View view) {
        dataGroup = view.findViewById(R.id.group_data);
        resultGroup = view.findViewById(R.id.group_result);
        packageActionsLayout = view.findViewById(R.id.layout_package_actions);
        resultText = view.findViewById(R.id.result_text);
        ((TextView) view.findViewById(R.id.tv_current_package_value)).setText(packageChangeOrder.getCurrentPackage());
        ((TextView) view.findViewById(R.id.tv_planned_package_value))
                .setText(packageChangeOrder.getPlannedPackage() + "\n" + packageChangeOrder.getPlannedPackageDescription());
        ((TextView) view.findViewById(R.id.tv_planned_date_value)).setText(packageChangeOrder.getPlannedDate());
        view.findViewById(R.id.btn_update_package).setOnClickListener(v -> navigateToUpdate());
        view.findViewById(R.id.btn_cancel_package).setOnClickListener(v -> cancelPackage());
    }

    /**
     * The same order and type are passed on so the update screen works on the order shown here.
     */
    private void navigateToUpdate() {
        Bundle args = new Bundle();
        args.putParcelable(ARG_PACKAGE_CHANGE_ORDER, packageChangeOrder);
        args.putString("type", type);
        navigator.showPage(65, args);
    }

    /**
     * DATA and RESULT are mutually exclusive: one shows the order details and action buttons, the
     * other only the result text; the message is used only for RESULT.
     */
    private void showState(ChangePackagePageState state, String message) {
        switch (state) {
            case DATA:
                dataGroup.setVisibility(View.VISIBLE);
                packageActionsLayout.setVisibility(View.VISIBLE);
                resultGroup.setVisibility(View.GONE);
                break;
            case RESULT:
                dataGroup.setVisibility(View.GONE);
                packageActionsLayout.setVisibility(View.GONE);
                resultGroup.setVisibility(View.VISIBLE);
                resultText.setText(message);
                break;
        }
    }

    private void cancelPackage() {
        String msg = getString(R.string.ith_cancellation_consent, packageChangeOrder.getPlannedDate());
        // The cancel payload is read before the dialog opens, so the confirm handler uses the
        // order as it was when the button was pressed.
        String cancelOrder = packageChangeOrder.getOrderId();
        showConfirmDialog(msg, getString(R.string.AlertDialog_ConfirmButton_melveren),
                getString(R.string.AlertDialog_VazgecButton_melveren), (dialog, which) -> {
                    CancelPackageOrderRequest operationApi =
                            new CancelPackageOrderRequest(context, cancelOrder);
                    // The thread pool executor lets this request run alongside other tasks instead
                    // of waiting behind them on the serial executor.
                    new CancelTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                            operationApi);
                }, null);
    }

    class CancelTask extends AsyncTask<CancelPackageOrderRequest, Void, CancelPackageOrderResponse> {

        /**
         * <p>
         * Runs on the UI thread before {@link #doInBackground}.
         *
         * @see #onPostExecute
         * @see #doInBackground
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage(getString(R.string.processing));
            // The dialog cannot be dismissed by the user, so the screen stays blocked until
            // handleResult dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected CancelPackageOrderResponse doInBackground(CancelPackageOrderRequest... accessibilityNodeProviderApi26s) {
            return cancelOrder(accessibilityNodeProviderApi26s);
        }

        /**
         * <p>Runs on the UI thread after {@link #doInBackground}. The
         * specified result is the value returned by {@link #doInBackground}.
         * <p>
         * <p>This method won't be invoked if the task was cancelled.
         *
         * @param operationResponse The result of the operation computed by {@link #doInBackground}.
         * @see #onPreExecute
         * @see #doInBackground
         * @see #onCancelled(Object)
         */
        @Override
        protected void onPostExecute(CancelPackageOrderResponse operationResponse) {
            handleResult(operationResponse);
        }

        /**
         * Only this fragment creates the task, as it reads the fragment's views and strings.
         */
        private CancelTask() {
        }

        private ProgressDialog progressDialog;

        protected CancelPackageOrderResponse cancelOrder(CancelPackageOrderRequest... params) {
            try {
                // Only the first parameter is used; the task is always started with exactly one
                // operation object.
                CancelPackageOrderRequest operationApi = params[0];
                JSONObject response =
                        ApiClient.post(ApiClient.CANCEL_PACKAGE_CHANGE, operationApi.toJson());
                Gson gson = new Gson();
                return gson.fromJson(response.toString(), CancelPackageOrderResponse.class);
            } catch (Exception e) {
                CaughtExceptionLogger.log(e, "Error canceling ith");
                return null;
            }
        }

        protected void handleResult(CancelPackageOrderResponse operationResponse) {
            // Results can arrive after the fragment is detached; getString and view updates below
            // need an attached fragment, so the whole result is dropped then.
            if (!isAdded())
                return;
            // The dialog is dismissed only after the isAdded check, so a detached fragment leaves
            // it showing; any move of this line must keep it after that guard.
            progressDialog.dismiss();
            // Success needs both a parsed response and a code of 200; a null response from a
            // failed request or parse falls to the error branch.
            if (operationResponse != null && operationResponse.getStatusCode() == 200) {
                showState(ChangePackagePageState.RESULT, getString(R.string.ith_cancellation_success));
            } else {
                String errorMsg = "";
                if (operationResponse != null) {
                    errorMsg = operationResponse.getMessage();
                }
                // An empty or missing message from the response falls back to the generic error
                // string, so the user never sees a blank message.
                if (TextUtils.isEmpty(errorMsg)) {
                    errorMsg = getString(R.string.errormessage);
                }
                showMessage(errorMsg);
            }
        }
    }
}
