/*
 * Builds its action name by appending the alert type's enum constant name to a fixed prefix.
 */
package unnamed;

/** Analytics action: the campaign codes tab was shown. */
public class SuccessAlert extends AlertActionHandler {

    public SuccessAlert(AlertType type) {
        super("MobilSifrelerim_" + type.name());
    }
}
