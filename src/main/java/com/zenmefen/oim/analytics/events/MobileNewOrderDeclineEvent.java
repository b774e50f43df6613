package com.zenmefen.oim.analytics.events;

public class MobileNewOrderDeclineEvent extends BaseEvent {

    /**
     * Only the channel label is recorded, under "Başvuru Kanalı".
     */
    public MobileNewOrderDeclineEvent(String csrAgentLabel) {
        super("M-Yeni Ürün Başvuru Vazgeç");
        putString("Başvuru Kanalı", csrAgentLabel);
    }
}
