/*
 * A fixed-name analytics event; getName and toString both return the name, so it can be passed
 * where the event's text is expected.
 */
package unnamed;

/**
 * Analytics event: the user declined the application offer and stays on login.
 */
public class LoginEvent {

    private final String name;

    public LoginEvent() {
        this.name = "MobilBasvuruTeklifVazgec";
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
