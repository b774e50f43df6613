/*
 * Both outcomes share one analytics event name. The short constructor records only the result, and
 * the long one adds package, device and serial fields on top of it.
 */
package com.melveren.oim.analytics;

import com.zenmefen.oim.analytics.events.BaseEvent;

/** Tracking event: the TV service's details were loaded (package, box name and serial) or not. */
public class ResultEvent extends BaseEvent {

    public ResultEvent(EventResult result) {
        super("InternetTivibuActions");
        putString("result", String.valueOf(result));
    }

    public ResultEvent(EventResult result, String packageName, String deviceName, String deviceSerial) {
        this(result);
        putString("package", packageName);
        putString("device", deviceName);
        putString("serial", deviceSerial);
    }
}
