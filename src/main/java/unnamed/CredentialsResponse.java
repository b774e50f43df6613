/*
 * Gson fills these fields from the JSON answer on top of the BaseModel status. Either field may be
 * null or empty, and CredentialsViewModel then falls back to the captured identity.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import com.zenmefen.oim.models.BaseModel;

/**
 * The applicant's credentials the server already has (GET /lead/credentials); empty when none.
 */
public class CredentialsResponse extends BaseModel {

    @SerializedName("identityNo")
    private String identityNo;

    /** dd.MM.yyyy */
    @SerializedName("birthDate")
    private String birthDate;

    public String getIdentityNo() {
        return identityNo;
    }

    public String getBirthDate() {
        return birthDate;
    }
}
