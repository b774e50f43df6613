/*
 * Gson model of the screen-info answer. A missing list leaves screenInfos null, and a missing flag
 * leaves success false.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of /rest/getScreenInfos: {"success": true, "screenInfos": [{"screenName", "value"}]}.
 */
public class ScreenInfoResponse {

    @SerializedName("success")
    private boolean success;

    @SerializedName("screenInfos")
    private ScreenInfo[] screenInfos;

    public boolean isSuccess() {
        return success;
    }

    public ScreenInfo[] getScreenInfos() {
        return screenInfos;
    }
}
