/*
 * Builds the event with the result as text and the package name; a null result becomes the string
 * "null".
 */
package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * Tracking event: a campaign package was ticked (its name), or not.
 */
public class CheckBoxEvent extends BaseEvent {

    public CheckBoxEvent(TrackingResult result, String packageName) {
        super("InternetCampaignPackage");
        putString("result", String.valueOf(result));
        putString("package", packageName);
    }
}
