/*
 * Read-only holder of one campaign use: it has getters only, and each returns null until its field
 * is filled.
 */
package unnamed;

/** One use of a plate campaign: the plate, the day and what it was. */
public class UsageHistoryItem {

    private String plate;
    private String date;
    private String description;

    public String getPlate() {
        return plate;
    }

    public String getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }
}
