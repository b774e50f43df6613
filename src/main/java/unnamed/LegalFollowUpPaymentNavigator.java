package unnamed;

import com.obvevex.AveaOIM.R;
import com.tt.ohm.MenuPageActivity;
import com.tt.ohm.faturalar.PaymentFragment;
import com.tt.ohm.models.DebtFileInfo;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the card payment for the chosen legal follow-up files (openPayment(files, tc, invoiceType)).
 */
public class LegalFollowUpPaymentNavigator {

    private final Fragment fragment;

    public LegalFollowUpPaymentNavigator(Fragment fragment) {
        this.fragment = fragment;
    }

    public void openPayment(List<DebtFileInfo> files, String tc, String invoiceType) {
        PaymentFragment payment = PaymentFragment.newLegalInstance(tc, new ArrayList<>(files), tc, invoiceType);
        ((MenuPageActivity) fragment.requireActivity()).replaceFragment(R.id.contentlayout, payment, true);
    }
}
