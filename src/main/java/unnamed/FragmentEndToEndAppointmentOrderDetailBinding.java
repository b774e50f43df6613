package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/fragment_end_to_end_appointment_order_detail.xml (stands in for the data-binding compiler's output). */
public abstract class FragmentEndToEndAppointmentOrderDetailBinding extends ViewDataBinding {

    protected FragmentEndToEndAppointmentOrderDetailBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
