/*
 * Shows a failed campaign list change to the user as a long toast, using the service's message
 * when there is one and the app's general error text otherwise.
 */
package unnamed;

import android.widget.Toast;

import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.AveaOIMApplication;

/** The campaign list could not be changed: the service's message (or the general one) is shown. */
public class CampaignErrorHandler implements RequestChain.Handler {

    @Override
    public void handle(String message) {
        AveaOIMApplication app = AveaOIMApplication.getInstance();
        // The application context is used rather than a screen, so the toast can still be shown
        // after the screen that started the change has closed.
        Toast.makeText(app, message != null ? message : app.getString(R.string.errormessage), Toast.LENGTH_LONG).show();
    }
}
