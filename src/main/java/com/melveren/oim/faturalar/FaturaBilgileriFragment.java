package com.melveren.oim.faturalar;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.obvevex.AveaOIM.R;
import com.melveren.oim.BaseFragment;
import com.melveren.oim.models.BillPdfResponseModel;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONObject;

import unnamed.BillPdfEvent;
import unnamed.DecimalAmountFormatter;
import unnamed.FileOpener;
import unnamed.CaughtExceptionLogger;
import unnamed.FileUtils;
import unnamed.BillPdfScreenClosedEvent;
import unnamed.BillInfoResponse;
import unnamed.ApiClient;
import unnamed.RequestParams;
import unnamed.OperationStatus;
import unnamed.EventRecorder;

public class FaturaBilgileriFragment extends BaseFragment {

    private ListView billsListView;
    private TextView billInfoText;
    private View progressLayout;
    private View layoutContent;
    private View billsHeaderContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        screenNavigator.setSelection(8);

        View v = inflater.inflate(R.layout.fragment_bill_info, container, false);

        layoutContent = v.findViewById(R.id.faturabilgilerilayout);
        progressLayout = v.findViewById(R.id.progresslayout);
        billsHeaderContainer = v.findViewById(R.id.bills_header_container);

        billsListView = v.findViewById(R.id.faturalist);
        billInfoText = v.findViewById(R.id.faturabilgitext);

        TextView txtFullName = v.findViewById(R.id.txt_full_name);
        TextView txtServiceNo = v.findViewById(R.id.txt_service_no);
        TextView txtBillNo = v.findViewById(R.id.txt_bill_no);

        String fullName =  sharedSession.getGivenName() + " " + sharedSession.getSurname();
        String serviceNo =  sharedSession.getAdslNo();
        String billNo =  sharedSession.getBillingAccountNo();
        txtFullName.setText(getString(R.string.faturalarim_guncel_fatura_tam_ad, fullName));
        txtServiceNo.setText(getString(R.string.faturalarim_guncel_fatura_hizmet_no, serviceNo));
        txtBillNo.setText(getString(R.string.faturalarim_guncel_fatura_fatura_no, billNo));

        progressLayout.setVisibility(View.VISIBLE);
        layoutContent.setVisibility(View.GONE);

        new LoadBillsTask().execute();

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        logScreenView("InternetFaturaBilgileri");
    }

    /**
     * Loads the broadband bill list off the main thread and swaps the progress view for the
     * content once a response arrives.
     */
    public class LoadBillsTask extends AsyncTask<Void, Void, JSONObject> {

        @Override
        protected JSONObject doInBackground(Void... voids) {
            RequestParams getBroadbandBillsRequestLoader = new RequestParams();
            getBroadbandBillsRequestLoader.sessionShared = FaturaBilgileriFragment.this.sharedSession;

            return ApiClient.post(
                    ApiClient.BILLS,
                    getBroadbandBillsRequestLoader.getParameters());
        }

        @Override
        protected void onPostExecute(JSONObject broadbandBillsResponse) {
            handleResponse(broadbandBillsResponse);
        }

        protected void handleResponse(JSONObject response) {
            try {
                // The task can finish after the fragment is detached; touching views or calling
                // getString then would throw, so the result is dropped.
                if (!isAdded()) return;

                progressLayout.setVisibility(View.GONE);

                if (response != null) {
                    Gson gson = new Gson();
                    BillInfoResponse responseModel = gson.fromJson(response.toString(),
                            BillInfoResponse.class);

                    // Two levels of status: the outer code must be 200 before the inner code is
                    // read; any other outer code shows the top-level message.
                    if (responseModel.statusCode == 200) {
                        // Inner code 100 means bills are present, 101 means none to list, and
                        // anything else shows the inner message.
                        if (responseModel.result.status.code == 100) {
                            layoutContent.setVisibility(View.VISIBLE);
                            showBills(responseModel);

                            // Kept in static fields so the last successful response outlives this
                            // fragment instance.
                            BillInfoResponse.lastResponse = responseModel;
                            BillInfoResponse.lastUserId = FaturaBilgileriFragment.this.sharedSession.getLoginUsername();
                        } else if (responseModel.result.status.code == 101) {
                            layoutContent.setVisibility(View.VISIBLE);
                            // With no bills the list header is hidden and only the explanatory
                            // text is shown.
                            billsHeaderContainer.setVisibility(View.GONE);
                            billInfoText.setText(getString(R.string.faturabilgileritext2));
                        } else {
                                String errorMessage = responseModel.result.status.message;
                            showResultMessage(errorMessage);
                        }
                    } else {
                        String errorMessage = responseModel.errorMessage;
                        showResultMessage(errorMessage);
                    }
                    return;
                }

                // A null response means the request gave no parsable result; the fragment's
                // default message is shown instead.
                showWarningMessage(FaturaBilgileriFragment.this.genericErrorMessage);
            } catch (Exception e) {
                // Any exception here, including a missing nested field in the parsed model, is
                // logged rather than crashing the UI thread.
                CaughtExceptionLogger.log(e);
            }
        }
    }

    /**
     * Only the first group in the response is listed; an empty group list makes get(0) throw.
     */
    public void showBills(BillInfoResponse response) {
        List<BillInfoResponse.AccountBill> bills =
                response.result.accounts.get(0).bills;
        billsListView.setAdapter(new BillAdapter(bills));
    }

    public class BillAdapter extends BaseAdapter {

        class ViewHolder {
            TextView periodText;
            TextView amountText;
            TextView lastPaymentText;
            TextView statusText;
            View     pdfButton;
        }

        private final List<BillInfoResponse.AccountBill> bills;
        /**
         * Colours are read once per adapter so getView does not look them up for every row.
         */
        private final int bgColor = getResources().getColor(R.color.bg);
        private final int whiteColor = getResources().getColor(R.color.white_melveren);

        BillAdapter(List<BillInfoResponse.AccountBill> bills) {
            this.bills = bills;
        }

        @Override
        public int getCount() {
            return bills.size();
        }

        @Override
        public Object getItem(int i) {
            return bills.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder viewHolder;
            LayoutInflater layoutInflater;

            // Rows are recycled; views are looked up only on first inflate and then reused through
            // the tag.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                layoutInflater = LayoutInflater.from(getActivity());
                convertView = layoutInflater.inflate(R.layout.item_broadband_bill_list, parent, false);

                viewHolder.periodText = convertView.findViewById(R.id.donem);
                viewHolder.amountText = convertView.findViewById(R.id.tutar);
                viewHolder.lastPaymentText = convertView.findViewById(R.id.sonodeme);
                viewHolder.statusText = convertView.findViewById(R.id.durumtext);
                viewHolder.pdfButton = convertView.findViewById(R.id.bill_pdf);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            BillInfoResponse.AccountBill itemBill =
                    (BillInfoResponse.AccountBill) getItem(position);

            // The amount arrives in hundredths, e.g. 12345 becomes 123.45 after dividing by 100.0
            // and rounding to two places.
            viewHolder.periodText.setText(formatBillPeriod(itemBill.period.period));
            viewHolder.amountText.setText(getString(
                    R.string.tl_icon_with_text,
                    DecimalAmountFormatter.formatAmount(itemBill.amount / 100.0, 2)
            ));
            viewHolder.lastPaymentText.setText(formatBillPeriod(itemBill.dueDate));

            // Even rows are white and odd rows use the background colour; both branches must set
            // it because recycled rows keep their old colour.
            if (position % 2 == 0)  // zebra striping
                convertView.setBackgroundColor(whiteColor);
            else
                convertView.setBackgroundColor(bgColor);

            /* ---- status text & click handler ---- */
            if (itemBill.paid == 0) {   // unpaid
                // Status 0 is treated as unpaid and gets a clickable pay button; every other value
                // is shown as paid.
                viewHolder.statusText.setText(
                        parentActivity.getResources().getString(R.string.ode));
                viewHolder.statusText.setTextColor(
                        getResources().getColor(R.color.white_melveren));
                viewHolder.statusText.setBackgroundColor(
                        getResources().getColor(R.color.tt_blue));

                // The bundle flag tells the opened screen it was reached from the bill list.
                viewHolder.statusText.setOnClickListener(v -> {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("is_from_bill_info", true);

                    screenNavigator.showPage(46, bundle);
                });
            } else {                           // paid / other
                viewHolder.statusText.setText(
                        parentActivity.getResources().getString(R.string.odendi_melveren));
                viewHolder.statusText.setTextColor(
                        getResources().getColor(R.color.fodendi));
                // The listener is cleared explicitly so a recycled row that was unpaid before does
                // not stay clickable.
                viewHolder.statusText.setOnClickListener(null);

                // The paid badge matches the row stripe so it blends into the row background.
                if (position % 2 == 0)
                    viewHolder.statusText.setBackgroundColor(whiteColor);
                else
                    viewHolder.statusText.setBackgroundColor(bgColor);
            }

            // Each click starts a new download task; the dialog it shows blocks further clicks
            // until it is dismissed.
            viewHolder.pdfButton.setOnClickListener(v ->
                    /* start the AsyncTask to download & open PDF                       */
                    new PdfDownloadTask(FaturaBilgileriFragment.this)
                            .execute(itemBill));

            return convertView;
        }
    }

    /**
     * AsyncTask that downloads/opens a broadband-bill PDF.
     */
    class PdfDownloadTask extends AsyncTask<BillInfoResponse.AccountBill, Void, PdfDownloadTask.PdfResult> {
        /**
         * Held weakly so a running download does not keep a closed fragment alive.
         */
        private final WeakReference<FaturaBilgileriFragment> fragmentRef;
        private final String defaultMessage;
        private final ProgressDialog progressDialog;
        private String fileName;

        private PdfDownloadTask(FaturaBilgileriFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
            // Copied up front because the fragment may be gone when the error message is needed.
            defaultMessage = fragment.genericErrorMessage;
            progressDialog = new ProgressDialog(fragment.requireContext());
            progressDialog.setMessage(fragment.getString(R.string.GENEL_islemyapiliyor));
            // Not cancelable, so the user cannot leave the dialog while the download is running.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        class PdfResult {
            boolean success;
            String fileName;      // valid when success == true
            String errorMessage;  // shown when success == false
        }

        @Override
        protected PdfResult doInBackground(BillInfoResponse.AccountBill... bills) {
            // Prepare file name
            fileName = bills[0].period.period.replace("/", "_") + ".pdf";

            RequestParams broadbandBillRequestLoader = new RequestParams().add("Period", bills[0].period.period);
            broadbandBillRequestLoader.sessionShared = sharedSession;

            JSONObject jsonObject = ApiClient.post(
                    ApiClient.BILL_PDF,
                    broadbandBillRequestLoader.getParameters());

            PdfResult result = new PdfResult();
            // Starts with the default message so any failure path, including an exception, still
            // has text to show.
            result.errorMessage = defaultMessage;

            try {
                Gson gson = new Gson();
                BillPdfResponseModel model =
                        gson.fromJson(jsonObject.toString(), BillPdfResponseModel.class);

                // A successful call with no PDF data is still reported as a failure with the
                // server message.
                if (model.isSuccess()) {
                    if (model.pdfContent != null) {
                        savePdf(model);
                        result.success = true;
                        result.fileName = fileName;

                        // Every outcome reports a success or failure event tagged with the bill
                        // period.
                        EventRecorder.getInstance()
                                .track(
                                        new BillPdfEvent(
                                                OperationStatus.SUCCESS,
                                                FaturaBilgileriFragment.this.formatBillPeriod(bills[0].period.period)));
                    } else {
                        result.errorMessage = model.errorMessage;

                        EventRecorder.getInstance()
                                .track(
                                        new BillPdfEvent(
                                                OperationStatus.FAIL,
                                                FaturaBilgileriFragment.this.formatBillPeriod(bills[0].period.period)));
                    }
                } else {
                    result.errorMessage = model.errorMessage;

                    EventRecorder.getInstance()
                            .track(
                                    new BillPdfEvent(
                                            OperationStatus.FAIL,
                                            FaturaBilgileriFragment.this.formatBillPeriod(bills[0].period.period)));
                }

            } catch (Exception ex) {
                CaughtExceptionLogger.log(ex);

                EventRecorder.getInstance()
                        .track(
                                new BillPdfEvent(
                                        OperationStatus.FAIL,
                                        FaturaBilgileriFragment.this.formatBillPeriod(bills[0].period.period)));
            }

            return result;
        }

        /**
         * Writes the decoded PDF under cacheDir/bills; does nothing if the fragment is already
         * collected.
         */
        private void savePdf(BillPdfResponseModel model) {
            FaturaBilgileriFragment fragment = fragmentRef.get();

            if (fragment == null) return;

            try {
                File fileRef = new File(
                        fragment.requireContext().getCacheDir(),
                        "bills/" + fileName);

                // The PDF content arrives Base64-encoded and is decoded with default flags before
                // writing.
                FileUtils.writeBytes(
                        fileRef,
                        Base64.decode(model.pdfContent, 0));
            } catch (Exception e) {
                // A write failure is only logged, so success is still reported and opening the
                // file may then fail.
                CaughtExceptionLogger.log(e);
            }
        }

        @Override
        protected void onPostExecute(PdfResult r) {
            FaturaBilgileriFragment fragment = fragmentRef.get();  // may be null
            try {
                // Dismiss can throw if the window the dialog belongs to is gone, so that error is
                // ignored.
                progressDialog.dismiss();
            } catch (Exception ignored) {}

            // UI is touched only while the fragment is still attached.
            if (fragment != null && fragment.isAdded()) {
                if (r.success) {
                        fragment.openPdf(r.fileName);
                } else {
                        fragment.informUser(r.errorMessage);
                }
            } else {
                // fragment is gone: report the failure
                EventRecorder.getInstance().track(
                        new BillPdfScreenClosedEvent(OperationStatus.FAIL));
            }
        }
    }

    /**
     * @param fileName name of the file under cacheDir/bills
     */
    private void openPdf(String fileName) {
        try {
            // The path is relative to the cache directory and must match the one savePdf wrote.
            FileOpener.open(requireActivity(), "bills/" + fileName);
        } catch (ActivityNotFoundException e) {
            // No installed app can display a PDF, so the user gets a specific warning.
            informUser(getString(R.string.fatura_goruntule_pdf_uyari));
        } catch (Exception e) {
            informUser(getString(R.string.GENERIC_ERROR_MESSAGE));
        }
    }

}
