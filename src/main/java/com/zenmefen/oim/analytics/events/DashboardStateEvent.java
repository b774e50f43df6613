package com.zenmefen.oim.analytics.events;

import com.zenmefen.oim.data.types.ChannelTypeCountly;

import unnamed.EventField;
import unnamed.ProcessResult;

/**
 * Fields here are read only through their EventField annotation, not through Java code, so they
 * look unused.
 */
@SuppressWarnings("unused")
public class DashboardStateEvent extends BaseEvent {

    private static final String EVENT_CODE = "ccy";

    @SuppressWarnings("FieldCanBeLocal")
    @EventField(value = "ea")
    private String islemSonucu;
    @SuppressWarnings("FieldCanBeLocal")
    @EventField(value = "eb")
    private String domain;

    /**
     * Each value is recorded twice: once as a named string and once in an annotated field with a
     * short key.
     */
    public DashboardStateEvent(ProcessResult transactionResult, ChannelTypeCountly channelTypeCountly) {
        super("Dashboard");
        // The transaction result's value goes under the key "İşlem Sonucu" and into the field
        // marked "ea".
        putString("İşlem Sonucu", transactionResult.getValue());
        putString("Domain", channelTypeCountly.getValue());

        setIslemSonucu(transactionResult.getValue());
        setDomain(channelTypeCountly.getValue());
    }

    private void setDomain(String domain) {
        this.domain = domain;
    }

    private void setIslemSonucu(String islemSonucu) {
        this.islemSonucu = islemSonucu;
    }

    /**
     * This code is returned as the event's code; it is distinct from the display name passed to
     * super.
     */
    @Override
    public String eventCode() {
        return EVENT_CODE;
    }
}
