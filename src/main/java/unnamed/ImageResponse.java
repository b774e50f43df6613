/*
 * Gson model of a picture-login reply; its fields are public and are filled from the JSON keys
 * named on them.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import com.melveren.oim.models.BaseResponse;

/**
 * Answer to a picture login: status "OK" and code 200 when the chosen picture was accepted, with
 * the picture id the session now runs under.
 */
public class ImageResponse extends BaseResponse {

    @SerializedName("ImageId")
    public String imageId;

    @SerializedName("Status")
    public String status;

    /**
     * A missing Code stays 0, so it can't equal the success code 200.
     */
    @SerializedName("Code")
    public int code;
}
