/*
 * Models a campaign of the "Bana Özel" list, filled from its JSON through the campaign rows of
 * CampaignRepository. It travels between screens as a parcelable through JsonParcelable's creator.
 * Only the completed flag can change after loading, through the package-private setter that
 * CampaignManager.remove uses.
 */
package unnamed;

import java.util.List;

/**
 * A campaign of the line's "Bana Özel" list: its gifts, the steps of its flow (type 4 carries the
 * result message) and whether the line has completed it.
 */
public class CampaignModel extends JsonParcelable {

    private String id;
    private String code;
    private String label;
    private String title;
    private String info;
    private boolean featured;
    private boolean completed;
    private List<Gift> gifts;
    private List<CampaignStep> steps;

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }

    public String getTitle() {
        return title;
    }

    public boolean isFeatured() {
        return featured;
    }

    public String getInfo() {
        return info;
    }

    public boolean isCompleted() {
        return completed;
    }

    /**
     * Package-private, so only code in this package can mark a campaign completed.
     */
    void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public List<Gift> getGifts() {
        return gifts;
    }

    public List<CampaignStep> getSteps() {
        return steps;
    }

    /**
     * The creator is built from the class by JsonParcelable.creator, and Android needs it to
     * rebuild the object from a parcel.
     */
    public static final Creator<CampaignModel> CREATOR = creator(CampaignModel.class);
}
