/*
 * Packs the guest's selection, identity number and payment type into a Bundle and opens the
 * payment fragment with it over the activity's whole content view. The two pay methods differ only
 * in the list key and the legal follow-up flag. Both end in openPayment, which creates the
 * fragment by class name and puts the swap on the back stack, so Back returns to the selection
 * screen.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentFactory;

import com.tt.ohm.models.BillInfo;
import com.tt.ohm.models.DebtFileInfo;

import java.util.ArrayList;

/**
 * Opens the card payment screen for the bills or legal follow-up debt files a guest selected.
 */
public class BillSelector {

    static final String PAYMENT_FRAGMENT = "com.tt.ohm.faturalar.PaymentFragment";

    private final Fragment fragment;

    public BillSelector(Fragment fragment) {
        this.fragment = fragment;
    }

    public void payBills(ArrayList<BillInfo> bills, String tckn, String paymentType) {
        Bundle args = new Bundle();
        // The list is copied here, so later changes to the caller's list do not reach the
        // arguments.
        args.putParcelableArrayList("bill_list", new ArrayList<>(bills));
        args.putString("tc_no", tckn);
        args.putString("subscriber_type", paymentType);
        args.putString("invoice_type", "");
        openPayment(fragment.requireActivity(), args, android.R.id.content);
    }

    public void payDebtFiles(ArrayList<DebtFileInfo> debtFiles, String tckn, String paymentType) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("legal_bill_list", new ArrayList<>(debtFiles));
        args.putBoolean("legal_follow_up_selected", true);
        args.putString("tc_no", tckn);
        args.putString("subscriber_type", paymentType);
        args.putString("invoice_type", "");
        openPayment(fragment.requireActivity(), args, android.R.id.content);
    }

    /** Shows the payment screen (PaymentFragment, given its arguments) in the container, on the back stack. */
    static void openPayment(FragmentActivity activity, Bundle args, int containerId) {
        // FragmentFactory loads the class named by PAYMENT_FRAGMENT through the activity's class
        // loader; it must be a Fragment with a public no-argument constructor, or instantiate
        // throws.
        Fragment payment = new FragmentFactory().instantiate(activity.getClassLoader(), PAYMENT_FRAGMENT);
        payment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction()
                .replace(containerId, payment)
                .addToBackStack("payment")
                .commit();
    }
}
