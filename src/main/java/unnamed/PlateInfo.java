/*
 * Holds the plates answer of one campaign, read from JSON into private fields and exposed through
 * getters only.
 */
package unnamed;

import com.zenmefen.oim.models.BaseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A plate campaign's registrations for the line: the campaign's name, the plates registered, and
 * the texts the add and remove confirmations show after the plate.
 */
public class PlateInfo extends BaseModel {

    private String plateName;
    private String addDate;
    private String owner;
    private List<String> plates;

    public String getPlateName() {
        return plateName;
    }

    /** What adding a plate means (from when it counts), shown after the plate. */
    public String getAddDate() {
        return addDate;
    }

    /** What removing a plate means, shown after the plate. */
    public String getOwner() {
        return owner;
    }

    /**
     * A missing plates list comes back as a new empty list that is not stored, so callers never
     * get null but cannot add to the model through it.
     */
    public List<String> getPlates() {
        return plates == null ? new ArrayList<>() : plates;
    }
}
