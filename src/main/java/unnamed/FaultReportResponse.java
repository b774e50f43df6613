/*
 * Gson target for the fault report reply. The success flag and the nested code and message are
 * plain public fields with no checks or defaults.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of /rest/arizaBirak: {"success", "result": {"code", "message"}} with the fault's reference in
 * the message.
 */
public class FaultReportResponse {

    @SerializedName("success")
    public boolean success;

    @SerializedName("result")
    public Result result;

    public static class Result {
        @SerializedName("code")
        public String code;

        @SerializedName("message")
        public String message;
    }
}
