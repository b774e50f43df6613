/*
 * Gson model of one office or dealer entry; each field is read from the Turkish JSON key in its
 * annotation, and distance and coordinates stay strings, so callers parse them themselves.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * An office or dealer near the user, as /rest/misafirOfisbayi lists it; coordinates are text with a
 * decimal comma or point.
 */
public class Office {

    @SerializedName("ad")
    private String name;
    @SerializedName("adres")
    private String address;
    @SerializedName("mesafe")
    private String distance;
    @SerializedName("enlem")
    private String latitude;
    @SerializedName("boylam")
    private String longitude;
    @SerializedName("telefon")
    private String phone;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getDistance() {
        return distance;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Same value as getPhone, under a second name.
     */
    public String getPhoneNumber() {
        return getPhone();
    }
}
