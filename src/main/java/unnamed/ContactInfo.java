/*
 * Gson fills these public fields from the PascalCase JSON keys. A missing key leaves its field
 * null, so callers check for emptiness.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * How the subscriber can be reached: phone, alternate phone and e-mail as the service knows them.
 */
public class ContactInfo {
    @SerializedName("Phone")
    public String phone;
    @SerializedName("AlternatePhone")
    public String alternatePhone;
    @SerializedName("Email")
    public String email;
}
