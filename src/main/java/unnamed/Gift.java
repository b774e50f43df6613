/*
 * Holds a gift's fields read-only: there are no setters and no constructor arguments, so the
 * values can only be set by reflection.
 */
package unnamed;

/** A gift of a campaign (type 3: the scratch-card gift): its image, text, usage details and their link. */
public class Gift {

    private int type;
    private String imagePath;
    private String description;
    private String usageDetails;
    private String link;

    public int getType() {
        return type;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getDescription() {
        return description;
    }

    public String getUsageDetails() {
        return usageDetails;
    }

    public String getLink() {
        return link;
    }
}
