/*
 * Callbacks a caller id plus offer page uses to switch its screen's tab or pass on the line's new
 * subscription type.
 */
package unnamed;

import com.zenmefen.oim.more.network_services.caller_id_plus.model.CallerIdPlusSubscriptionType;

/** What a caller id plus offer page asks of its screen: another tab, or the subscription that changed. */
public interface CallerIdPlusMonthsHost {

    void selectTab(int tabIndex);

    void onActionRequired(CallerIdPlusSubscriptionType subscriptionType);
}
