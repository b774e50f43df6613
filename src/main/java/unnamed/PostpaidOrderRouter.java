/*
 * Moves between the postpaid order screens by replacing the fragment in R.id.fragment_container.
 * Only the card step is added to the back stack, so back from it returns to the orders list. Both
 * the start and the result screens first pop the whole back stack, so back never leads into a
 * finished flow. Order details reach the edit screen as Bundle arguments.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.odemeler.payment_order.postpaid.edit.PostpaidOrderEditFragment;
import com.zenmefen.oim.odemeler.payment_order.postpaid.postpaid_order.PostpaidOrderFragment;
import com.zenmefen.oim.odemeler.payment_order.postpaid.result.PostpaidOrderResultFragment;

/**
 * The steps of the postpaid payment order in the activity's fragment container: the line's order,
 * its card (give, change or cancel), the result.
 */
public class PostpaidOrderRouter {

    private final FragmentActivity activity;

    public PostpaidOrderRouter(FragmentActivity activity) {
        this.activity = activity;
    }

    public void showStart() {
        // The POP_BACK_STACK_INCLUSIVE pop with a null name empties every entry, so the list
        // becomes the only screen.
        activity.getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        show(new PostpaidOrderFragment(), new Bundle(), false);
    }

    public void showEdit(PostpaidOrderModule.Order order) {
        Bundle args = new Bundle();
        args.putString(PostpaidOrderEditFragment.ID_KEY, order.orderId);
        args.putString(PostpaidOrderEditFragment.STAN_KEY, order.stan);
        args.putString(PostpaidOrderEditFragment.CARD_NO_KEY, order.cardNo);
        args.putString(PostpaidOrderEditFragment.EXP_DATE_KEY, order.expDate);
        args.putString(PostpaidOrderEditFragment.CARD_BANK_CODE_KEY, order.bankCode);
        // Cancel is offered only for an order that already exists.
        args.putBoolean(PostpaidOrderEditFragment.HAS_CANCEL_KEY, order.hasOrder());
        show(new PostpaidOrderEditFragment(), args, true);
    }

    public void showResult(boolean isCancel) {
        Bundle args = new Bundle();
        args.putBoolean(PostpaidOrderResultFragment.IS_CANCEL_KEY, isCancel);
        // Clearing the stack first keeps back from returning to the card step of an order that is
        // already saved or cancelled.
        activity.getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        show(new PostpaidOrderResultFragment(), args, false);
    }

    /** The card is read with the camera; it comes back to the activity's onActivityResult. */
    public void scanCard() {
        new CardScanLauncher(activity).startScan();
    }

    private void show(Fragment fragment, Bundle args, boolean addToBackStack) {
        // The arguments are set before the transaction, so the fragment finds them when it is
        // created.
        fragment.setArguments(args);
        androidx.fragment.app.FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }
}
