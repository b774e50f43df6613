/*
 * Gson fills the product answer: the top-level package and commitment texts, a list of addons and
 * a list of additional packages. Addon and AdditionalPackage are Parcelable, so single items can
 * be handed to other screens. The outer answer is not Parcelable; it is kept instead in the static
 * cachedResponse, which getCached returns only for the session key it was stored under. Both item
 * types write booleans as ints, 1 for true.
 */
package com.melveren.oim.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The subscription's products: its package with its commitment, the products and services (addons) and the
 * additional packages. The last successful answer is kept with the session it belongs to.
 */
public class ProductAndPackagesResponseModel {

    public static ProductAndPackagesResponseModel cachedResponse;
    public static String cachedSessionKey;

    /** The kept answer, when it was kept for this session. */
    public static ProductAndPackagesResponseModel getCached(String sessionKey) {
        // Example: with the answer kept under "k1", getCached("k1") returns it, while
        // getCached("k2") or getCached(null) returns null.
        if (cachedResponse != null && sessionKey != null && sessionKey.equals(cachedSessionKey)) {
            return cachedResponse;
        }
        return null;
    }

    @SerializedName("StatusCode")
    public int statusCode;
    @SerializedName("ErrorMessage")
    public String errorMessage;
    @SerializedName("PackageName")
    public String packageName;
    @SerializedName("CommitmentStartDate")
    public String commitmentStartDate;
    @SerializedName("CommitmentEndDate")
    public String commitmentEndDate;
    /** Set when the package has no commitment: the text shown then. */
    @SerializedName("NoCommitmentText")
    public String noCommitmentText;
    @SerializedName("NoPackageText")
    public String noPackageText;
    @SerializedName("NoProductText")
    public String noProductText;
    @SerializedName("Addons")
    public List<Addon> addons;
    @SerializedName("AdditionalPackages")
    public List<AdditionalPackage> additionalPackages;

    /**
     * Only 200 counts; an answer without StatusCode leaves 0.
     */
    public boolean isSuccess() {
        return statusCode == 200;
    }

    public boolean hasAdditionalPackages() {
        // False for a null list as well as an empty one, so callers need not check for null first.
        return additionalPackages != null && !additionalPackages.isEmpty();
    }

    /** A product or service of the subscription. */
    public static class Addon implements Parcelable {
        @SerializedName("Id")
        public String id;
        @SerializedName("Name")
        public String name;
        @SerializedName("Cancelable")
        public Boolean cancelable;

        public Addon() {
        }

        protected Addon(Parcel in) {
            id = in.readString();
            name = in.readString();
            // Any value other than 1 reads back as false, so a null cancelable becomes
            // Boolean.FALSE after a round trip.
            cancelable = in.readInt() == 1;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
            // Boolean.TRUE.equals handles null without unboxing: null and false both write 0.
            dest.writeInt(Boolean.TRUE.equals(cancelable) ? 1 : 0);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Addon> CREATOR = new Creator<Addon>() {
            @Override
            public Addon createFromParcel(Parcel in) {
                return new Addon(in);
            }

            @Override
            public Addon[] newArray(int size) {
                return new Addon[size];
            }
        };
    }

    /**
     * An additional package of the subscription: productId the product id, name the name, properties its
     * properties, cancelable whether it can be cancelled, hasCommitment whether it has a commitment,
     * commitmentStartDate and commitmentEndDate the commitment's start and end.
     */
    public static class AdditionalPackage implements Parcelable {
        @SerializedName("ProductId")
        public String productId;
        @SerializedName("Name")
        public String name;
        @SerializedName("Properties")
        public List<String> properties;
        @SerializedName("Cancelable")
        public boolean cancelable;
        /**
         * Primitive booleans: an answer without these keys leaves false.
         */
        @SerializedName("HasCommitment")
        public boolean hasCommitment;
        @SerializedName("CommitmentStartDate")
        public String commitmentStartDate;
        @SerializedName("CommitmentEndDate")
        public String commitmentEndDate;

        public AdditionalPackage() {
        }

        protected AdditionalPackage(Parcel in) {
            productId = in.readString();
            name = in.readString();
            // readStringList fills a list it is given, so one is created first. The result is
            // never null, because writeToParcel writes a null list as an empty one.
            properties = new ArrayList<>();
            in.readStringList(properties);
            cancelable = in.readInt() == 1;
            hasCommitment = in.readInt() == 1;
            commitmentStartDate = in.readString();
            commitmentEndDate = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(productId);
            dest.writeString(name);
            dest.writeStringList(properties == null ? new ArrayList<>() : properties);
            // Order: productId, name, properties, cancelable, hasCommitment, then the two
            // commitment dates; the constructor reads exactly this sequence.
            dest.writeInt(cancelable ? 1 : 0);
            dest.writeInt(hasCommitment ? 1 : 0);
            dest.writeString(commitmentStartDate);
            dest.writeString(commitmentEndDate);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<AdditionalPackage> CREATOR = new Creator<AdditionalPackage>() {
            @Override
            public AdditionalPackage createFromParcel(Parcel in) {
                return new AdditionalPackage(in);
            }

            @Override
            public AdditionalPackage[] newArray(int size) {
                return new AdditionalPackage[size];
            }
        };
    }
}
