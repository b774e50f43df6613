package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of /rest/getKazanmakmakSifre: onTransact() is the success flag, asBinder() the password detail.
 */
public class ActionProvider {

    @SerializedName("success")
    private boolean success;

    @SerializedName("returnData")
    private performAccessibilityAction data;

    public boolean isSuccess() {
        return success;
    }

    public performAccessibilityAction getData() {
        return data;
    }
}
