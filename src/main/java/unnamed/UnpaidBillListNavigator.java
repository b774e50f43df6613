/*
 * Wraps the hosting fragment to leave the bill list or to replace the content area with the card
 * payment screen. openPayment first converts each chosen BillItem to a BillInfo, the type the
 * payment fragment is built from.
 */
package unnamed;

import com.obvevex.AveaOIM.R;
import com.tt.ohm.MenuPageActivity;
import com.tt.ohm.faturalar.PaymentFragment;
import com.tt.ohm.models.BillInfo;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Where the unpaid bill list goes: back, or on to the card payment of the chosen bills.
 */
public class UnpaidBillListNavigator {

    private final Fragment fragment;

    public UnpaidBillListNavigator(Fragment fragment) {
        this.fragment = fragment;
    }

    public void back() {
        // The fragment may already be detached, and back then does nothing.
        if (fragment.getActivity() != null) {
            fragment.getActivity().onBackPressed();
        }
    }

    /** The card screen for the bills; subscriber type "0" is the user's own bill, "1" someone else's. */
    public void openPayment(List<BillItem> bills, String tckn, String subscriberType) {
        ArrayList<BillInfo> billInfos = new ArrayList<>();
        for (BillItem item : bills) {
            billInfos.add(item.toBillInfo());
        }
        // requireActivity throws when the fragment is detached, and the host must be a
        // MenuPageActivity for the cast to succeed.
        PaymentFragment payment = PaymentFragment.newInstance(billInfos, tckn, subscriberType, "n");
        ((MenuPageActivity) fragment.requireActivity()).replaceFragment(R.id.contentlayout, payment, true);
    }
}
