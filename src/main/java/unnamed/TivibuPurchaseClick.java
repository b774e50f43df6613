/*
 * Pairs each button of the purchase screen with the analytics event name and action it reports.
 * All three constants share one event name, and only the action value tells them apart.
 */
package unnamed;

/**
 * A click on the Tivibu purchase screen, as the analytics event reports it: the event's name and its action.
 */
public enum TivibuPurchaseClick {
    PURCHASE("MobilTivibuSatinAl", "Satın Al"),
    APPROVE("MobilTivibuSatinAl", "Onayla"),
    CANCEL("MobilTivibuSatinAl", "Vazgeç");

    private final String eventName;
    private final String value;

    TivibuPurchaseClick(String eventName, String value) {
        this.eventName = eventName;
        this.value = value;
    }

    public String getEventName() {
        return eventName;
    }

    public String getValue() {
        return value;
    }
}
