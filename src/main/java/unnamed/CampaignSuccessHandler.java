/*
 * Reacts to a successful change in the request chain by reloading both campaign lists, ignoring
 * the message.
 */
package unnamed;

import com.zenmefen.oim.AveaOIMApplication;

/** The campaign list changed on the service: it is asked for again. */
public class CampaignSuccessHandler implements RequestChain.Handler {

    @Override
    public void handle(String message) {
        // The application context is passed, so the reload does not depend on the screen that made
        // the change.
        CampaignRepository.getInstance().refresh(AveaOIMApplication.getInstance());
    }
}
