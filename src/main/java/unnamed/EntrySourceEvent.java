/*
 * The name is the source placed after a fixed prefix, built once. toString returns the same name,
 * so logging the event as text shows it.
 */
package unnamed;

/**
 * Analytics event: where the app was opened from (deep link scheme or site, app link).
 */
public class EntrySourceEvent {

    private final String name;

    public EntrySourceEvent(String source) {
        this.name = "GirisKaynagi_" + source;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
