package unnamed;

/**
 * Analytics event: the user accepted the offer to apply for a mobile line.
 */
public class LeadEvent {

    private final String name;

    public LeadEvent() {
        this.name = "MobilBasvuruTeklifKabul";
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
