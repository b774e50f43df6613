/*
 * Stateless singleton that shows a two-button alert over a fragment: the positive button starts
 * the invoice preference activity, and the negative one only dismisses the alert.
 */
package unnamed;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.ayarlar.invoice_preference_operations.InvoicePreferenceOperationsActivity;
import com.zenmefen.oim.dialog.alert.OimAlertDialog;

/**
 * Tells a line whose bills are sent on paper that they are, and offers its invoice preferences.
 */
public final class PrintedBillNotifier {

    private static final PrintedBillNotifier INSTANCE = new PrintedBillNotifier();

    private PrintedBillNotifier() {
    }

    public static PrintedBillNotifier getInstance() {
        return INSTANCE;
    }

    public void show(Fragment fragment) {
        // requireContext and requireActivity throw on a detached fragment, so show returns early
        // instead of building the dialog.
        if (!fragment.isAdded()) {
            return;
        }
        OimAlertDialog.builder()
                .setMessage(fragment.getString(R.string.printed_bill_notice))
                .setPositiveButton(R.string.printed_bill_preferences, () -> fragment.startActivity(
                        new Intent(fragment.requireContext(), InvoicePreferenceOperationsActivity.class)))
                .setNegativeButton(R.string.AlertDialog_IptalButton, null)
                .show(fragment.requireActivity());
    }
}
