/*
 * Analytics labels for the four outcomes of the ovit offer; getValue gives the label the event
 * reports, not the constant's name.
 */
package unnamed;

/**
 * What the user did with the ovit offer, as the analytics event reports it.
 */
public enum OvitAction {
    offered("Teklif Gösterildi"),
    accept("Kabul"),
    reject("Red"),
    later("Daha Sonra");

    private final String value;

    OvitAction(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
