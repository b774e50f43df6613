/*
 * Holds nine string fields that Gson fills from the JSON keys in their annotations, and carries
 * them between screens in a Parcel. The Parcel constructor reads the fields in exactly the order
 * writeToParcel writes them. Adding, removing or reordering a field means changing both together;
 * otherwise values land in the wrong fields. There are only getters, so an instance doesn't change
 * after parsing or unparceling.
 */
package com.melveren.oim.ith;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A forward-dated package change of the subscription: the package now and the package planned with its
 * description, the planned date, the package's id, name, description and start date, and the order id that
 * cancels it. Screens hand it on to each other as a Parcelable.
 */
public class PackageChangeOrder implements Parcelable {

    @SerializedName("CurrentPackage")
    private String currentPackage;
    @SerializedName("PlannedPackage")
    private String plannedPackage;
    @SerializedName("PlannedPackageDescription")
    private String plannedPackageDescription;
    @SerializedName("PlannedDate")
    private String plannedDate;
    @SerializedName("OrderId")
    private String orderId;
    @SerializedName("PackageId")
    private String packageId;
    @SerializedName("Name")
    private String name;
    @SerializedName("Description")
    private String description;
    @SerializedName("StartDate")
    private String startDate;

    /**
     * With this constructor every field stays null until Gson sets it.
     */
    public PackageChangeOrder() {
    }

    /**
     * The read order must match writeToParcel field for field. A null that was written reads back
     * as null.
     */
    protected PackageChangeOrder(Parcel in) {
        currentPackage = in.readString();
        plannedPackage = in.readString();
        plannedPackageDescription = in.readString();
        plannedDate = in.readString();
        orderId = in.readString();
        packageId = in.readString();
        name = in.readString();
        description = in.readString();
        startDate = in.readString();
    }

    /** The package in use now. */
    public String getCurrentPackage() {
        return currentPackage;
    }

    /** The package planned. */
    public String getPlannedPackage() {
        return plannedPackage;
    }

    /** The planned package's description. */
    public String getPlannedPackageDescription() {
        return plannedPackageDescription;
    }

    /** The date the change is planned for. */
    public String getPlannedDate() {
        return plannedDate;
    }

    /** The order id that cancels the change. */
    public String getOrderId() {
        return orderId;
    }

    public String getPackageId() {
        return packageId;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getStartDate() {
        return startDate;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null fields are written as null strings and come back as null.
        dest.writeString(currentPackage);
        dest.writeString(plannedPackage);
        dest.writeString(plannedPackageDescription);
        dest.writeString(plannedDate);
        dest.writeString(orderId);
        dest.writeString(packageId);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(startDate);
    }

    @Override
    public int describeContents() {
        // None of the fields holds a file descriptor, so no content flags are set.
        return 0;
    }

    /**
     * Android finds the creator through this public static field named CREATOR when it reads an
     * order back out of a Bundle.
     */
    public static final Creator<PackageChangeOrder> CREATOR = new Creator<PackageChangeOrder>() {
        @Override
        public PackageChangeOrder createFromParcel(Parcel in) {
            return new PackageChangeOrder(in);
        }

        @Override
        public PackageChangeOrder[] newArray(int size) {
            // Used for parceled arrays; every slot starts as null.
            return new PackageChangeOrder[size];
        }
    };
}
