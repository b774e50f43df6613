package com.zenmefen.oim.analytics.events;

import unnamed.ProcessResult;

public class MobileNewOrderEvent extends BaseEvent {

    /**
     * Uses the same event name as GuestApplyNewProductEvent, but sends no event code or annotated
     * fields.
     */
    public MobileNewOrderEvent(ProcessResult transactionResult, String csrAgentLabel) {
        super("M-Yeni Ürün Başvuru");
        putString("İşlem Sonucu", transactionResult.getValue());
        putString("Başvuru Kanalı", csrAgentLabel);
    }
}
