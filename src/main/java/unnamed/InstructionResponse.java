/*
 * Gson model of the instruction reply, whose state sits at result.settings.autoPaymentStatus, plus
 * a one-slot static cache that pairs the last reply with the customer id it was read for.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * The state of the automatic bill payment instruction ("1": given). The last answer is kept with the
 * customer it was read for.
 */
public class InstructionResponse {

    public static InstructionResponse pendingResponse;
    public static String pendingCustomerId;

    /**
     * Returns the cached reply only when one is set and the ids match, with two nulls counting as
     * equal; for any other customer it returns null.
     */
    public static InstructionResponse findForCustomer(String customerId) {
        return pendingResponse != null && java.util.Objects.equals(customerId, pendingCustomerId) ? pendingResponse : null;
    }

    @SerializedName("statusCode")
    public int statusCode;
    @SerializedName("errorMessage")
    public String statusMessage;
    @SerializedName("result")
    public Result result;

    public static class Result {
        @SerializedName("code")
        public int code;
        @SerializedName("message")
        public String message;
        @SerializedName("settings")
        public Settings settings;
    }

    public static class Settings {
        @SerializedName("autoPaymentStatus")
        public String autoPaymentStatus;
    }
}
