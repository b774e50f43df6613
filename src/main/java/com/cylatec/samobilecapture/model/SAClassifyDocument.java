/*
 * Holds the classification settings as a Parcelable. writeToParcel and the Parcel constructor must
 * handle enabled, queryItem and accuracyScore in the same order, since a Parcel carries no field
 * names. Changing one side without the other mixes up the values.
 */
package com.cylatec.samobilecapture.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.cylatec.samobilecapture.define.SADefineClassification.SAClassificationItem;

/**
 * Whether a captured document is classified, which kind is expected (queryItem) and how sure (0-100) the classification must be.
 */
public class SAClassifyDocument implements Parcelable {

    /**
     * Defaults: off, the Default item, and a score of 100, the top of the 0-100 range.
     */
    private boolean enabled;
    private SAClassificationItem queryItem = SAClassificationItem.Default;
    private int accuracyScore = 100;

    public SAClassifyDocument() {
    }

    protected SAClassifyDocument(Parcel in) {
        // Any non-zero byte reads back as true; writeToParcel writes only 1 or 0.
        enabled = in.readByte() != 0;
        // The enum travels as a Serializable, so a null queryItem that was written comes back as
        // null.
        queryItem = (SAClassificationItem) in.readSerializable();
        accuracyScore = in.readInt();
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public SAClassificationItem getQueryItem() {
        return queryItem;
    }

    public void setQueryItem(SAClassificationItem queryItem) {
        this.queryItem = queryItem;
    }

    public int getAccuracyScore() {
        return accuracyScore;
    }

    /**
     * No range check is made: values outside 0-100 are stored as given.
     */
    public void setAccuracyScore(int accuracyScore) {
        this.accuracyScore = accuracyScore;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeSerializable(queryItem);
        dest.writeInt(accuracyScore);
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are carried.
        return 0;
    }

    @Override
    public String toString() {
        return "SAClassifyDocument{"
                + "enabled=" + enabled
                + ", queryItem=" + queryItem
                + ", accuracyScore=" + accuracyScore
                + "}";
    }

    public static final Creator<SAClassifyDocument> CREATOR = new Creator<SAClassifyDocument>() {
        @Override
        public SAClassifyDocument createFromParcel(Parcel in) {
            return new SAClassifyDocument(in);
        }

        @Override
        public SAClassifyDocument[] newArray(int size) {
            return new SAClassifyDocument[size];
        }
    };
}
