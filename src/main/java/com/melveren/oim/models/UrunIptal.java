/*
 * A cancellable product is carried as two strings that Gson fills from Name and ProductId and that
 * a Parcel moves between screens. The Parcel constructor reads them back in the order
 * writeToParcel writes them, name first, so reordering one side without the other swaps the two
 * values.
 */
package com.melveren.oim.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/** A product of the subscription that can be cancelled: its name and product id. */
public class UrunIptal implements Parcelable {

    @SerializedName("Name")
    public String name;
    @SerializedName("ProductId")
    public String productId;

    public UrunIptal() {
    }

    protected UrunIptal(Parcel in) {
        name = in.readString();
        productId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(productId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UrunIptal> CREATOR = new Creator<UrunIptal>() {
        @Override
        public UrunIptal createFromParcel(Parcel in) {
            return new UrunIptal(in);
        }

        @Override
        public UrunIptal[] newArray(int size) {
            return new UrunIptal[size];
        }
    };
}
