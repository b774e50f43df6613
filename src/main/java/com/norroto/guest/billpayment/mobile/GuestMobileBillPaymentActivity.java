package com.norroto.guest.billpayment.mobile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.zenmefen.oim.BaseActivity;
import com.zenmefen.oim.models.BillInfoBean;
import com.obvevex.AveaOIM.R;

import java.util.List;

import unnamed.ActivityGuestBillListBinding;
import unnamed.BillAdapter;
import unnamed.BillPaymentNavigator;
import unnamed.BillSession;

/**
 * Lists the bills held in BillSession for a guest and starts single or bulk payment.
 */
public class GuestMobileBillPaymentActivity extends BaseActivity {

    private static final String DEFAULT_CODE = "5";
    /**
     * Only payment results with this code refresh the list.
     */
    private static final int REQUEST_MOBILE_BILL_PAYMENT = 1012;
    private ActivityGuestBillListBinding binding;
    private List<BillInfoBean> bills;
    private BillAdapter adapter;
    private BillPaymentNavigator navigator;

    public static void start(Context context) {
        Intent starter = new Intent(context, GuestMobileBillPaymentActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setScreenTitle(getString(R.string.faturaodeme));
        navigator = new BillPaymentNavigator(this);
        bills = BillSession.getInstance().getBills();
        // With exactly one bill, payment opens directly and the activity finishes. finish() inside
        // onCreate skips onResume, so the never-created adapter is not touched. onDestroy then
        // clears BillSession.
        if (bills.size() == 1) {
            navigator.openPayment(bills.get(0));
            finish();
        } else {
            showBillList();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        trackScreen("MisafirMobilFaturaListesi");
        adapter.notifyDataSetChanged();
    }

    private void showBillList() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_guest_bill_list);
        adapter = new BillAdapter(bills, this::updateSummary);
        binding.billRecyclerView.setHasFixedSize(true);
        binding.billRecyclerView.setAdapter(adapter);
        binding.payButton.setOnClickListener(view -> {
            // One selection opens single payment and several open bulk payment with the total and
            // count. None does nothing.
            if (adapter.getSelectedBills().size() == 1) {
                navigator.openPayment(adapter.getSelectedBills().get(0));
            } else if (adapter.getSelectedBills().size() > 1) {
                navigator.openPayments(adapter.getSelectedBills(), adapter.getSelectedAmount(), adapter.getTotalAmount());
            }
        });
    }

    public void updateSummary(boolean isEnabled, String totalText, String countText) {
        binding.payButton.setEnabled(isEnabled);
        binding.totalText.setText(totalText);
        binding.countText.setText(countText);
    }

    /**
     * Resets only the summary texts; the pay button's enabled state is left as is.
     */
    private void resetSummary() {
        binding.totalText.setText(getString(R.string.bulk_invoice_selected_text, getString(R.string.zero)));
        binding.countText.setText(getString(R.string.zero));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_MOBILE_BILL_PAYMENT) {
            resetSummary();
            // Indexes follow the bills list order, which must match the session's order for
            // selectBill(i).
            for (int i = 0; i < bills.size(); i++) {
                if (adapter.getSelectedBills().contains(bills.get(i))) {
                    BillSession.getInstance().selectBill(i);
                }
            }
            adapter.removePaidBills();
            // When no bills remain after a payment, the screen closes.
            if (adapter.isEmpty()) {
                onBackPressed();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Bills live only as long as this screen; the session is emptied when it closes, and kept
        // for the screen recreated after a rotation.
        if (isFinishing()) {
            BillSession.getInstance().clear();
        }
        super.onDestroy();
    }
}
