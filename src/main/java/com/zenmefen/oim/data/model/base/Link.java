/*
 * Holds a link's rel and href, filled by Gson through the SerializedName keys and passed between
 * components as a Parcelable.
 */
package com.zenmefen.oim.data.model.base;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A hypermedia link of a response: its relation name and target address.
 */
public class Link implements Parcelable {

    @SerializedName("rel")
    private String rel;

    @SerializedName("href")
    private String href;

    public Link() {
    }

    /**
     * Reads in the same order writeToParcel writes, rel then href; changing one order without the
     * other swaps the two values.
     */
    protected Link(Parcel in) {
        rel = in.readString();
        href = in.readString();
    }

    public String getRel() {
        return rel;
    }

    public String getHref() {
        return href;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(rel);
        dest.writeString(href);
    }

    public static final Creator<Link> CREATOR = new Creator<Link>() {
        @Override
        public Link createFromParcel(Parcel in) {
            return new Link(in);
        }

        @Override
        public Link[] newArray(int size) {
            return new Link[size];
        }
    };
}
