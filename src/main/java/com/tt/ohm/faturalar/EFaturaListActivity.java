package com.tt.ohm.faturalar;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.core.content.FileProvider;

import com.obvevex.AveaOIM.R;
import com.tt.ohm.BaseFragment;
import com.tt.ohm.MobileOhmApplication;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

import unnamed.BillDownload;
import unnamed.BillItem;
import unnamed.BillListAdapter;
import unnamed.BillResponse;
import unnamed.DialogUtils;
import unnamed.HttpRequest;
import unnamed.MessageDialog;
import unnamed.RequestParams;
import unnamed.ResponseCallback;

/**
 * Lists the user's e-bills, lets one be selected, and opens its PDF in an external viewer once it
 * has been downloaded.
 */
public class EFaturaListActivity extends BaseFragment {

    ListView listView;
    /**
     * Stays null until a row is selected; the toolbar button only downloads when this is non-null.
     */
    private String selectedBill = null;
    private String selectedBillType = "";
    private String tckn;
    private String token;

    ResponseCallback fileDownloadCallback = new ResponseCallback() {
        @Override
        public void onResponse(String response) {
            // The download result is recognised only by this substring; any other response shows
            // the technical-fault dialog.
            if (response.contains("downloaded")) {
                try {
                    // The file must be under the cache "bills/" folder and the FileProvider
                    // authority must be the package name plus ".file.provider", or getUriForFile
                    // throws and the "PDF viewer not installed" message is shown instead.
                    File file = new File(getActivity().getCacheDir(), "bills/" + BillDownload.fileName);
                    Uri path = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".file.provider", file);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(path, "application/pdf");
                    // NO_HISTORY keeps the viewer off the back stack; the read grant lets the
                    // viewer open the content URI without storage permission.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(intent);
                    activity.overridePendingTransition(0, 0);
                } catch (Exception ex) {
                    // Any failure here, including having no app that can handle application/pdf,
                    // is reported with this one message.
                    showError(getString(R.string.pdf_kurulu_degil));
                }
            } else {
                showMessage(resources.getString(R.string.teknik_ariza), MessageDialog.TYPE_ERROR);
            }
        }
    };
    ResponseCallback billsCallback = new ResponseCallback() {
        @Override
        public void onResponse(String response) {
            // A null response is ignored with no dialog shown.
            if (response != null) {
                try {
                    JSONObject jobj = new JSONObject(response);
                    boolean success = jobj.getBoolean("success");

                    if (success) {
                        BillResponse details = gson.fromJson(response, BillResponse.class);
                        // An empty list shows a warning whose handler finishes the activity. A
                        // list that is non-empty but made up only of code "510" bills is still
                        // shown, as an empty list.
                        if (details.getBills().size() != 0) {
                            List<BillItem> list = removeExcludedBills(details.getBills());
                            details.setBills(list);
                            showBills(details);
                        } else {
                            showMessage(getString(R.string.efaturabulunamadi), MessageDialog.TYPE_WARNING, finishHandler);
                        }
                    } else {
                        // On failure the server's data.description is shown and the screen closes;
                        // if that field is missing, the catch below shows a generic error.
                        JSONObject data = jobj.getJSONObject("data");
                        String description = data.getString("description");
                        showMessageAndClose(description);
                    }
                } catch (Exception ae) {
                    System.out.println();
                    DialogUtils.showDialog("", activity, DialogUtils.TYPE_ERROR, backHandler);
                }
            }
        }

        // Posted by the "no e-bills" warning so that dismissing it closes the whole activity.
        Handler finishHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                activity.finish();
            }
        };

        private void showBills(BillResponse details) {
            BillListAdapter adapter = new BillListAdapter(activity);

            for (BillItem item : details.getBills()) {
                adapter.add(item);
            }

            // Each selection replaces the previous one and enables the toolbar button, which
            // starts out with no bill to download.
            adapter.setOnSelectionListener((String no, String code) -> {
                selectedBill = no;
                selectedBillType = code;
                actionView.setEnabled(true);
            });
            listView.setAdapter(adapter);
            adapter.refresh();
        }

        private List<BillItem> removeExcludedBills(List<BillItem> bills) {
            // Iterates backwards so that removing an element does not shift indices that are still
            // to be visited. The list is modified in place and the same instance is returned.
            for (int i = bills.size() - 1; i >= 0; i--) {
                if (bills.get(i).getCode().equalsIgnoreCase("510")) {
                    bills.remove(i);
                }
            }
            return bills;
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Calls onCreate rather than onCreateView on the superclass.
        super.onCreate(savedInstanceState);
        View v = inflater.inflate(R.layout.e_fatura_listview, container, false);
        try {
            listView = v.findViewById(R.id.efatura_list_view);
            // The bill request starts as soon as the view is inflated; a missing list view or user
            // reaches handleError through the NullPointerException.
            loadBills();
        } catch (NullPointerException ne) {
            handleError();
        }
        return v;
    }


    @Override
    public void onResume() {
        super.onResume();
        trackScreen("EvTelefonuEfatura");
    }

    public void downloadPdf(String billNumber, String billType) {
        HttpRequest rb = new HttpRequest(activity, fileDownloadCallback);

        rb.setParams(RequestParams.forDownload(billNumber, billType));
        rb.setUrl("/rest/eFatura");
        rb.setShowProgress(true);
        rb.setCancelable(false);
        rb.execute(Integer.valueOf(2));
    }

    public void loadBills() {
        HttpRequest rb = new HttpRequest(activity, billsCallback);
        // tckn and token are kept in fields as well as being sent.
        tckn = MobileOhmApplication.getSession().getTckn();
        token = MobileOhmApplication.getSession().getToken();
        String customerId = MobileOhmApplication.getSession().getCustomerId();

        rb.setParams(RequestParams.forBillList(tckn, token, customerId));
        rb.setUrl("/rest/faturaSorgulaByTckn");
        rb.setShowProgress(true);
        rb.setCancelable(false);
        rb.execute(Integer.valueOf(0));
    }

    @Override
    public void setupToolbar() {
        try {
            MenuName = getArguments().getString("MenuHeaderName");
            super.titleView.setText(MenuName);
            super.actionView.setVisibility(View.VISIBLE);
            super.actionView.setText(R.string.accept);
            // Listeners
            super.actionView.setOnClickListener(view -> {
                // The != "" check compares references, not content, so an empty string that is a
                // different instance would still pass.
                if (selectedBill != null && selectedBill != "") downloadPdf(selectedBill, selectedBillType);
            });
        } catch (NullPointerException ne) {
            handleError();
        }

    }
}
