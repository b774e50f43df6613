/*
 * Holds only an event name: a fixed one for the declined offer, or one built from the appointment
 * cancellation's result, and toString returns that name.
 */
package unnamed;

/**
 * Analytics event: the user declined the home internet application offer.
 */
public class CancelEvent {

    private final String name;

    public CancelEvent() {
        this.name = "InternetBasvuruTeklifVazgec";
    }

    /** The order appointment's cancellation opened: its result, and whether a guest opened it. */
    public CancelEvent(ResultStatus status, String value, boolean guest) {
        // Status and value are joined with no space, so a status whose text is "X" and value "1"
        // give "RandevuIptal X1", or "RandevuIptal X1 misafir" for a guest.
        this.name = "RandevuIptal " + status + value + (guest ? " misafir" : "");
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
