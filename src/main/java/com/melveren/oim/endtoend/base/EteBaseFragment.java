package com.melveren.oim.endtoend.base;

import com.melveren.oim.BaseFragment;
import com.melveren.oim.endtoend.appointment.OrderAppointmentActivity;

public class EteBaseFragment extends BaseFragment {

    /**
     * Throws ClassCastException if the host is not an OrderAppointmentActivity, and
     * IllegalStateException when detached.
     */
    public OrderAppointmentActivity getOrderActivity() {
        return (OrderAppointmentActivity) requireActivity();
    }

    public void showMessage(int message) {
        showMessage(getString(message));
    }
}
