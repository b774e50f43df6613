/*
 * Sorts campaign offers ascending by their int priority; Integer.compare is used rather than
 * subtraction, so extreme priorities cannot overflow the result.
 */
package unnamed;

import com.tt.ohm.models.CampaignOffersResponse;

import java.util.Comparator;

/**
 * Orders campaign offers by priority, lowest first.
 */
public class OfferComparator implements Comparator<CampaignOffersResponse.CampaignOffer> {

    @Override
    public int compare(CampaignOffersResponse.CampaignOffer a, CampaignOffersResponse.CampaignOffer b) {
        return Integer.compare(a.priority, b.priority);
    }
}
