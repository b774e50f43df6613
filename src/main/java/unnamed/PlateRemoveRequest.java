/*
 * Carries one plate from a row's remove button to whoever handles the removal.
 */
package unnamed;

/** The user asked to remove a registered plate. */
public class PlateRemoveRequest {

    private final String plate;

    public PlateRemoveRequest(String plate) {
        this.plate = plate;
    }

    public String getPlate() {
        return plate;
    }
}
