package com.melveren.oim.endtoend.base;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.fragment.app.FragmentActivity;

import com.zenmefen.oim.dialog.BaseDialogFragment;
import com.zenmefen.oim.dialog.alert.OimAlertDialog;
import com.melveren.oim.endtoend.appointment.OrderAppointmentActivity;

import unnamed.ControlsVisibilityHost;

/**
 * Base for dialog fragments hosted by the order-appointment flow; helpers here assume an attached
 * activity.
 */
public class EteBaseDialogFragment extends BaseDialogFragment {

    public void setLoadingState(boolean isloading) {
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity != null) {
            // The loading toggle is forwarded only when the host implements
            // ControlsVisibilityHost; other hosts silently ignore it.
            if (requireActivity() instanceof ControlsVisibilityHost) {
                ((ControlsVisibilityHost) requireActivity()).setControlsVisible(isloading);
            }
        }
    }

    public void showAlert(String message) {
        OimAlertDialog.builder().setMessage(message).show(requireActivity());
    }

    public boolean isNetworkConnected() {
        ConnectivityManager cm =
                (ConnectivityManager) requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE);

        // A null active network means no connection at all, so it is reported as disconnected.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        if (activeNetwork == null) {
            return false;
        } else {
            return activeNetwork.isConnected();
        }
    }


    /**
     * Throws ClassCastException if the host activity is not an OrderAppointmentActivity.
     */
    public OrderAppointmentActivity getOrderActivity() {
        return (OrderAppointmentActivity) requireActivity();
    }

    public void showMessage(String msg) {
        showAlert(msg);
    }
}
