/*
 * Describes a product offered for a TL order, filled by Gson and passed between screens as a
 * Parcelable. Its three strings are written and read in the same order: productId, name, amount.
 */
package com.zenmefen.oim.odemeler.payment_order.prepaid.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * An amount a TL order can load.
 */
public class AvailableProduct implements Parcelable {

    /**
     * The JSON keys match the field names, and amount stays a string exactly as received.
     */
    @SerializedName("productId")
    private String productId;
    @SerializedName("name")
    private String name;
    @SerializedName("amount")
    private String amount;

    /**
     * Must read in exactly the order writeToParcel writes, or the fields shift into one another.
     */
    protected AvailableProduct(Parcel in) {
        productId = in.readString();
        name = in.readString();
        amount = in.readString();
    }

    public String getProductId() {
        return productId;
    }

    public String getName() {
        return name;
    }

    public String getAmount() {
        return amount;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(productId);
        dest.writeString(name);
        dest.writeString(amount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android rebuilds instances from a Parcel through this creator, and TlOrderResponse reads its
     * product list with it.
     */
    public static final Creator<AvailableProduct> CREATOR = new Creator<AvailableProduct>() {
        @Override
        public AvailableProduct createFromParcel(Parcel in) {
            return new AvailableProduct(in);
        }

        @Override
        public AvailableProduct[] newArray(int size) {
            return new AvailableProduct[size];
        }
    };
}
