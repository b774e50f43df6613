/*
 * Sends the analytics event NfcKartOkuma with no parameters of its own.
 */
package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * A card read from its NFC chip on the bill payment screen.
 */
public class NfcReadEvent extends BaseEvent {

    public NfcReadEvent() {
        super("NfcKartOkuma");
    }
}
