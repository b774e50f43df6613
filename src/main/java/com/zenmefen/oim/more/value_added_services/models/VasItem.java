/*
 * VasItem is a container that cannot be instantiated. Item parcels only the service's JSON string,
 * and keeps the decoded service in a transient field. After unparcelling that field is null, and
 * getService rebuilds it from the JSON on first use.
 */
package com.zenmefen.oim.more.value_added_services.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

/** Rows of the value-added services list. */
public final class VasItem {

    private VasItem() {
    }

    /** A service of the list, handed to its details page (it travels as the service's JSON). */
    public static final class Item implements Parcelable {

        private final String json;
        /**
         * Not written to the parcel; on the receiving side it starts null and is rebuilt from
         * json.
         */
        private transient ValueAddedService service;

        public Item(ValueAddedService service) {
            // The JSON is taken once here, so later changes to the service object do not reach the
            // parcel.
            this.json = new Gson().toJson(service);
            this.service = service;
        }

        private Item(Parcel in) {
            json = in.readString();
        }

        public ValueAddedService getService() {
            // Decoded only once; later calls return the cached object.
            if (service == null) {
                service = new Gson().fromJson(json, ValueAddedService.class);
            }
            return service;
        }

        public String getTitle() {
            return getService().getName();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Only the JSON is written, so the parcel constructor needs to read just this one
            // string back.
            dest.writeString(json);
        }

        public static final Creator<Item> CREATOR = new Creator<Item>() {
            @Override
            public Item createFromParcel(Parcel in) {
                return new Item(in);
            }

            @Override
            public Item[] newArray(int size) {
                return new Item[size];
            }
        };
    }
}
