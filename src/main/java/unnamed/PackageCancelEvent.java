/*
 * Analytics event for declining a package's commitment; the result goes in as String.valueOf, so a
 * null result is recorded as the text null.
 */
package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * Tracking event: the commitment of the package chosen was declined (the package and the page's title).
 */
public class PackageCancelEvent extends BaseEvent {

    public PackageCancelEvent(ResultType result, String packageName, String page) {
        super("InternetPackageCommitmentCancel");
        putString("result", String.valueOf(result));
        putString("package", packageName);
        putString("page", page);
    }
}
