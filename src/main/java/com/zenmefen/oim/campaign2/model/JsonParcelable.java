package com.zenmefen.oim.campaign2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

/** A model that travels in a Bundle as its JSON form (its CREATOR reads it back with Gson). */
abstract class JsonParcelable implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
    }
}
