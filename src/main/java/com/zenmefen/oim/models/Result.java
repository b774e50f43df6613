package com.zenmefen.oim.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One usage bucket entry, read from JSON and parcelable. Instances sort by chargedQuantityUmcode,
 * ignoring case.
 */
public class Result implements Parcelable, Comparable<Result> {

    @SerializedName("startDate")
    private String startDate;
    @SerializedName("endDate")
    private String endDate;
    @SerializedName("packageType")
    private String packageType;
    @SerializedName("chargedQuantityUmcode")
    private String chargedQuantityUmcode;
    @SerializedName("carryoverUnits")
    private String carryoverUnits;
    @SerializedName("infoMessage")
    private String infoMessage;
    @SerializedName("rpeBucketId")
    private String rpeBucketId;
    @SerializedName("rpeDes")
    private String rpeDes;
    @SerializedName("rpePackId")
    private String rpePackId;
    @SerializedName("appliedUnits")
    private String appliedUnits;
    @SerializedName("applied_unitsText")
    private String appliedUnitsText;
    @SerializedName("grantedUnits")
    private String grantedUnits;
    @SerializedName("granted_unitsText")
    private String grantedUnitsText;
    /**
     * Only int field; a missing JSON value leaves it 0, and it is parcelled with writeInt, not
     * writeString.
     */
    @SerializedName("reaminday")
    private int reaminday;
    @SerializedName("remaingText")
    private String remaingText;


    /**
     * Case-insensitive, so "min" and "MIN" compare equal. Throws NullPointerException if either
     * object has a null chargedQuantityUmcode, so sorting a list needs every entry to carry one.
     */
    @Override
    public int compareTo(Result o) {

        String otherComparedString = o.getChargedQuantityUmcode();
        return this.getChargedQuantityUmcode().compareToIgnoreCase(otherComparedString);
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getPackageType() {
        return packageType;
    }

    public String getChargedQuantityUmcode() {
        return chargedQuantityUmcode;
    }

    public void setChargedQuantityUmcode(String chargedQuantityUmcode) {
        this.chargedQuantityUmcode = chargedQuantityUmcode;
    }

    public String getCarryoverUnits() {
        return carryoverUnits;
    }

    public String getInfoMessage() {
        return infoMessage;
    }

    public String getRpeBucketId() {
        return rpeBucketId;
    }

    public String getRpeDes() {
        return rpeDes;
    }

    public String getRpePackId() {
        return rpePackId;
    }

    public String getAppliedUnits() {
        return appliedUnits;
    }

    public String getAppliedUnitsText() {
        return appliedUnitsText;
    }

    public String getGrantedUnits() {
        return grantedUnits;
    }

    public String getGrantedUnitsText() {
        return grantedUnitsText;
    }

    public int getReaminday() {
        return reaminday;
    }

    public String getRemaingText() {
        return remaingText;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here is the contract with the Parcel constructor: fourteen strings with
     * reaminday as an int in fourteenth place. Changing one side alone corrupts every later field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(startDate);
        dest.writeString(endDate);
        dest.writeString(packageType);
        dest.writeString(chargedQuantityUmcode);
        dest.writeString(carryoverUnits);
        dest.writeString(infoMessage);
        dest.writeString(rpeBucketId);
        dest.writeString(rpeDes);
        dest.writeString(rpePackId);
        dest.writeString(appliedUnits);
        dest.writeString(appliedUnitsText);
        dest.writeString(grantedUnits);
        dest.writeString(grantedUnitsText);
        dest.writeInt(reaminday);
        dest.writeString(remaingText);
    }

    /**
     * No-argument constructor kept alongside the Parcel one so instances can exist without a
     * Parcel.
     */
    public Result() {
    }

    /**
     * Reads back in writeToParcel order, including readInt at the same position as writeInt.
     */
    protected Result(Parcel in) {
        startDate = in.readString();
        endDate = in.readString();
        packageType = in.readString();
        chargedQuantityUmcode = in.readString();
        carryoverUnits = in.readString();
        infoMessage = in.readString();
        rpeBucketId = in.readString();
        rpeDes = in.readString();
        rpePackId = in.readString();
        appliedUnits = in.readString();
        appliedUnitsText = in.readString();
        grantedUnits = in.readString();
        grantedUnitsText = in.readString();
        reaminday = in.readInt();
        remaingText = in.readString();
    }

    public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
        @Override
        public Result createFromParcel(Parcel in) {
            return new Result(in);
        }

        @Override
        public Result[] newArray(int size) {
            return new Result[size];
        }
    };
}
