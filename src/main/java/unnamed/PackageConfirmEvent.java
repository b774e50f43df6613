/*
 * Analytics event for accepting a package's commitment; the result goes in as String.valueOf, so a
 * null result is recorded as the text null.
 */
package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * Tracking event: the commitment of the package chosen was accepted (the package and the page's title).
 */
public class PackageConfirmEvent extends BaseEvent {

    public PackageConfirmEvent(ResultType result, String packageName, String page) {
        super("InternetPackageCommitmentConfirm");
        putString("result", String.valueOf(result));
        putString("package", packageName);
        putString("page", page);
    }
}
