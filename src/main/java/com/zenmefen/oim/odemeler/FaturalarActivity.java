package com.zenmefen.oim.odemeler;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.zenmefen.oim.BaseMobileActivity;
import com.zenmefen.oim.models.BillInfoBean;
import com.zenmefen.oim.payment.bulk_invoice.PayBulkInvoiceActivity;
import com.zenmefen.oim.payment.view.PayWithCreditCardActivity;
import com.obvevex.AveaOIM.R;

import java.util.List;

import unnamed.ActivityFaturalarBinding;
import unnamed.BillAdapter;
import unnamed.PaymentOrigin;

/**
 * Lists the unpaid bills passed in the intent and routes the selected ones to single or bulk card
 * payment.
 */
public class FaturalarActivity extends BaseMobileActivity {

    public static String EXTRA_UNPAID_BILLS = "unpaidBills";
    public static String EXTRA_PHONE = "phone";

    private ActivityFaturalarBinding binding;
    private BillAdapter adapter;
    private List<BillInfoBean> bills;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolbarTitle(getString(R.string.faturaodeme));

        binding = DataBindingUtil.setContentView(this, R.layout.activity_faturalar);

        // Requires the extras bundle with a parcelable list under EXTRA_UNPAID_BILLS; without the
        // bundle this throws.
        bills = getIntent().getExtras().getParcelableArrayList(EXTRA_UNPAID_BILLS);

        setupList();
    }

    private void setupList() {
        //noinspection unchecked
        adapter = new BillAdapter(bills, (enabled, selectedPrice, totalPrice) -> {
            binding.payButton.setEnabled(enabled);
            binding.selectedCountText.setText(selectedPrice);
            binding.totalAmountText.setText(totalPrice);
        });

        binding.billList.setHasFixedSize(true);
        binding.billList.setAdapter(adapter);

        binding.payButton.setOnClickListener(view -> {
            // Exactly one selected bill goes to single card payment and more than one to bulk
            // payment; with none selected the click does nothing.
            if (adapter.getSelectedBills().size() == 1) {
                PayWithCreditCardActivity.startBillPayment(this, adapter.getSelectedBills().get(0), PaymentOrigin.FROM_OTHER_BILL_PAYMENT);
            } else if (adapter.getSelectedBills().size() > 1) {
                PayBulkInvoiceActivity.start(this, adapter.getSelectedBills(),
                        adapter.getSelectedAmount(), adapter.getTotalAmount(), PaymentOrigin.FROM_OTHER_BILL_PAYMENT);
            }
        });
    }

    private void updateTotals() {
        binding.selectedCountText.setText(getString(R.string.bulk_invoice_selected_text, getString(R.string.zero)));
        binding.totalAmountText.setText(getString(R.string.zero));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // After a successful payment with request code 1012 the totals are reset to zero, paid
        // bills are removed, and the screen closes once no bills remain.
        if (resultCode == Activity.RESULT_OK && requestCode == 1012) {
            updateTotals();
            adapter.removePaidBills();
            if (adapter.isEmpty()) {
                onBackPressed();
            }
        }
    }
}
