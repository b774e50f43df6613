/*
 * Tracking event of a search tap, carrying only its name.
 */
package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * Tracking event: the search button of a tab page's action bar was tapped.
 */
public class SearchClickEvent extends BaseEvent {

    public SearchClickEvent() {
        super("SearchClick");
    }
}
