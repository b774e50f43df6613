package com.melveren.oim.ith.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Parcelable holder for a name and description, both possibly null; also filled by Gson from the
 * "Name" and "Description" keys.
 */
public class IthDetail implements Parcelable {
    @SerializedName("Name")
    private String name;
    @SerializedName("Description")
    private String description;

    public IthDetail() {}

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Writes name then description; the Parcel constructor must read them back in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(description);
    }

    /**
     * Reads in the order writeToParcel wrote; a field written as null is read back as null.
     */
    protected IthDetail(Parcel in) {
        this.name = in.readString();
        this.description = in.readString();
    }

    public static final Creator<IthDetail> CREATOR = new Creator<IthDetail>() {

        @Override
        public IthDetail createFromParcel(Parcel source) {
            return new IthDetail(source);
        }

        @Override
        public IthDetail[] newArray(int size) {
            return new IthDetail[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
