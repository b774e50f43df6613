package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * A tap on a device campaign ("DetayGor" or "Siparis"), with whether the user was signed in.
 */
public class CampaignTracker extends BaseEvent {

    public CampaignTracker(UserGroup userGroup, String action) {
        super("MobilCihazKampanyalari");
        putString("Kullanıcı", userGroup.getValue());
        putString("Action", action);
    }
}
