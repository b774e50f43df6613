/*
 * Adds to BaseModel a digital package's products and the token returned with them. The nested
 * Product type is a Parcelable, so a chosen product can travel between screens. Its Parcel
 * constructor and writeToParcel keep one field order.
 */
package com.zenmefen.oim.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The products of a digital package (such as the Tivibu Go packages) and the token a purchase of
 * one of them goes with.
 */
public class ProductsResponseModel extends BaseModel {

    /**
     * The token comes with the product list, and a purchase of one of these products is sent
     * together with it.
     */
    @SerializedName("token")
    private String token;

    /**
     * This is null when the answer has no products key.
     */
    @SerializedName("products")
    private List<Product> products;

    public String getToken() {
        return token;
    }

    public List<Product> getProducts() {
        return products;
    }

    /** One product: its name and price and the links of its two agreement forms. */
    public static class Product implements Parcelable {

        @SerializedName("productId")
        private String productId;

        @SerializedName("productName")
        private String productName;

        @SerializedName("productPrice")
        private String productPrice;

        /** the information form (distance sales preliminary information) */
        @SerializedName("obfMssUrl")
        private String obfMssUrl;

        /** the distance sales contract */
        @SerializedName("sklsUrl")
        private String sklsUrl;

        /**
         * Reads productId, productName, productPrice, obfMssUrl and sklsUrl in the same order that
         * writeToParcel writes them. Changing one order without the other puts a link into the
         * price or name.
         */
        protected Product(Parcel in) {
            productId = in.readString();
            productName = in.readString();
            productPrice = in.readString();
            obfMssUrl = in.readString();
            sklsUrl = in.readString();
        }

        /**
         * Writes only the product itself; the outer token is not written, so it is not carried by
         * the Parcel.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(productId);
            dest.writeString(productName);
            dest.writeString(productPrice);
            dest.writeString(obfMssUrl);
            dest.writeString(sklsUrl);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android uses this CREATOR to rebuild a product, or an array of products, that travels
         * between screens.
         */
        public static final Creator<Product> CREATOR = new Creator<Product>() {
            @Override
            public Product createFromParcel(Parcel in) {
                return new Product(in);
            }

            @Override
            public Product[] newArray(int size) {
                return new Product[size];
            }
        };

        public String getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public String getProductPrice() {
            return productPrice;
        }

        public String getObfMssUrl() {
            return obfMssUrl;
        }

        public String getSklsUrl() {
            return sklsUrl;
        }
    }
}
