/*
 * Gson model of the identity-read answer; besides the base model's success flag and message, it
 * carries only the capture type.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import com.norroto.lead.common.models.FaceCaptureType;
import com.zenmefen.oim.models.BaseModel;

/**
 * How the applicant's identity is to be read (GET /lead/identity): from the card's picture (OCR)
 * or its chip (NFC).
 */
public class IdentityInfoResponse extends BaseModel {

    /**
     * This is null when the reply omits the key; IdentityScanViewModel then falls back to OCR.
     */
    @SerializedName("faceCaptureType")
    private FaceCaptureType faceCaptureType;

    public FaceCaptureType getFaceCaptureType() {
        return faceCaptureType;
    }
}
