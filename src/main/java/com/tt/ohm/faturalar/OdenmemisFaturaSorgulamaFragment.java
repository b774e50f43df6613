package com.tt.ohm.faturalar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.tt.ohm.BaseFragment;
import com.tt.ohm.MobileOhmApplication;
import com.obvevex.AveaOIM.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.DialogUtils;
import unnamed.Invoice;
import unnamed.InvoiceAdapter;
import unnamed.MessageDialog;
import unnamed.MobileBillResponse;
import unnamed.RequestParams;
import unnamed.ResponseListener;
import unnamed.ServiceRequest;
import unnamed.UserSession;

import androidx.fragment.app.Fragment;
import org.json.JSONObject;

/**
 * Lists unpaid invoices and collects the user's choice in selectedInvoices, which is passed on to
 * KartBilgileriFragment.
 */
public class OdenmemisFaturaSorgulamaFragment extends BaseFragment {

    public List<Invoice> invoices;
    public ArrayList<Invoice> selectedInvoices = new ArrayList<>();
    ProgressBar progressBar;
    ListView listView;
    boolean hasSelection = false;
    LinearLayout selectAllContainer;
    boolean allSelected = false;
    InvoiceAdapter adapter;
    View.OnClickListener nextClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // hasSelection is only refreshed by updateNextButton; it stays false until something
            // calls it, even when invoices were added by select-all or preselection.
            if (hasSelection) {
                Fragment fragment = new KartBilgileriFragment();
                Bundle args = new Bundle();
                args.putParcelableArrayList("faturasorgudatalist", selectedInvoices);
                fragment.setArguments(args);
                activity.replaceFragment(R.id.contentlayout, fragment, true);
            } else {
                showMessage(activity.getString(R.string.prompt_select_invoice_to_pay), MessageDialog.TYPE_WARNING);
            }
        }
    };
    ResponseListener responseListener = new ResponseListener() {
        @Override
        public void onResponse(String jsonString) {
            // The bar is hidden before the null check, so a missing reply does not leave it
            // spinning.
            progressBar.setVisibility(View.GONE);
            if (jsonString != null) {
                try {
                    JSONObject json = new JSONObject(jsonString);
                    boolean success = json.getBoolean("success");
                    if (success) {
                        MobileBillResponse response = gson.fromJson(jsonString, MobileBillResponse.class);
                        invoices = response.invoices;
                        if (invoices != null) {
                            // Preselection must run before bindAdapter so the new adapter shows
                            // the selected rows when it is first drawn.
                            filterInvoicesByNo();
                            bindAdapter();
                        } else {
                            showError(getString(R.string.prompt_unpaid_invoice_null));
                        }
                    } else {
                        String description = json.getString("description");
                        showError(description);
                    }
                } catch (Exception e) {
                    DialogUtils.showDialog("", activity, DialogUtils.TYPE_ERROR, backHandler);
                }
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_odenmemis_faturaler, container, false);

        try {
            listView = (ListView) view.findViewById(R.id.lv_odenmemis_fatura);
            progressBar = (ProgressBar) view.findViewById(R.id.pb_odenmemisfatura);
            selectAllContainer = (LinearLayout) view.findViewById(R.id.ll_select_all_container);
            selectAllContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (invoices == null || invoices.size() == 0)
                        return;

                    if (!allSelected) {
                        // Rows already picked singly are skipped so each invoice is held once
                        // and remove() clears it on deselect.
                        for (Invoice invoice : invoices)
                            if (!selectedInvoices.contains(invoice))
                                selectedInvoices.add(invoice);
                    } else {
                        for (Invoice invoice : invoices)
                            selectedInvoices.remove(invoice);
                    }
                    allSelected = !allSelected;
                    // This assumes bindAdapter has already run; a tap before the list binds leaves
                    // invoices null and returns early above.
                    adapter.notifyDataSetChanged();
                }
            });

            // invoices survives a view rebuild, for example coming back from the card screen, so
            // the list is rebound without a new request. The argument list comes from
            // BaskasinaAitFaturaOdemeFragment, and only when it is absent does the screen query
            // the server.
            if (invoices == null) {
                invoices = getArguments().getParcelableArrayList("faturasorgudatalist");
                if (invoices == null)
                    requestUnpaidInvoices();
                else
                    bindAdapter();
            } else {
                bindAdapter();
            }

        } catch (Exception e) {
            handleViewError();
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        trackScreen("EvTelefonuFaturaOde");
    }

    @Override
    public void setupHeader() {
        Bundle args = getArguments();
        MenuName = args.getString("MenuHeaderName");
        titleView.setText(MenuName);
        headerButton.setVisibility(View.VISIBLE);
        headerButton.setText(R.string.prompt_credit_card_definition);
        headerButton.setOnClickListener(nextClickListener);
    }

    public void requestUnpaidInvoices() {
        progressBar.setVisibility(View.VISIBLE);

        UserSession session = MobileOhmApplication.getSession();
        ServiceRequest request = new ServiceRequest(activity, responseListener);
        request.setParams(RequestParams.buildUnpaidBillQuery(session.getCustomerId(), session.getSessionToken()));
        request.setPath("/rest/odenmemisFaturaSorgulaByTckn");
        // The fragment uses its own ProgressBar in place of the request's progress dialog.
        request.setShowProgress(false);
        request.send(new Integer[]{0});
    }

    // Preselects the invoice whose number was passed in the arguments
    public void filterInvoicesByNo() {
        // With no arguments the empty string matches no invoice number, so nothing is preselected;
        // this relies on every invoiceNo being non-null.
        String invoiceNo = getArguments() != null ? getArguments().getString("faturano") : "";
        for (Invoice invoice : invoices)
            if (invoice.invoiceNo.equals(invoiceNo))
                selectedInvoices.add(invoice);
    }

    public void bindAdapter() {
        adapter = new InvoiceAdapter(this);
        listView.setAdapter(adapter);
    }

    public void updateNextButton() {
        hasSelection = hasSelectedInvoices();
        if (hasSelection)
            headerButton.setEnabled(true);
        else
            headerButton.setEnabled(false);
    }

    public boolean hasSelectedInvoices() {
        return selectedInvoices.size() > 0;
    }
}
