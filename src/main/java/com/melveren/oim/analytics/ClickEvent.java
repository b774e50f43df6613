/*
 * Builds an analytics event under a fixed name, storing the result as its enum name and the
 * package name as given.
 */
package com.melveren.oim.analytics;

import com.zenmefen.oim.analytics.events.BaseEvent;

/** Tracking event: the TV service's package change button was tapped, with the package shown. */
public class ClickEvent extends BaseEvent {

    public ClickEvent(EventResult result, String packageName) {
        super("InternetTivibuChangePackage");
        putString("result", String.valueOf(result));
        putString("package", packageName);
    }
}
