/*
 * Routes a chosen guest operation to its screen, starting each from the host activity. Only the
 * nearest office path has a precondition, the fine location permission; when it is missing,
 * control goes back through Listener so the host can ask for it and then call onOperationSelected
 * again.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.norroto.guest.billpayment.GuestBillPaymentActivity;
import com.norroto.lead.LeadActivity;
import com.norroto.lead.LeadType;
import com.norroto.lead.menu.LeadMenuActivity;
import com.tt.ohm.misafir.GuestEBillActivity;
import com.zenmefen.oim.more.office.NearbyOfficeActivity;

/**
 * Opens the screen of a guest operation. The nearest office needs the location permission: when
 * it is missing the listener is asked to request it, and the screen calls onOperationSelected
 * again once it is granted.
 */
public class OperationsController {

    /** What the host screen does for the controller. */
    public interface Listener {
        void requestLocationPermission();
    }

    private final Activity activity;
    private final Listener listener;

    public OperationsController(Activity activity, Listener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void onOperationSelected(GuestOperation operation) {
        // Values without a case do nothing, and a null operation throws when switched on.
        switch (operation) {
            case BILL_PAYMENT:
                GuestBillPaymentActivity.start(activity);
                break;
            case E_BILL:
                GuestEBillActivity.start(activity);
                break;
            case LINE_ACTIVATION_PORTIN:
                startLineActivation();
                break;
            case NEW_PRODUCT:
                LeadMenuActivity.start(activity);
                break;
            case NEAREST_OFFICE:
                // Checked on every selection, since the user can revoke the permission between
                // visits.
                if (PermissionHelper.hasPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    activity.startActivity(new Intent(activity, NearbyOfficeActivity.class));
                } else {
                    listener.requestLocationPermission();
                }
                break;
        }
    }

    /** Activating a new mobile line (with number transfer) runs through the mobile line application. */
    public void startLineActivation() {
        // The two booleans are passed to LeadActivity as they stand; the method is public so the
        // host can start it directly.
        LeadActivity.start(activity, LeadType.MOBILE, true, false);
    }
}
