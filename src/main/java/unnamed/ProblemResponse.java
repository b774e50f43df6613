/*
 * Gson fills the private fields from the JSON keys named in the SerializedName annotations. A key
 * missing from the JSON leaves its string null or its boolean false, so a missing Resolved or
 * Success reads as false.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import com.melveren.oim.models.BaseResponse;

/**
 * Answer of the problem determination services: the id of a started check, the text of a
 * problem's solution, the speed check's outcome (a message alone, or its speed case), and whether
 * a problem was resolved or a speed upgrade done.
 */
public class ProblemResponse extends BaseResponse {

    /**
     * Returned by a query or a speed test, and sent back as SearchId by the calls that follow.
     */
    @SerializedName("SearchId")
    private String searchId;
    @SerializedName("DetailText")
    private String detailText;
    @SerializedName("MessageOnly")
    private boolean messageOnly;
    @SerializedName("Message")
    private String message;
    /** GoodSpeed, UpSpeed or BadSpeed. */
    @SerializedName("SpeedType")
    private String speedType;
    @SerializedName("Resolved")
    private boolean resolved;
    @SerializedName("Success")
    private boolean success;

    public String getSearchId() {
        return searchId;
    }

    public String getDetailText() {
        return detailText;
    }

    public boolean isMessageOnly() {
        return messageOnly;
    }

    public String getMessage() {
        return message;
    }

    public String getSpeedType() {
        return speedType;
    }

    public boolean isResolved() {
        return resolved;
    }

    public boolean isSuccess() {
        return success;
    }
}
