/*
 * Tracking event of the secure-internet menu tap; the status goes in as text, or as "null" when
 * none is given.
 */
package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * Tracking event: the secure-internet entry of the home-internet user menu was tapped.
 */
public class SafeInternetClickEvent extends BaseEvent {

    public SafeInternetClickEvent(EventStatus status) {
        super("InternetMenuGuvenliInternet");
        putString("status", String.valueOf(status));
    }
}
