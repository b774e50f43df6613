/*
 * Analytics event with a fixed name and two string values: the result and the package name.
 */
package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * Tracking event: a home-phone campaign package was chosen (its name), or not.
 */
public class ButtonEvent extends BaseEvent {

    public ButtonEvent(TrackingResult result, String packageName) {
        super("InternetAloCampaignPackage");
        // String.valueOf turns a null result into the text "null" instead of throwing.
        putString("result", String.valueOf(result));
        putString("package", packageName);
    }
}
