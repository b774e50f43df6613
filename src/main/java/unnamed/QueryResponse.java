/*
 * Gson maps the fault-report reply onto these classes. Each Item is also a Parcelable: it writes
 * itself as one Gson JSON string and is rebuilt from that string, so every Gson-mapped field
 * survives being passed between screens.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply of /rest/misafirArizaSorgulaAll: the fault reports of a home-phone line, newest first.
 */
public class QueryResponse {

    /**
     * Null when the reply has no returnData key.
     */
    @SerializedName("returnData")
    public ArrayList<Item> items;

    /** One fault report; status "Kapalı" once it is resolved. Handed on to the list screen as a Parcelable. */
    public static class Item implements Parcelable {
        @SerializedName("refNo")
        public String refNo;
        @SerializedName("bildirimZamani")
        public String reportTime;
        @SerializedName("durumu")
        public String status;
        @SerializedName("randevuZamani")
        public String appointmentTime;
        @SerializedName("arizaTipi")
        public String faultType;
        @SerializedName("irtibatAd")
        public String contactName;
        @SerializedName("irtibatTelNo")
        public String contactPhone;
        @SerializedName("irtibatGSM")
        public String contactGsm;
        @SerializedName("irtibatEmail")
        public String contactEmail;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The whole item becomes one string. Gson skips static members such as CREATOR, and
            // any new instance field is carried along without further code.
            dest.writeString(new Gson().toJson(this));
        }

        public static final Creator<Item> CREATOR = new Creator<Item>() {
            @Override
            public Item createFromParcel(Parcel in) {
                // Reads back exactly the one string that writeToParcel wrote; Gson uses the
                // @SerializedName keys both ways.
                return new Gson().fromJson(in.readString(), Item.class);
            }

            @Override
            public Item[] newArray(int size) {
                return new Item[size];
            }
        };
    }
}
