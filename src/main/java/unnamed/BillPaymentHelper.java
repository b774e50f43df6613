package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.obvevex.AveaOIM.R;
import com.tt.ohm.models.BillInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the card payment screen for the logged-in user's unpaid bills.
 */
public class BillPaymentHelper {

    private final Fragment fragment;

    public BillPaymentHelper(Fragment fragment) {
        this.fragment = fragment;
    }

    /** Pays the bills of the given line; subscriberType "0" is the user's own line. */
    public void pay(List<BillInfo> bills, String msisdn, String subscriberType) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("bill_list", new ArrayList<>(bills));
        args.putString("tc_no", msisdn);
        args.putString("subscriber_type", subscriberType);
        args.putString("invoice_type", "y");
        BillSelector.openPayment(fragment.requireActivity(), args, R.id.contentlayout);
    }
}
