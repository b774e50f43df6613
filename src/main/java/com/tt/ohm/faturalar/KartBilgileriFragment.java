/*
 * Converts the Invoice list passed under "faturasorgudatalist" into the BillInfo list that
 * PaymentFragment reads under KEY_BILL_LIST, and sets the subscriber type to "0". This happens
 * before PaymentFragment.onCreate runs, so the parent finds its arguments ready.
 */
package com.tt.ohm.faturalar;

import android.os.Bundle;

import com.tt.ohm.models.BillInfo;

import java.util.ArrayList;

import unnamed.Invoice;

/**
 * The card screen for the unpaid bills chosen in OdenmemisFaturaSorgulamaFragment (arguments
 * "faturasorgudatalist"): the bill payment screen with those bills, as the user's own bills.
 */
public class KartBilgileriFragment extends PaymentFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // With no arguments an empty bundle is used; it then holds no invoices and is never
        // attached.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        ArrayList<Invoice> invoices = args.getParcelableArrayList("faturasorgudatalist");
        // Skipped when KEY_BILL_LIST is already present, as after recreation with the converted
        // arguments, so the bills are not converted twice.
        if (invoices != null && !args.containsKey(KEY_BILL_LIST)) {
            ArrayList<BillInfo> bills = new ArrayList<>();
            for (Invoice invoice : invoices) {
                // companyId, gsmNo and the additional collection stay null; invoice.period becomes
                // paymentPeriod.
                bills.add(new BillInfo(invoice.invoiceId, invoice.invoiceNo, invoice.amount, invoice.dueDate,
                        invoice.type, invoice.period));
            }
            args.putParcelableArrayList(KEY_BILL_LIST, bills);
            args.putString(KEY_SUBSCRIBER_TYPE, "0");
            setArguments(args);
        }
        super.onCreate(savedInstanceState);
    }
}
