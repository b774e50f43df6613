/*
 * Binds the appointment calendar's date and time spinners, and sends taps on its confirm and
 * cancel buttons to the listener that a CalendarViewModel holds.
 */
package unnamed;

import android.view.View;
import android.widget.Spinner;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvevex.AveaOIM.R;

/** Binding of layout/fragment_end_to_end_appointment_calendar_query.xml (stands in for the data-binding compiler's output). */
public abstract class FragmentEndToEndAppointmentCalendarQueryBinding extends ViewDataBinding {

    public final Spinner dateSpinner;
    public final Spinner timeSpinner;

    protected CalendarViewModel viewModel;

    protected FragmentEndToEndAppointmentCalendarQueryBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        dateSpinner = root.findViewById(R.id.dateSpinner);
        timeSpinner = root.findViewById(R.id.timeSpinner);
        // the layout's click bindings: confirm the time chosen, close the calendar
        root.findViewById(R.id.btnConfirm).setOnClickListener(v -> viewModel.listener.onConfirmClicked());
        root.findViewById(R.id.btnCancel).setOnClickListener(v -> viewModel.listener.onCancelClicked());
    }

    public void setViewModel(CalendarViewModel viewModel) {
        this.viewModel = viewModel;
        // Schedules a rebind, which does not touch the spinners.
        invalidateAll();
    }
}
