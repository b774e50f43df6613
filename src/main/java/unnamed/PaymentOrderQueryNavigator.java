/*
 * Replaces the query fragment with the next payment order screen in the MenuPageActivity's content
 * layout. The new screen gets the query fragment's own arguments plus the subscriber type and the
 * service number.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.obvevex.AveaOIM.R;
import com.tt.ohm.MenuPageActivity;
import com.tt.ohm.faturalar.OtomatikOdemeTalimatiIpalFragment;
import com.tt.ohm.faturalar.PaymentOrderSetUpFragment;
import com.tt.ohm.faturalar.PaymentOrderUpdateFragment;

/**
 * Where the payment order query goes: giving, changing or cancelling the order of a line.
 */
public class PaymentOrderQueryNavigator {

    private final Fragment fragment;

    public PaymentOrderQueryNavigator(Fragment fragment) {
        this.fragment = fragment;
    }

    public void openSetUp(String subscriberType, String serviceNo) {
        open(new PaymentOrderSetUpFragment(), subscriberType, serviceNo);
    }

    public void openUpdate(String subscriberType, String serviceNo) {
        open(new PaymentOrderUpdateFragment(), subscriberType, serviceNo);
    }

    public void openCancel(String serviceNo) {
        // The subscriber type is passed as null, so "subscriber_type" is written as null even when
        // the copied arguments already held a value.
        open(new OtomatikOdemeTalimatiIpalFragment(), null, serviceNo);
    }

    /**
     * The current arguments are copied first, so the keys written after them override any entry of
     * the same name; the service number goes under both "service_no" and "HIZMETNO". The cast
     * throws ClassCastException when the fragment's activity is not a MenuPageActivity.
     */
    private void open(Fragment next, String subscriberType, String serviceNo) {
        Bundle args = new Bundle();
        if (fragment.getArguments() != null) {
            args.putAll(fragment.getArguments());
        }
        args.putString("subscriber_type", subscriberType);
        args.putString("service_no", serviceNo);
        args.putString("HIZMETNO", serviceNo);
        next.setArguments(args);
        ((MenuPageActivity) fragment.requireActivity()).replaceFragment(R.id.contentlayout, next, true);
    }
}
