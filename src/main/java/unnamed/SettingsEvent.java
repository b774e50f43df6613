/*
 * Builds an analytics event named "MoreSettings" with no parameters.
 */
package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * Tracking event: the More tab's settings item was tapped.
 */
public class SettingsEvent extends BaseEvent {

    public SettingsEvent() {
        super("MoreSettings");
    }
}
