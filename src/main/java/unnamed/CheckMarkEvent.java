/*
 * Sends the result as text plus the package name; a null result is sent as the string "null".
 */
package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * Tracking event: a package was chosen (its name), or not.
 */
public class CheckMarkEvent extends BaseEvent {

    public CheckMarkEvent(TrackingResult result, String packageName) {
        super("InternetPackageChosen");
        putString("result", String.valueOf(result));
        putString("package", packageName);
    }
}
