package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * Answer to a secure-internet profile change: statusCode 200 and result code 100 when changed.
 */
public class EditorInfoCompat {

    @SerializedName("statusCode")
    public int cancel;

    @SerializedName("errorMessage")
    public String asBinder;

    @SerializedName("result")
    public Result INotificationSideChannel;

    public static class Result {
        @SerializedName("code")
        public int onTransact;
        @SerializedName("message")
        public String asBinder;
    }
}
