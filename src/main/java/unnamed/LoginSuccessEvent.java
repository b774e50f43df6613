/*
 * A fixed-name analytics event; getName and toString both return the name, so it can be passed
 * where the event's text is expected.
 */
package unnamed;

/**
 * Analytics event: the user accepted the offer to apply for home internet.
 */
public class LoginSuccessEvent {

    private final String name;

    public LoginSuccessEvent() {
        this.name = "InternetBasvuruTeklifKabul";
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
