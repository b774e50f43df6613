package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/fragment_end_to_end_appointment_calendar_query.xml (stands in for the data-binding compiler's output). */
public abstract class FragmentEndToEndAppointmentCalendarQueryBinding extends ViewDataBinding {

    protected FragmentEndToEndAppointmentCalendarQueryBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
