package com.zenmefen.oim.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds the two tiles of one guest operation row; either item may be null.
 */
public class GuestOperationWrapperModel implements Parcelable {


    public GuestOperationModel firstItem;
    public GuestOperationModel secondItem;

    public GuestOperationWrapperModel() {

    }

    public GuestOperationWrapperModel(GuestOperationModel firstItem, GuestOperationModel secondItem) {
        this.firstItem = firstItem;
        this.secondItem = secondItem;
    }

    public GuestOperationModel getFirstItem() {
        return firstItem;
    }

    public GuestOperationModel getSecondItem() {
        return secondItem;
    }

    public void setFirstItem(GuestOperationModel firstItem) {
        this.firstItem = firstItem;
    }

    public void setSecondItem(GuestOperationModel secondItem) {
        this.secondItem = secondItem;
    }
    /**
     * Reads in the same order writeToParcel writes; a null item is written and read back as null.
     */
    public GuestOperationWrapperModel(Parcel in) {
        firstItem = in.readParcelable(GuestOperationModel.class.getClassLoader());
        secondItem = in.readParcelable(GuestOperationModel.class.getClassLoader());
    }

    public static final Creator<GuestOperationWrapperModel> CREATOR = new Creator<GuestOperationWrapperModel>() {
        @Override
        public GuestOperationWrapperModel createFromParcel(Parcel in) {
            return new GuestOperationWrapperModel(in);
        }

        @Override
        public GuestOperationWrapperModel[] newArray(int size) {
            return new GuestOperationWrapperModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Swapping these two writes would swap the tiles after a restore.
        dest.writeParcelable(firstItem,flags);
        dest.writeParcelable(secondItem,flags);
    }
}
