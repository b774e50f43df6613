package com.zenmefen.oim.analytics.events;

import unnamed.ProcessResult;

/**
 * It neither overrides eventCode nor declares annotated fields, so only the property map carries
 * the outcome.
 */
public class PastBillPDFEMailEvent extends BaseEvent {

    public PastBillPDFEMailEvent(ProcessResult processResult) {
        super("GF-PDF-PopUp-Efatura T.");
        putString("İşlem Sonucu", processResult.getValue());
    }
}
