/*
 * A Gson-mapped item with five text fields under capitalised JSON names, read through getters. Any
 * field missing from the reply stays null.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * One campaign offered to the subscriber for the time they have stayed (a "special for me" item): its title
 * and motto as the list shows them, and the detail page's title, text and button.
 */
public class TenureCampaignInfo {

    @SerializedName("Title")
    private String title;
    @SerializedName("Motto")
    private String motto;
    @SerializedName("DetailTitle")
    private String detailTitle;
    @SerializedName("DetailContent")
    private String detailContent;
    /**
     * The label for the detail page's action; it is null when the reply leaves it out.
     */
    @SerializedName("ButtonText")
    private String buttonText;

    public String getTitle() {
        return title;
    }

    public String getMotto() {
        return motto;
    }

    public String getDetailTitle() {
        return detailTitle;
    }

    public String getDetailContent() {
        return detailContent;
    }

    public String getButtonText() {
        return buttonText;
    }
}
