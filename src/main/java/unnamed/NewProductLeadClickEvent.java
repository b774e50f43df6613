/*
 * Sends the analytics event InternetMenuYeniUrunBasvurusu with a status parameter; String.valueOf
 * turns a null status into "null".
 */
package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * Tracking event: the new product application entry of the home-internet user menu was tapped.
 */
public class NewProductLeadClickEvent extends BaseEvent {

    public NewProductLeadClickEvent(EventStatus status) {
        super("InternetMenuYeniUrunBasvurusu");
        putString("status", String.valueOf(status));
    }
}
