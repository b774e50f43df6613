/*
 * Binds the appointment order screen: a scroll view, a list container, the order list, and a next
 * button whose tap goes to the listener held by an OrderViewModel.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvevex.AveaOIM.R;

/** Binding of layout/fragment_end_to_end_appointment_order.xml (stands in for the data-binding compiler's output). */
public abstract class FragmentEndToEndAppointmentOrderBinding extends ViewDataBinding {

    public final NestedScrollView scrollView;
    public final View listContainer;
    public final RecyclerView orderRecyclerView;
    public final Button nextButton;

    protected OrderViewModel viewModel;

    protected FragmentEndToEndAppointmentOrderBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        scrollView = root.findViewById(R.id.scrollView);
        listContainer = root.findViewById(R.id.listContainer);
        orderRecyclerView = root.findViewById(R.id.orderRecyclerView);
        // The next button's listener reads viewModel at tap time, so setViewModel must come before
        // the first tap or the tap throws NullPointerException.
        nextButton = root.findViewById(R.id.nextButton);
        // the layout's click binding: go on with the order chosen
        nextButton.setOnClickListener(v -> viewModel.listener.onNextClicked());
    }

    public void setViewModel(OrderViewModel viewModel) {
        this.viewModel = viewModel;
        // Schedules a rebind; the Impl's rebind only clears its pending flag.
        invalidateAll();
    }
}
