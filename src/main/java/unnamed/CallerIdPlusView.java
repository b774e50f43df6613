/*
 * Maps the offer pages' host callbacks onto the screen: selectTab and onActionRequired forward to
 * setCurrentTab and setSubscriptionType, so an implementer only writes those two.
 */
package unnamed;

import com.zenmefen.oim.more.network_services.caller_id_plus.model.CallerIdPlusSubscriptionType;

/** The caller id plus screen: its tabs follow the line's subscription; it hosts the offer pages. */
public interface CallerIdPlusView extends CallerIdPlusMonthsHost {

    void setCurrentTab(int tabIndex);

    void setSubscriptionType(CallerIdPlusSubscriptionType subscriptionType);

    @Override
    default void selectTab(int tabIndex) {
        setCurrentTab(tabIndex);
    }

    @Override
    default void onActionRequired(CallerIdPlusSubscriptionType subscriptionType) {
        setSubscriptionType(subscriptionType);
    }
}
