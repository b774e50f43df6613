package com.tt.ohm.misafir;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenmefen.oim.BaseActivity;
import com.zenmefen.oim.R;
import com.tt.ohm.BaseMisafirFragment;
import com.tt.ohm.MobileOhmApplication;
import com.tt.ohm.kayit.OHMYeniUyelikViewController;
import com.tt.ohm.login.OHMHomeViewControllerNew;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import unnamed.BillItem;
import unnamed.DialogUtils;
import unnamed.FontProvider;
import unnamed.Invoice;
import unnamed.InvoiceAdapter;
import unnamed.InstallmentAdapter;
import unnamed.Logger;
import unnamed.MobileBillResponse;
import unnamed.ResponseListener;

public class MisafirOdenmemisFaturaSorgulaListeFragment extends BaseMisafirFragment {
    List<Invoice> invoices;
    private InvoiceAdapter invoiceAdapter;
    private InstallmentAdapter installmentAdapter;
    private ArrayList<Invoice> filteredInvoices;
    private ArrayList<BillItem> hukukInstallments;
    private ArrayList<BillItem> selectedInstallments;
    private ListView listView;
    ProgressBar progressBar;
    boolean cardAvailable = false;
    int amount;

    LinearLayout invoiceLayout, installmentLayout;
    Button invoiceButton, installmentButton;

    private boolean invoicesSelected = false, installmentsSelected = false;

    private View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            invoiceButton.setSelected(false);
            installmentButton.setSelected(false);
            // Both tabs are cleared first, so exactly one ends up selected. If the requested list
            // is null, the other tab is selected again and a warning is shown.
            switch (v.getId()) {
                case R.id.invoice_button:
                    // Switching tabs throws away every selection and builds new empty lists. This
                    // means a payment never mixes invoices with installments.
                    resetLists();
                    if (invoices == null) {
                        installmentButton.setSelected(true);
                        showWarning(context.getString(R.string.hukuk_no_invoice));
                    } else {
                        invoiceButton.setSelected(true);
                        invoiceLayout.setVisibility(View.VISIBLE);
                        installmentLayout.setVisibility(View.GONE);
                    }
                    break;
                case R.id.installment_button:
                    resetLists();
                    if (hukukInstallments == null) {
                        invoiceButton.setSelected(true);
                        showWarning(context.getString(R.string.hukuk_no_invoice));
                    } else {
                        installmentButton.setSelected(true);
                        invoiceLayout.setVisibility(View.GONE);
                        installmentLayout.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    };

    private View.OnClickListener payClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MisafirKartBilgileriFragment fragment = null;
            Bundle bundle = null;
            // The installment button's selected state, not layout visibility, decides which list
            // gets paid.
            if (!installmentButton.isSelected()) {
                if (cardAvailable) {
                    fragment = new MisafirKartBilgileriFragment();
                    bundle = new Bundle();
                    bundle.putParcelableArrayList("faturasorgudatalist", filteredInvoices);
                    fragment.setArguments(bundle);
                    activity.showFragment(BaseActivity.getContainerId(), fragment, true);
                } else
                    showAlert(context.getString(R.string.nocard), DialogUtils.TYPE_WARNING);
            } else {
                // -100 is the default read from "realTutar" in onCreateView, so this branch runs
                // when no limit was passed and the credit check below is skipped.
                if (amount == -100) {
                    // This looks only at the first selected installment, and an empty selection
                    // gets the same warning as a zero amount.
                    if (selectedInstallments.isEmpty() || selectedInstallments.get(0).amount == 0) {
                        showAlert(context.getString(R.string.nozeroamount), DialogUtils.TYPE_WARNING);
                    } else if (cardAvailable) {
                        fragment = new MisafirKartBilgileriFragment();
                        bundle = new Bundle();
                        bundle.putString("MenuHeaderName", context.getString(R.string.title_hukuktaksitodeme));
                        bundle.putBoolean("HUKUKAODEMEINTIKAL", true);
                        bundle.putParcelableArrayList("HUKUKAODEMEINTIKALLIST", selectedInstallments);
                        bundle.putString("HIZMETNO", getArguments().getString("HIZMETNO"));
                        fragment.setArguments(bundle);
                        activity.showFragment(BaseActivity.getContainerId(), fragment, true);
                    } else
                        showAlert(context.getString(R.string.nocard), DialogUtils.TYPE_WARNING);

                } else if (selectedInstallments.size() > 0) {
                    // The sum of all selected installments is compared against the limit. With
                    // amount 500 and a total of 600, the nocredit alert is shown.
                    double selectedTotal = 0;
                    for (BillItem selectedItem : selectedInstallments) {
                        selectedTotal += selectedItem.amount;
                    }
                    if (selectedTotal > amount) {
                        showAlert(context.getString(R.string.nocredit), DialogUtils.TYPE_WARNING);
                    } else if (selectedInstallments.get(0).amount == 0) {
                        showAlert(context.getString(R.string.nozeroamount), DialogUtils.TYPE_WARNING);
                    } else if (cardAvailable) {
                        fragment = new MisafirKartBilgileriFragment();
                        bundle = new Bundle();
                        bundle.putString("MenuHeaderName", context.getString(R.string.title_hukuktaksitodeme));
                        bundle.putBoolean("HUKUKAODEMEINTIKAL", true);
                        bundle.putParcelableArrayList("HUKUKAODEMEINTIKALLIST", selectedInstallments);
                        bundle.putString("HIZMETNO", getArguments().getString("HIZMETNO"));
                        fragment.setArguments(bundle);
                        activity.showFragment(BaseActivity.getContainerId(), fragment, true);
                    }
                } else
                    showAlert(context.getString(R.string.nocard), DialogUtils.TYPE_WARNING);
            }
        }
    };

    private ResponseListener responseListener = new ResponseListener() {

        @Override
        public void onResponse(String response) {
            progressBar.setVisibility(View.GONE);
            // An empty response only hides the progress bar and shows no message.
            if (!TextUtils.isEmpty(response)) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        // The raw string is parsed a second time into the typed response once
                        // success is confirmed.
                        MobileBillResponse billResponse = jsonParser.fromJson(response, MobileBillResponse.class);
                        invoices = billResponse.invoices;
                        // If invoices are present, the adapter is rebuilt after filtering, so the
                        // selection matching "faturano" appears first.
                        if (invoices != null) {
                            filterInvoicesByNo();
                            setupInvoiceAdapter();
                        } else {
                            showMessage(getString(R.string.no_unpaid_invoices));
                        }
                    } else
                        showMessage(jsonObject.getString("description"));
                } catch (Exception e) {
                    Logger.error(e);
                    showMessage(getString(R.string.technical_error));
                }
            }
        }
    };

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The dialog reports the chosen button as a localized label, and it is matched against
            // the same resource strings.
            String data = msg.getData().getString("click_action");

            if (data != null) {
                // "yes" leaves guest mode for the home screen and finishes this activity. "no"
                // opens the registration screen on top.
                if (data.equals(getString(R.string.yes))) {
                    Intent intent = new Intent(getActivity(), OHMHomeViewControllerNew.class);
                    startActivity(intent);
                    getActivity().finish();

                } else if (data.equals(getString(R.string.no))) {
                    Intent intent = new Intent(getActivity(), OHMYeniUyelikViewController.class);
                    startActivity(intent);
                }
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.cihazim_ariza_faturasorgula_listesi, container, false);

        TextView responseTextView = (TextView) v.findViewById(R.id.response_text_view);
        Button confirmButton = (Button) v.findViewById(R.id.confirm_button);
        confirmButton.setTypeface(FontProvider.getTypeface(0));
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showConfirmDialog();
            }
        });

        Button cancelButton = (Button) v.findViewById(R.id.cancel_button);
        cancelButton.setTypeface(FontProvider.getTypeface(0));
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showConfirmDialog();
            }
        });

        // The selection lists must exist before any checkbox or adapter callback touches them.
        resetLists();
        if (MobileOhmApplication.getGuestInfo() != null && MobileOhmApplication.getGuestInfo().getName() != null) {
            responseTextView.setText(MobileOhmApplication.getGuestInfo().getName());
        }
        invoiceLayout = (LinearLayout) v.findViewById(R.id.invoice_layout);
        installmentLayout = (LinearLayout) v.findViewById(R.id.installment_layout);
        LinearLayout tabLayout = (LinearLayout) v.findViewById(R.id.tab_layout);
        v.findViewById(R.id.invoice_checkbox).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleInvoiceSelection(v);
            }
        });
        v.findViewById(R.id.installment_checkbox).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleInstallmentSelection(v);
            }
        });
        invoiceButton = (Button) v.findViewById(R.id.invoice_button);
        invoiceButton.setSelected(true);
        invoiceButton.setOnClickListener(tabClickListener);
        installmentButton = (Button) v.findViewById(R.id.installment_button);
        installmentButton.setOnClickListener(tabClickListener);
        installmentLayout.setVisibility(View.GONE);
        try {
            listView = (ListView) v.findViewById(R.id.listView);
            progressBar = (ProgressBar) v.findViewById(R.id.progress_bar);
            // Invoices survive when the view is recreated, so the arguments are only read the
            // first time. An adapter is built either way.
            if (invoices == null) {
                invoices = getArguments().getParcelableArrayList("faturasorgulama");
                if (invoices != null) {
                    setupInvoiceAdapter();
                }
            } else {
                setupInvoiceAdapter();
            }

            // sayfaya girişte gelen
            ListView installmentList = (ListView) v.findViewById(R.id.installment_list);
            // Installments are always read from the arguments again. The limit "realTutar" is only
            // read when they exist.
            hukukInstallments = getArguments().getParcelableArrayList("HUKUKAODEMEINTIKALLIST");
            if (hukukInstallments != null) {
                amount = getArguments().getInt("realTutar", -100);
                installmentAdapter = new InstallmentAdapter(this, hukukInstallments);
                installmentList.setAdapter(installmentAdapter);
            }
            // When installments exist, the invoice tab starts out selected. The block below can
            // still override this if there are no invoices.
            if (hukukInstallments != null) {
                invoiceButton.setSelected(false);
                installmentButton.setSelected(false);
                invoiceButton.setSelected(true);
                invoiceLayout.setVisibility(View.VISIBLE);
                installmentLayout.setVisibility(View.GONE);
            }
            // With no invoices, the installment tab is shown even if hukukInstallments is also
            // null.
            if (invoices == null) {
                invoiceButton.setSelected(false);
                installmentButton.setSelected(false);
                installmentButton.setSelected(true);
                invoiceLayout.setVisibility(View.GONE);
                installmentLayout.setVisibility(View.VISIBLE);
            }
            // Tabs are hidden unless both lists exist, so the user can only see whichever side is
            // present.
            if (invoices == null || hukukInstallments == null) {
                tabLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Logger.error(e);
            handleError();
        }



        // The pay button is wired after the try block, so it responds even if setup failed.
        v.findViewById(R.id.pay_button).setOnClickListener(payClickListener);

        return v;
    }

    private void toggleInvoiceSelection(View view) {
        // The flag tracks whether the whole list is selected. Deselecting removes each invoice one
        // by one, so duplicates that were added twice lose only one copy per pass.
        if (!invoicesSelected) {
            filteredInvoices.addAll(invoices);
        } else {
            for (Invoice invoice : invoices) {
                filteredInvoices.remove(invoice);
            }
        }
        // The flag flips after the list changes, so the first tap selects everything and the
        // second clears it.
        invoicesSelected = !invoicesSelected;
        invoiceAdapter.notifyDataSetChanged();
    }

    private void toggleInstallmentSelection(View view) {
        if (!installmentsSelected) {
            // Each tap re-adds the full installment list while the flag is false. The flag keeps
            // this from happening twice in a row.
            selectedInstallments.addAll(hukukInstallments);
        } else {
            for (BillItem billItem : hukukInstallments) {
                selectedInstallments.remove(billItem);
            }
        }
        installmentsSelected = !installmentsSelected;
        installmentAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateHeader() {
        headerName = getArguments().getString("MenuHeaderName");
        if (headerTextView != null && !TextUtils.isEmpty(headerName))
            headerTextView.setText(headerName);
    }

    @Override
    public void onDestroy() {
        // The header is reset and then set again from the arguments. After that it is forced to
        // the invoices title, and headerTextView must not be null here.
        super.onDestroy();
        resetHeader();
        updateHeader();
        headerTextView.setText(getString(R.string.title_faturalarim));
    }

    /**
     * This swaps in new list instances instead of clearing the old ones. Anything still holding
     * the old lists keeps seeing their contents.
     */
    final void resetLists() {
        selectedInstallments = new ArrayList<>();
        filteredInvoices = new ArrayList<>();
        if (invoiceAdapter != null)
            invoiceAdapter.notifyDataSetChanged();
        if (installmentAdapter != null)
            installmentAdapter.notifyDataSetChanged();
    }

    final void filterInvoicesByNo() {
        // Without arguments the filter compares against an empty string. With arguments but no
        // "faturano" key, this is null and nothing matches.
        String invoiceNo = getArguments() != null ? getArguments().getString("faturano") : "";
        for (Invoice filterInvoice : invoices) {
            // invoiceNo is dereferenced here, so an invoice with a null number throws.
            if (filterInvoice.invoiceNo.equals(invoiceNo)){
                filteredInvoices.add(filterInvoice);
            }
        }
    }

    final void setupInvoiceAdapter() {
        // The adapter is built without a list. The owning fragment is passed in place of one.
        invoiceAdapter = new InvoiceAdapter(this, null);
        listView.setAdapter(invoiceAdapter);
    }

    /**
     * Returns true if either list has at least one selected item.
     */
    public boolean hasSelectedItems() {
        if (filteredInvoices.size() > 0)
            return true;
        else return selectedInstallments.size() > 0;
    }

    /**
     * A value longer than two characters keeps its first two characters after trimming, then
     * "***". For example, "Ahmet" becomes "Ah***". Shorter values come back unchanged.
     */
    private String maskValue(String value) {
        if (value == null) {
            return "";
        } else if (value.length() > 2) {
            // Trimming happens after the length check, so " a " still passes that check, and
            // substring(0, 2) then fails on the one-character result.
            String firstTwoChar = value.trim().substring(0, 2);
            value = firstTwoChar + "***";
        }
        return value;
    }

    private void showConfirmDialog() {
        // Confirm and cancel both open the same exit dialog, and its answer goes to the handler
        // above.
        DialogUtils.show(context.getString(R.string.exitconfirm), activity, DialogUtils.TYPE_CONFIRM, handler);
    }
}
