/*
 * Binds the appointment order detail screen: its section containers, six text views for the
 * appointment's type, id, date, status and timestamps, and its reschedule and cancel buttons. All
 * views are found once in the constructor. The two buttons forward taps to the listener on the
 * OrderDetailViewModel given through setViewModel, and this binding writes no text into the views.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvevex.AveaOIM.R;

/** Binding of layout/fragment_end_to_end_appointment_order_detail.xml (stands in for the data-binding compiler's output). */
public abstract class FragmentEndToEndAppointmentOrderDetailBinding extends ViewDataBinding {

    public final View layoutContent;
    public final View layoutDetail;
    public final View layoutDetailInfo;
    public final View layoutFooter;
    public final View layoutButtons;
    public final View layoutCancelButton;
    public final TextView tvAppointmentType;
    public final TextView tvAppointmentId;
    public final TextView tvDate;
    public final TextView tvStatus;
    public final TextView tvCreatedAt;
    public final TextView tvUpdatedAt;

    protected OrderDetailViewModel viewModel;

    protected FragmentEndToEndAppointmentOrderDetailBinding(DataBindingComponent component, View root) {
        // No observable slots: nothing in the view model is watched.
        super(component, root, 0);
        // The section containers are typed as View, so only View calls such as setVisibility are
        // available without a cast.
        layoutContent = root.findViewById(R.id.layoutContent);
        layoutDetail = root.findViewById(R.id.layoutDetail);
        layoutDetailInfo = root.findViewById(R.id.layoutDetailInfo);
        layoutFooter = root.findViewById(R.id.layoutFooter);
        layoutButtons = root.findViewById(R.id.layoutButtons);
        layoutCancelButton = root.findViewById(R.id.layoutCancelButton);
        // These text views keep the layout's own text, since this binding sets none of them.
        tvAppointmentType = root.findViewById(R.id.tvAppointmentType);
        tvAppointmentId = root.findViewById(R.id.tvAppointmentId);
        tvDate = root.findViewById(R.id.tvDate);
        tvStatus = root.findViewById(R.id.tvStatus);
        tvCreatedAt = root.findViewById(R.id.tvCreatedAt);
        tvUpdatedAt = root.findViewById(R.id.tvUpdatedAt);
        // the layout's click bindings: a new time for the appointment, its cancellation
        root.findViewById(R.id.btnReschedule).setOnClickListener(v -> viewModel.listener.onRescheduleClick());
        root.findViewById(R.id.btnCancelAppointment).setOnClickListener(v -> viewModel.listener.onCancelClick());
    }

    public void setViewModel(OrderDetailViewModel viewModel) {
        this.viewModel = viewModel;
        // Schedules a rebind after storing the view model; nothing in this binding reads the model
        // during that rebind.
        invalidateAll();
    }
}
