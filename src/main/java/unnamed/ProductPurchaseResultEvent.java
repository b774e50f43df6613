/*
 * Builds the event with three string parameters; status goes through String.valueOf, so a null
 * status is reported as the text null.
 */
package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/** Tracking event: a product was bought (SUCCESS) or not (FAIL), with its price and name. */
public class ProductPurchaseResultEvent extends BaseEvent {

    public ProductPurchaseResultEvent(OperationStatus status, String price, String name) {
        super("InternetUrunSatinAl");
        putString("status", String.valueOf(status));
        putString("price", price);
        putString("name", name);
    }
}
