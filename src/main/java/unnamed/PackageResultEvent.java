/*
 * Tracking event named InternetPackageNext whose result parameter is the given result's string
 * form, or "null" when none is given.
 */
package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * Tracking event: the package page's next button was tapped, with its result.
 */
public class PackageResultEvent extends BaseEvent {

    public PackageResultEvent(ResultType result) {
        super("InternetPackageNext");
        putString("result", String.valueOf(result));
    }
}
