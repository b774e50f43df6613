/*
 * Filters and reorders the subscriptions in one pass into a new list and leaves the input
 * untouched; null input gives an empty list.
 */
package unnamed;

import com.zenmefen.oim.data.model.responseModels.unifiedSubscriptions.common.Subscription;

import java.util.ArrayList;
import java.util.List;

/**
 * Brings the unified subscriptions answer into the form the channel choice shows: the visible
 * subscriptions only, the master subscription first, the others in the server's order.
 */
public final class SubscriptionNormalizer {

    private SubscriptionNormalizer() {
    }

    public static ArrayList<Subscription> normalize(List<Subscription> subscriptions) {
        ArrayList<Subscription> normalized = new ArrayList<>();
        if (subscriptions == null) {
            return normalized;
        }
        for (Subscription subscription : subscriptions) {
            if (subscription == null || !subscription.getVisible()) {
                continue;
            }
            if (Boolean.TRUE.equals(subscription.getMaster())) {
                // Each master is put at the front, so with several masters the last one comes
                // first: the input A, M1, M2 gives M2, M1, A.
                normalized.add(0, subscription);
            } else {
                normalized.add(subscription);
            }
        }
        return normalized;
    }
}
