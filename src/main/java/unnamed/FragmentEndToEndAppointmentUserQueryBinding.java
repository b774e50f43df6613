package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/fragment_end_to_end_appointment_user_query.xml (stands in for the data-binding compiler's output). */
public abstract class FragmentEndToEndAppointmentUserQueryBinding extends ViewDataBinding {

    protected FragmentEndToEndAppointmentUserQueryBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
