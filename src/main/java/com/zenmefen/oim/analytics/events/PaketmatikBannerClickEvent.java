package com.zenmefen.oim.analytics.events;

public class PaketmatikBannerClickEvent extends BaseEvent {
    /**
     * Campaign banner tap. It has no properties.
     */
    public PaketmatikBannerClickEvent() {
        super("MobilPaketmatikKampanyaTapped");
    }
}
