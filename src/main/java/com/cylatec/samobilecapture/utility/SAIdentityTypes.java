/*
 * Growable list of document types that crosses component boundaries as a Parcelable. It is
 * parceled as a count followed by each type's ordinal. It is rebuilt by indexing
 * SAIdentityType.values() with those ordinals, so both sides need the same enum constant order.
 */
package com.cylatec.samobilecapture.utility;

import android.os.Parcel;
import android.os.Parcelable;

import com.cylatec.samobilecapture.define.SADefineIdentity.SAIdentityType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A list of identity document types (e.g. the types a capture must not accept).
 */
public class SAIdentityTypes implements Parcelable {

    private final List<SAIdentityType> identityTypes = new ArrayList<>();

    /**
     * With no arguments the list starts empty; duplicates are kept.
     */
    public SAIdentityTypes(SAIdentityType... identityTypes) {
        this.identityTypes.addAll(Arrays.asList(identityTypes));
    }

    protected SAIdentityTypes(Parcel in) {
        int count = in.readInt();
        for (int i = 0; i < count; i++) {
            // An ordinal outside the enum's range throws ArrayIndexOutOfBoundsException here.
            identityTypes.add(SAIdentityType.values()[in.readInt()]);
        }
    }

    public void addIdentityType(SAIdentityType identityType) {
        identityTypes.add(identityType);
    }

    public int countOfIdentityTypes() {
        return identityTypes.size();
    }

    /**
     * Throws IndexOutOfBoundsException for an index below 0, or at or above
     * countOfIdentityTypes().
     */
    public SAIdentityType getIdentityTypeAtIndex(int index) {
        return identityTypes.get(index);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A list of two types is written as 2 followed by the two ordinals. Every entry must be
        // non-null, because ordinal() is called on each.
        dest.writeInt(identityTypes.size());
        for (SAIdentityType type : identityTypes) {
            dest.writeInt(type.ordinal());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "SAIdentityTypes" + identityTypes;
    }

    public static final Creator<SAIdentityTypes> CREATOR = new Creator<SAIdentityTypes>() {
        @Override
        public SAIdentityTypes createFromParcel(Parcel in) {
            return new SAIdentityTypes(in);
        }

        @Override
        public SAIdentityTypes[] newArray(int size) {
            return new SAIdentityTypes[size];
        }
    };
}
