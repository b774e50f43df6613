/*
 * Event with a fixed name set in the constructor. toString returns that name, so trackers
 * recording String.valueOf(event) log exactly it.
 */
package unnamed;

/**
 * Analytics event: the mobile login showed the application offer dialog.
 */
public class AlertShownEvent {

    private final String name;

    public AlertShownEvent() {
        this.name = "MobilBasvuruTeklifGosterildi";
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
