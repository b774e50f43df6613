/*
 * Analytics event for the top-up screen's outcome; the result's value is attached as the one
 * attribute under a fixed key.
 */
package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * Outcome of opening the top-up screen from the add-credit offer.
 */
public class TopUpResultEvent extends BaseEvent {

    public TopUpResultEvent(ProcessResult result) {
        super("Paket - TL Yükle Sonuç");
        putString("İşlem Sonucu", result.getValue());
    }
}
