/*
 * Eager singleton that records, in a private preferences file, until when the ovit offer is put
 * off.
 */
package unnamed;

import android.content.Context;

import com.zenmefen.oim.AveaOIMApplication;

/**
 * The sharing (ovit) permission offer: a declined or postponed offer is not shown again before the
 * time it was put off to.
 */
public final class OvitOfferManager {

    private static final OvitOfferManager INSTANCE = new OvitOfferManager();

    private OvitOfferManager() {
    }

    public static OvitOfferManager getInstance() {
        return INSTANCE;
    }

    public void postponeOffer(int seconds) {
        // Stores an absolute time in epoch milliseconds: postponing 3600 s at time T stores T +
        // 3600000, and apply writes it in the background.
        AveaOIMApplication.getAppContext().getSharedPreferences("ovit_offer", Context.MODE_PRIVATE).edit()
                .putLong("postponed-until", System.currentTimeMillis() + seconds * 1000L).apply();
    }
}
