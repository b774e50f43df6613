/*
 * Tracking event for the home-phone package choice, sent under one fixed event name.
 */
package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * Tracking event: a home-phone package was chosen (its name), or not.
 */
public class LayoutEvent extends BaseEvent {

    public LayoutEvent(TrackingResult result, String packageName) {
        super("InternetAloPackageChosen");
        // A null result becomes the text "null".
        putString("result", String.valueOf(result));
        putString("package", packageName);
    }
}
