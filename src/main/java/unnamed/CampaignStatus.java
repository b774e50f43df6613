/*
 * Holds the pop-up campaign reply, filled by Gson through the SerializedName keys status, id and
 * url.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of /rest/getActivePopupCampaign: the user's pop-up campaign. A status containing "0" or "2"
 * means the campaign is to be shown; id and url are used by the campaign screens.
 */
public class CampaignStatus {

    @SerializedName("status")
    private String status;

    @SerializedName("id")
    private String id;

    @SerializedName("url")
    private String url;

    public String getStatus() {
        return status;
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }
}
