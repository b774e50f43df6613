/*
 * Gson builds this from the offers answer: a status code, a message and a Data block whose
 * ProductOffer list the purchase page shows. isSuccess decides whether that list can be used, and
 * each ProductOffer is Parcelable so a chosen one can travel in a Bundle. All offer fields, price
 * included, stay strings as received.
 */
package com.melveren.oim.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/** The offers of a product that can be bought (an additional package's category, a service type). */
public class UrunSatinAlPacketBuyResponseModel {

    @SerializedName("StatusCode")
    public int statusCode;
    @SerializedName("Message")
    public String message;
    @SerializedName("Data")
    public Data data;

    /**
     * Both checks are needed: statusCode 200 with data null gives false, so after a true result
     * callers can read data.productOffers directly.
     */
    public boolean isSuccess() {
        return statusCode == 200 && data != null;
    }

    public static class Data {
        /**
         * Starts empty, so a Data block whose JSON lacks ProductOffers still yields a list with no
         * entries.
         */
        @SerializedName("ProductOffers")
        public List<ProductOffer> productOffers = new ArrayList<>();
    }

    public static class ProductOffer implements Parcelable {
        @SerializedName("Id")
        public String id;
        @SerializedName("Name")
        public String name;
        @SerializedName("Price")
        public String price;
        @SerializedName("Code")
        public String code;
        @SerializedName("Type")
        public String type;
        @SerializedName("Description")
        public String description;

        public ProductOffer() {
        }

        /**
         * Reads the six strings in the same order writeToParcel writes them.
         */
        protected ProductOffer(Parcel in) {
            id = in.readString();
            name = in.readString();
            price = in.readString();
            code = in.readString();
            type = in.readString();
            description = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
            dest.writeString(price);
            dest.writeString(code);
            dest.writeString(type);
            dest.writeString(description);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ProductOffer> CREATOR = new Creator<ProductOffer>() {
            @Override
            public ProductOffer createFromParcel(Parcel in) {
                return new ProductOffer(in);
            }

            @Override
            public ProductOffer[] newArray(int size) {
                return new ProductOffer[size];
            }
        };
    }
}
