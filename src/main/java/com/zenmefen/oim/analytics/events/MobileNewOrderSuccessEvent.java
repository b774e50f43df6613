package com.zenmefen.oim.analytics.events;

/**
 * Fired after a mobile application succeeds; it carries only the event name and no properties.
 */
public class MobileNewOrderSuccessEvent extends BaseEvent {
    public MobileNewOrderSuccessEvent() {
        super("Mobil_Başvuru_Başarılı");
    }
}
