package com.zenmefen.oim.models.packages;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Extra catalog and package attributes; lteStatus holds one of the LTE_ constants, and 0 when the
 * server sends no value.
 */
public class CatalogAttributes implements Parcelable {
    public static final int LTE_COMPATIBLE = 1;
    public static final int LTE_SIM_COMPATIBLE = 2;
    public static final int LTE_DEVICE_COMPATIBLE = 3;
    public static final int LTE_INCOMPATIBLE = 4;

    /**
     * Expected values of dataPackageType, compared as exact strings.
     */
    public static final String DATA_3G = "3G";
    public static final String DATA_4G = "4.5G";

    @SerializedName("lteStatus")
    private int lteStatus;

    @SerializedName("lteMessage")
    private String lteMessage;

    @SerializedName("dataPackageType")
    private String dataPackageType;

    /**
     * Field order must match writeToParcel: lteStatus, lteMessage, then dataPackageType.
     */
    protected CatalogAttributes(Parcel in) {
        lteStatus = in.readInt();
        lteMessage = in.readString();
        dataPackageType = in.readString();
    }

    public static final Creator<CatalogAttributes> CREATOR = new Creator<CatalogAttributes>() {
        @Override
        public CatalogAttributes createFromParcel(Parcel in) {
            return new CatalogAttributes(in);
        }

        @Override
        public CatalogAttributes[] newArray(int size) {
            return new CatalogAttributes[size];
        }
    };

    public int getLteStatus() {
        return lteStatus;
    }

    public void setLteStatus(int value) {
        this.lteStatus = value;
    }

    public String getLteMessage() {
        return lteMessage;
    }

    public void setLteMessage(String message){
        lteMessage = message;
    }

    public String getDataPackageType() {
        return dataPackageType;
    }

    public void setDataPackageType(String dataPackageType) {
        this.dataPackageType = dataPackageType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(lteStatus);
        dest.writeString(lteMessage);
        dest.writeString(dataPackageType);
    }
}
