package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the home-phone /rest/getScreenInfos: {"success": true, "screenInfos": [...]}.
 */
public class ScreenInfosResponse {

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
