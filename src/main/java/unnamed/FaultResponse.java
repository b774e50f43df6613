/*
 * Gson target for a list of legal follow-up files, where each file can be passed in a Parcel. An
 * item is parcelled as one Gson JSON string and rebuilt by parsing it, so no field-by-field parcel
 * order has to be kept in step.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The legal follow-up files of a guest (bills handed over to legal collection), as the legal
 * follow-up payment and its receipts use them.
 */
public class FaultResponse {

    /**
     * Null when the reply has no bills key; nothing here replaces it with an empty list.
     */
    @SerializedName("bills")
    public ArrayList<HukukaBillItem> bills;

    /** One legal follow-up file: amounts in kuruş, the termination date as "yyyyMMdd". */
    public static class HukukaBillItem implements Parcelable {
        @SerializedName("dosyaNo")
        public String fileNo;
        @SerializedName("fesihTarihi")
        public String terminationDate;
        @SerializedName("tutar")
        public double amount;
        @SerializedName("toplamBorc")
        public double toplamborc;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes every field, toplamborc included, so an added field is parcelled with no
            // change here.
            dest.writeString(new Gson().toJson(this));
        }

        public static final Creator<HukukaBillItem> CREATOR = new Creator<HukukaBillItem>() {
            @Override
            public HukukaBillItem createFromParcel(Parcel in) {
                return new Gson().fromJson(in.readString(), HukukaBillItem.class);
            }

            @Override
            public HukukaBillItem[] newArray(int size) {
                return new HukukaBillItem[size];
            }
        };
    }
}
