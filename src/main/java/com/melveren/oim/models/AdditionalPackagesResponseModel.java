/*
 * Gson builds the catalogue tree from the answer: top-level catalogs, each with its offers and its
 * own subCatalogs, nested to any depth. Catalog and Offer are Parcelable, so a catalogue can be
 * handed to another screen in a Bundle. Each writes its fields in one fixed order, and its Parcel
 * constructor reads them back in that order. cachedBuyResponse is a static slot that callers write
 * and every reader shares.
 */
package com.melveren.oim.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The additional-package catalogue: its categories (shown as tabs), each with sub-categories whose offers
 * can be bought or changed to. The last catalogue of packages to buy is kept.
 */
public class AdditionalPackagesResponseModel {

    public static AdditionalPackagesResponseModel cachedBuyResponse;

    @SerializedName("ResultCode")
    public String resultCode;
    @SerializedName("Message")
    public String message;
    @SerializedName("Catalogs")
    public List<Catalog> catalogs = new ArrayList<>();

    public static class Catalog implements Parcelable {
        @SerializedName("Name")
        public String name;
        @SerializedName("Info")
        public String info;
        @SerializedName("Description")
        public String description;
        @SerializedName("ProductId")
        public String productId;
        @SerializedName("Offers")
        public List<Offer> offers = new ArrayList<>();
        @SerializedName("SubCatalogs")
        public List<Catalog> subCatalogs = new ArrayList<>();

        public Catalog() {
        }

        protected Catalog(Parcel in) {
            name = in.readString();
            info = in.readString();
            description = in.readString();
            productId = in.readString();
            // Reads in the order writeToParcel writes; a list written as null comes back null, not
            // empty.
            offers = in.createTypedArrayList(Offer.CREATOR);
            // Each sub-catalog is rebuilt through this same CREATOR, so the whole tree under this
            // catalog is restored depth-first.
            subCatalogs = in.createTypedArrayList(CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(info);
            dest.writeString(description);
            dest.writeString(productId);
            // Offers go before sub-catalogs; the constructor must read them in this same order, or
            // every later field is read from the wrong place.
            dest.writeTypedList(offers);
            dest.writeTypedList(subCatalogs);
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so there are no content flags.
            return 0;
        }

        public static final Creator<Catalog> CREATOR = new Creator<Catalog>() {
            @Override
            public Catalog createFromParcel(Parcel in) {
                return new Catalog(in);
            }

            @Override
            public Catalog[] newArray(int size) {
                return new Catalog[size];
            }
        };

        public static class Offer implements Parcelable {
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

            public Offer() {
            }

            protected Offer(Parcel in) {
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

            public static final Creator<Offer> CREATOR = new Creator<Offer>() {
                @Override
                public Offer createFromParcel(Parcel in) {
                    return new Offer(in);
                }

                @Override
                public Offer[] newArray(int size) {
                    return new Offer[size];
                }
            };
        }
    }
}
