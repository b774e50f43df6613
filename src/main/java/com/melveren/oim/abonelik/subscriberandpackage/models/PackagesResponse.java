package com.melveren.oim.abonelik.subscriberandpackage.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.melveren.oim.models.BaseResponse;

import java.util.List;

/**
 * The packages a subscription can change to.
 */
public class PackagesResponse extends BaseResponse {

    @SerializedName("Packages")
    public List<Package> packages;

    /** One package; screens hand it on to each other as a Parcelable. */
    public static class Package implements Parcelable {

        @SerializedName("Name")
        public String name;

        public Package() {
        }

        protected Package(Parcel in) {
            name = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Package> CREATOR = new Creator<Package>() {
            @Override
            public Package createFromParcel(Parcel in) {
                return new Package(in);
            }

            @Override
            public Package[] newArray(int size) {
                return new Package[size];
            }
        };
    }
}
