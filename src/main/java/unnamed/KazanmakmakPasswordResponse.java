/*
 * Wraps the password reply. When its keys are missing, success stays false and data stays null, so
 * check isSuccess before reading getData.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of /rest/getKazanmakmakSifre: isSuccess() is the success flag, getData() the password detail.
 */
public class KazanmakmakPasswordResponse {

    @SerializedName("success")
    private boolean success;

    @SerializedName("returnData")
    private KazanmakmakPassword data;

    public boolean isSuccess() {
        return success;
    }

    public KazanmakmakPassword getData() {
        return data;
    }
}
