package unnamed;

/**
 * Analytics event: the user declined the home internet application offer.
 */
public class CancelEvent {

    private final String name;

    public CancelEvent() {
        this.name = "InternetBasvuruTeklifVazgec";
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
