/*
 * Holds one win-win campaign's discount password as Gson fills it from the service's JSON keys.
 * Any key missing from the reply leaves rate, limit and validUntil at 0 and password at null.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * The discount password of a win-win campaign: getRate() the discount rate (0.1 is 10 %), getLimit()
 * the limit, getValidUntil() the last valid day (millis) and getPassword() the password.
 */
public class KazanmakmakPassword {

    @SerializedName("indirimOrani")
    private double rate;

    @SerializedName("limit")
    private int limit;

    @SerializedName("gecerlilikTarihi")
    private long validUntil;

    @SerializedName("sifre")
    private String password;

    public double getRate() {
        return rate;
    }

    public int getLimit() {
        return limit;
    }

    public long getValidUntil() {
        return validUntil;
    }

    public String getPassword() {
        return password;
    }
}
