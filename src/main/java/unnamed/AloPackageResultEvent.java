/*
 * Event named "InternetAloPackageNext" with a "result" parameter. String.valueOf stores a null
 * result as the text "null" rather than failing.
 */
package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * Tracking event: the home-phone package page's next button was tapped, with its result.
 */
public class AloPackageResultEvent extends BaseEvent {

    public AloPackageResultEvent(ResultType result) {
        super("InternetAloPackageNext");
        putString("result", String.valueOf(result));
    }
}
