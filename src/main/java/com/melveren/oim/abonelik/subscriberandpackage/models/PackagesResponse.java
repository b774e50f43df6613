/*
 * Models the server's list of packages, filled by Gson from the keys named in SerializedName; a
 * missing key leaves its field null, 0 or false. Package is also Parcelable, so a screen can pass
 * one package on; its fields are written and read in one fixed order.
 */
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

        @SerializedName("Id")
        public String id;

        /** Download speed, Mbps. */
        @SerializedName("Speed")
        public int speed;

        /** Monthly price, TL. */
        @SerializedName("Price")
        public double price;

        @SerializedName("Description")
        public String description;

        /** The package in use now. */
        @SerializedName("Current")
        public boolean current;

        /**
         * Gson uses this empty constructor, so the fields keep their defaults until Gson sets them
         * from the JSON.
         */
        public Package() {
        }

        /** The name as the list shows it. */
        public String getDisplayName() {
            // Returns the name unchanged; it is null when the answer had no Name.
            return name;
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them: name, id, speed, price,
         * description, current. A new field must go in the same place in both methods.
         */
        protected Package(Parcel in) {
            name = in.readString();
            id = in.readString();
            speed = in.readInt();
            price = in.readDouble();
            description = in.readString();
            // The boolean travels as one byte, 1 for true and 0 for false; any non-zero byte reads
            // back as true.
            current = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(id);
            dest.writeInt(speed);
            dest.writeDouble(price);
            dest.writeString(description);
            dest.writeByte((byte) (current ? 1 : 0));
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
