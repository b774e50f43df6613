/*
 * Each show method packs the step's input into a Bundle and puts the step's fragment in place of
 * whatever is in fragment_container. The orders list and the result are not added to the back
 * stack, so each becomes the bottom of the flow. back pops one step while the stack has entries
 * and finishes the activity once it is empty. The document is not placed in the container; it is
 * shown over the current step.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.norroto.common.view.AgreementFormFragment;
import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.odemeler.fiksorder.BuyFiksFragment;
import com.zenmefen.oim.odemeler.fiksorder.FixOrderFragment;
import com.zenmefen.oim.odemeler.payment_order.prepaid.PaymentOrderPdfViewerFragment;
import com.zenmefen.oim.odemeler.payment_order.prepaid.model.response.PrepaidOrder;
import com.zenmefen.oim.odemeler.payment_order.prepaid.model.response.PrepaidOrderResponse;
import com.zenmefen.oim.odemeler.payment_order.prepaid.model.response.PrepaidOrderResultResponse;
import com.zenmefen.oim.odemeler.payment_order.prepaid.model.response.TlOrderResponse;
import com.zenmefen.oim.odemeler.payment_order.prepaid.prepaid_order.PrepaidOrderFragment;
import com.zenmefen.oim.odemeler.payment_order.prepaid.result.PrepaidOrderResultFragment;
import com.zenmefen.oim.odemeler.payment_order.prepaid.tl_order.TlOrderFragment;

/**
 * The steps of the prepaid payment orders in the activity's fragment container: the orders (the
 * payment orders, or the fixed-line package orders), a TL order, the fixed-line package to buy, the
 * result, an order's document; back goes to the step before, and from the first step closes.
 */
public class PaymentOrderRouter {

    /**
     * Every transaction, pop and finish goes through this activity and its support fragment
     * manager.
     */
    private final FragmentActivity activity;

    public PaymentOrderRouter(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Not added to the back stack, so back from this first step finishes the activity;
     * shouldRestart is only passed through to the fragment.
     */
    public void showOrders(PrepaidOrderResponse response, boolean shouldRestart) {
        Bundle args = new Bundle();
        args.putParcelable(PrepaidOrderFragment.EXTRA_RESPONSE, response);
        args.putBoolean(PrepaidOrderFragment.EXTRA_SHOULD_RESTART, shouldRestart);
        show(new PrepaidOrderFragment(), args, false);
    }

    public void showFixOrders(PrepaidOrderResponse response) {
        Bundle args = new Bundle();
        args.putParcelable(FixOrderFragment.ARG_PAYMENT_ORDER_RESPONSE, response);
        show(new FixOrderFragment(), args, true);
    }

    /** The fixed-line package to order, or (order not null) the package of the given order to change. */
    public void showBuyFiks(PrepaidOrderResponse response, PrepaidOrder order) {
        // The response is stored under FixOrderFragment's key. With a null order, ARG_FOR_UPDATE
        // is false and ARG_ORDER holds null.
        Bundle args = new Bundle();
        args.putParcelable(FixOrderFragment.ARG_PAYMENT_ORDER_RESPONSE, response);
        args.putBoolean(BuyFiksFragment.ARG_FOR_UPDATE, order != null);
        args.putParcelable(BuyFiksFragment.ARG_ORDER, order);
        show(new BuyFiksFragment(), args, true);
    }

    public void showTlOrder(TlOrderResponse response) {
        Bundle args = new Bundle();
        args.putParcelable(TlOrderFragment.EXTRA_TL_ORDER_RESPONSE, response);
        show(new TlOrderFragment(), args, true);
    }

    public void showResult(PrepaidOrderResultResponse result) {
        Bundle args = new Bundle();
        args.putParcelable(PrepaidOrderResultFragment.EXTRA_RESULT_RESPONSE, result);
        args.putBoolean(PrepaidOrderResultFragment.EXTRA_SHOULD_RESTART, true);
        // The whole back stack is popped first, so the result becomes the only step and back from
        // it finishes the activity. The pop is queued, and the commit in show runs after it.
        activity.getSupportFragmentManager().popBackStack(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
        show(new PrepaidOrderResultFragment(), args, false);
    }

    /** The order's document, page by page; accepting or rejecting it goes to the listener. */
    public void showDocument(String title, String filePath, AgreementFormFragment.ResultListener listener) {
        PaymentOrderPdfViewerFragment viewer = PaymentOrderPdfViewerFragment.newInstance(title, filePath);
        viewer.setListener(listener);
        // Shown through the viewer's own show with the activity's fragment manager, outside
        // fragment_container, so back() does not count it as a step.
        viewer.show(activity.getSupportFragmentManager(), "payment-order-document");
    }

    /** Back: the step before, or the activity closes. */
    public void back() {
        if (activity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
            activity.getSupportFragmentManager().popBackStack();
        } else {
            activity.finish();
        }
    }

    /**
     * commit is asynchronous; the new fragment is in place only after the fragment manager runs
     * the transaction. commit throws IllegalStateException if it is called after the activity has
     * saved its state.
     */
    private void show(Fragment fragment, Bundle args, boolean addToBackStack) {
        fragment.setArguments(args);
        androidx.fragment.app.FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }
}
