/*
 * Process-wide singleton holding the last loaded offers behind synchronized methods; callers
 * replace the whole list and look offers up by id.
 */
package unnamed;

import com.melveren.oim.unica.model.Offer;

import java.util.ArrayList;
import java.util.List;

/**
 * The campaign offers last loaded, kept for the campaign screens, which find their offer by id.
 */
public final class OfferRepository {

    private static final OfferRepository INSTANCE = new OfferRepository();

    private final List<Offer> offers = new ArrayList<>();

    private OfferRepository() {
    }

    public static OfferRepository getInstance() {
        return INSTANCE;
    }

    public synchronized List<Offer> getOffers() {
        // Returns a copy, so callers cannot change the stored list.
        return new ArrayList<>(offers);
    }

    public synchronized void setOffers(List<Offer> loaded) {
        offers.clear();
        // Replaces the contents; a null list throws.
        offers.addAll(loaded);
    }

    /** The offer with this id, or null. */
    public synchronized Offer findOffer(String id) {
        for (Offer offer : offers) {
            // The first offer with a matching id wins, and a null id finds nothing.
            if (offer.getId().equals(id)) {
                return offer;
            }
        }
        return null;
    }
}
