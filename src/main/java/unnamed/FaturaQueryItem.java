/*
 * Holds one bill payment as it is read from and sent as JSON, with each field's key given by its
 * SerializedName. Parcelling goes through Gson: writeToParcel writes the whole object as one JSON
 * string and CREATOR parses that string back, so a field added later is carried with no parcel
 * code to change.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * A paid (or to be paid) guest bill as the card payment and its receipts use it: the amount in
 * kuruş, the company (500 home phone, 510 home internet), the bill number and the payment date as
 * "yyyyMMdd"; requestDate is set when a receipt is asked for.
 */
public class FaturaQueryItem implements Parcelable {

    @SerializedName("tutar")
    public double amount;
    @SerializedName("uygulamaKodu")
    public int applicationCode;
    @SerializedName("faturaNo")
    public String invoiceNo;
    @SerializedName("odemeTarihi")
    public String paymentDate;
    @SerializedName("talepTarihi")
    public String requestDate;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<FaturaQueryItem> CREATOR = new Creator<FaturaQueryItem>() {
        @Override
        public FaturaQueryItem createFromParcel(Parcel in) {
            // Expects exactly the single string that writeToParcel wrote, read back from the same
            // position.
            return new Gson().fromJson(in.readString(), FaturaQueryItem.class);
        }

        @Override
        public FaturaQueryItem[] newArray(int size) {
            return new FaturaQueryItem[size];
        }
    };
}
