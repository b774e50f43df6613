/*
 * Carries a fixed event name, set once in the constructor; getName and toString both return it, so
 * logging the object prints the name.
 */
package unnamed;

/**
 * Analytics event: the TCKN login showed the application offer dialog.
 */
public class ConfirmDialogEvent {

    private final String name;

    public ConfirmDialogEvent() {
        this.name = "InternetBasvuruTeklifGosterildi";
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
