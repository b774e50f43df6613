package com.melveren.oim.faturalar;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obvevex.AveaOIM.R;
import com.melveren.oim.BaseFragment;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

import unnamed.AccountTypes;
import unnamed.ApiRequests;
import unnamed.AutoPaymentDataSource;
import unnamed.AutoPaymentModel;
import unnamed.AutoPaymentRequest;
import unnamed.AutoPaymentViewModel;
import unnamed.BillInfoCommand;
import unnamed.BillInfoDetailsCommand;
import unnamed.BillSettingsCommand;
import unnamed.BillSettingsDetailsCommand;
import unnamed.ConnectionInfo;
import unnamed.DialogUtils;
import unnamed.EventBus;
import unnamed.ErrorLogger;
import unnamed.GsonProvider;
import unnamed.InstructionRequest;
import unnamed.InstructionResponse;
import unnamed.PayBillCommand;
import unnamed.PayBillDetailsCommand;
import unnamed.ResultCode;
import unnamed.HttpRequest;
import unnamed.Screens;
import unnamed.ServiceRequest;
import unnamed.Tracker;
import unnamed.UpdateBillCommand;
import unnamed.UpdateBillDetailsCommand;
import unnamed.UpdateBillOnlyCommand;

/**
 * Billing menu screen. Each row sends commands on the CommandBus and logs an event. Depending on
 * the user and account type, it also fetches the customer's auto-payment instruction status.
 */
public class FaturalarMenuFragment extends BaseFragment {

    public static final String USER_ID_KEY = "u_id";
    public static final String REDIRECT_STATUS_KEY = "redirect_otomatik_odeme_talimati_durumu";

    LinearLayout updateBillLayout;
    LinearLayout billInfoLayout;
    LinearLayout billSettingsLayout;
    LinearLayout payBillLayout;
    LinearLayout upperLimitLayout;
    LinearLayout autoPaymentLayout;

    TextView updateBillText;
    TextView billInfoText;
    TextView billSettingsText;
    TextView payBillText;
    TextView upperLimitText;
    TextView autoPaymentText;

    int accountType;
    int userType;

    boolean hasAutoPayment;

    private final AutoPaymentViewModel viewModel = AutoPaymentViewModel.getInstance();

    private ProgressDialog loadingDialog;
    private AutoPaymentModel autoPaymentModel;

    InstructionResponse instructionResponse = null;
    private ProgressDialog progressDialog = null;
    private boolean deepLinkInstruction = false;
    private boolean giveInstructionClick = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both flags stay false unless the feature is enabled and arguments exist. onResume reads
        // them again in the same way, so they always match the current arguments.
        if (appConfig.isFeatureEnabled() && getArguments() != null) {
            deepLinkInstruction = getArguments().getBoolean("DEEP_LINK_TALIMAT_VER", false);
            giveInstructionClick = getArguments().getBoolean("give_instruction_click", false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        eventLogger.setScreen(0);
        View rootview = inflater.inflate(R.layout.faturalarmenu, container, false);

        loadingDialog = DialogUtils.createProgressDialog(requireContext(), getString(R.string.GENEL_islemyapiliyor), true);

        updateBillLayout = rootview.findViewById(R.id.güncelfatura);
        billInfoLayout = rootview.findViewById(R.id.faturabilgileri);
        billSettingsLayout = rootview.findViewById(R.id.faturaayarlari);
        payBillLayout = rootview.findViewById(R.id.faturaode);
        upperLimitLayout = rootview.findViewById(R.id.fatura_ust_sinir);
        autoPaymentLayout = rootview.findViewById(R.id.otomatikOdemeTalimati);

        updateBillText = rootview.findViewById(R.id.güncelfaturatext);
        billInfoText = rootview.findViewById(R.id.faturabilgileritext);
        billSettingsText = rootview.findViewById(R.id.faturaayarlaritext);
        payBillText = rootview.findViewById(R.id.faturaodetext);
        upperLimitText = rootview.findViewById(R.id.fatura_ust_sinir_text);
        autoPaymentText = rootview.findViewById(R.id.otomatikOdemeTalimatiTxt);

        updateBillLayout.setOnClickListener(clickListener);
        billInfoLayout.setOnClickListener(clickListener);
        billSettingsLayout.setOnClickListener(clickListener);
        payBillLayout.setOnClickListener(clickListener);
        upperLimitLayout.setOnClickListener(clickListener);
        autoPaymentLayout.setOnClickListener(clickListener);

        // accountType and userType must be read before the instruction-status check below, which
        // branches on both.
        accountType = appConfig.getAccountType(AccountTypes.DEFAULT);
        userType = appConfig.getUserType();

        hasAutoPayment = appConfig.isAutoPaymentEnabled();

        // Inquire the instruction status only for user types that support it
        if (!hasAutoPayment
                && ((userType == 0 || userType == 1) ||
                ((accountType >= 5 && userType == 2) || (accountType >= 11 && userType == 3)))) {

            InstructionResponse response = InstructionResponse.findForCustomer(appConfig.getCustomerId());
            if (response == null) {

                InstructionRequest request = new InstructionRequest(appConfig);

                new FetchInstructionTask().execute(request.build());
            }
        }

        // Refresh is turned off every time the view is created, whether or not a fetch was
        // started.
        appConfig.setRefreshEnabled(false);

        // A deep link, a give-instruction click or a pending auto payment opens the auto-payment
        // flow at once and switches to tab 2.
        if (appConfig.isFeatureEnabled() && (deepLinkInstruction || giveInstructionClick || appConfig.hasPendingAutoPayment())) {
            loadAutoPayment();
            showTab(2);
        }

        return rootview;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (appConfig.isFeatureEnabled() && getArguments() != null) {
            deepLinkInstruction = getArguments().getBoolean("DEEP_LINK_TALIMAT_VER", false);
            giveInstructionClick = getArguments().getBoolean("give_instruction_click", false);
        }
    }

    /**
     * A new dialog is only built when none exists and the message is not blank. With a blank
     * message and no existing dialog, progressDialog stays null and show() throws a
     * NullPointerException.
     */
    private void showProgress(String progressMsg) {
        if (progressDialog == null) {
            if (StringUtils.isNotBlank(progressMsg)) {
                progressDialog = new ProgressDialog(requireContext());
                progressDialog.setMessage(progressMsg);
                progressDialog.setCancelable(false);
            }
        }
        progressDialog.show();
    }

    /**
     * The field is cleared even when the dialog was not showing, so the next showProgress builds a
     * fresh dialog.
     */
    private void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses any dialog still open when the fragment is destroyed, so it does not outlive
        // its context.
        hideProgress();
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            handleMenuClick(view.getId());
        }
    };

    /**
     * Unknown ids fall through the switch and do nothing. The shared args bundle is only filled
     * for the pay-bill case.
     */
    public void handleMenuClick(int menuId) {
        Bundle args = new Bundle();
        switch (menuId) {
            case R.id.güncelfatura:
                EventBus.getInstance().post(new UpdateBillOnlyCommand(
                        ResultCode.SUCCESS
                ));
                Tracker.getInstance().trackPage(4);
                eventLogger.logEvent(56, null);
                break;

            case R.id.faturabilgileri:
                EventBus.getInstance().post(new BillInfoCommand(
                        ResultCode.SUCCESS
                ));
                EventBus.getInstance().post(new BillInfoDetailsCommand(
                        ResultCode.SUCCESS
                ));
                Tracker.getInstance().trackPage(5);
                eventLogger.logEvent(8, null);
                break;

            case R.id.faturaayarlari:
                EventBus.getInstance().post(new BillSettingsCommand(
                        ResultCode.SUCCESS
                ));
                EventBus.getInstance().post(new BillSettingsDetailsCommand(
                        ResultCode.SUCCESS
                ));
                Tracker.getInstance().trackPage(7);
                eventLogger.logEvent(9, null);
                break;

            case R.id.faturaode:
                EventBus.getInstance().post(new PayBillCommand(
                        ResultCode.SUCCESS
                ));
                EventBus.getInstance().post(new PayBillDetailsCommand(
                        ResultCode.SUCCESS
                ));
                Tracker.getInstance().trackPage(6);

                Screens.setCurrent("45vv5o");
                // The pay-bill case returns instead of breaking, so nothing after the switch runs
                // for this item.
                args.putBoolean("is_from_pay_bill", true);
                eventLogger.logEvent(46, args);
                return;

            case R.id.fatura_ust_sinir:
                EventBus.getInstance().post(new UpdateBillCommand(
                        ResultCode.SUCCESS
                ));
                EventBus.getInstance().post(new UpdateBillDetailsCommand(
                        ResultCode.SUCCESS
                ));
                Tracker.getInstance().trackPage(8);
                eventLogger.logEvent(55, null);
                break;

            case R.id.otomatikOdemeTalimati:

                loadAutoPayment();
                break;
        }
    }

    /**
     * Expects a cached response for the current customer with result.settings filled in. If any
     * link is null, this throws. The event is logged only when the status is exactly "1".
     */
    public void checkAutoPayment() {

        InstructionResponse response = InstructionResponse.findForCustomer(appConfig.getCustomerId());
        String status = response.result.settings.autoPaymentStatus;
        if (status.equals("1")) {
            eventLogger.logEvent(45, null);
        }
    }

    private void loadAutoPayment() {
        // The observer is tied to the view lifecycle, so calling this before onCreateView, or
        // after the view is destroyed, fails. Only a SUCCESS with non-null data leads to a
        // request. Every other status is ignored with no message.
        viewModel.fetch(new AutoPaymentDataSource(requireContext()), appConfig.getCustomerId()).observe(getViewLifecycleOwner(), result -> {
            switch (result.status) {
                case SUCCESS:
                    if (result.data != null) {
                        sendAutoPaymentRequest(result.data.getEndpoint().getIpAddress(),
                                result.data.getEndpoint().getPort());
                    }
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * The response is parsed on the thread pool only when it is not blank. An empty reply never
     * reaches ParseAutoPaymentTask, so no loading dialog or error is shown.
     */
    public void sendAutoPaymentRequest(String ip, String port) {
        String customerId = appConfig.getCustomerId();
        String userId = appConfig.getSubscriberNo();

        AutoPaymentRequest data = new AutoPaymentRequest(customerId, userId, ip, port, appConfig.getAppVersion());
        ServiceRequest request = new ServiceRequest(requireActivity(), response -> {
            if (StringUtils.isNotBlank(response)) {
                new ParseAutoPaymentTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, response);
            }
        });
        // HTML escaping is turned off so that characters such as < > & = ' go into the JSON body
        // unchanged.
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        String json = gson.toJson(data);
        // The total timeout is the connect and read limits added together.
        request.setTimeout(ApiRequests.TIMEOUT_CONNECT + ApiRequests.TIMEOUT_READ);
        request.setCancelable(false);
        request.setBody(json);
        request.setMethod(HttpRequest.Method.GET);
    }

    /**
     * Parses the auto-payment reply into the fragment field autoPaymentModel. Any parse exception
     * is logged, and the model keeps its previous value, which may be null.
     */
    class ParseAutoPaymentTask extends AsyncTask<String, Void, Void> {
        Gson gson = GsonProvider.get();
        Bundle args = new Bundle();

        private ParseAutoPaymentTask() {}

        @Override
        protected void onPreExecute() {
            // This runs on the main thread before parsing. showResult always dismisses the dialog
            // again.
            loadingDialog.show();
        }

        @Override
        protected Void doInBackground(String[] params) {
            try {
                autoPaymentModel = gson.fromJson(params[0], AutoPaymentModel.class);
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            showResult(result);
        }

        protected void showResult(Void values) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            // A null model, from a failed parse or an earlier empty state, shows the generic error
            // alert.
            if (autoPaymentModel != null) {
                boolean isActive = autoPaymentModel.isActive();
                boolean isConfirmed = autoPaymentModel.isConfirmed();

                args.putSerializable("AUTO_PAYMENT_MODEL", autoPaymentModel);
                args.putBoolean("give_instruction_click", giveInstructionClick);

                // An active and confirmed instruction shows an alert with its id. Any other state
                // opens the instruction flow page (track 18 / event 89), passing the model and the
                // click flag.
                if (isActive && isConfirmed) {
                    showAlert(autoPaymentModel.getInstructionId());
                    loadingDialog.dismiss();

                } else {
                    Tracker.getInstance().trackPage(18);
                    eventLogger.logEvent(89, args);

                }
            } else {
                showAlert(getString(R.string.errormessage));
            }
        }


    }

    /**
     * Fetches the instruction status for the current customer. Only result codes 100 and 701 with
     * HTTP-style status 200 are cached, as the pending response together with its customer id.
     */
    public class FetchInstructionTask extends AsyncTask<JSONObject, Void, JSONObject> {


        @Override
        protected void onPreExecute() {
            showProgress("İşleminiz yapılıyor..");
        }

        @Override
        protected JSONObject doInBackground(JSONObject... data) {
            return fetch(data);
        }

        @Override
        protected void onPostExecute(JSONObject json) {
            onFetched(json);
        }

        protected JSONObject fetch(JSONObject... data) {
            // Only the first JSON argument is sent. Extra arguments are ignored.
            return ApiRequests.send(ApiRequests.ON_RESULT, data[0]);
        }

        protected void onFetched(JSONObject responseJSON) {
            hideProgress();

            if (responseJSON == null) {
                showFailure(defaultErrorMessage);
                return;
            }

            Gson gson = new Gson();

            // Parse errors are swallowed here on purpose. The null check below turns them into the
            // default failure message.
            try {
                instructionResponse = gson.fromJson(responseJSON.toString(), InstructionResponse.class);
            } catch (Exception ex) {
            }

            if (instructionResponse == null) {
                showFailure(defaultErrorMessage);
                return;
            }

            // Results that arrive after the fragment is detached are dropped, since the steps
            // below need appConfig state and a host to show messages in.
            if (isAdded()) {

                if (instructionResponse.statusCode == 200) {
                    if (instructionResponse.result.code == 100 || instructionResponse.result.code == 701) {
                        InstructionResponse.pendingResponse = instructionResponse;

                        // The customer id is stored next to the response so that findForCustomer
                        // can match it. checkAutoPayment depends on both being set first.
                        InstructionResponse.pendingCustomerId = appConfig.getCustomerId();
                        checkAutoPayment();
                    } else {
                        String message = instructionResponse.result.message;
                        showMessage(message);
                    }
                } else {
                    String errorMsg = instructionResponse.statusMessage;
                    showMessage(errorMsg);
                }


            }


        }
    }

}
