package com.zenmefen.oim.analytics.events;

/**
 * Records a deep link; the event name is fixed and the link text is stored unchanged under
 * "deepLink".
 */
public class DeepLinkEvent extends BaseEvent {

    public DeepLinkEvent(String deeplink) {
        super("QRDeeplink");
        putString("deepLink", deeplink);
    }
}
