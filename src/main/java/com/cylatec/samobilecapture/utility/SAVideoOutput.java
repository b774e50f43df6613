/*
 * Carries two recording limits, a longest duration in seconds and a largest file size in KB,
 * between Android components as a Parcelable. The defaults are 60 seconds and 51200 KB. The Parcel
 * constructor must read the values in the order writeToParcel writes them: an int, then a long.
 */
package com.cylatec.samobilecapture.utility;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The limits of a recording: its longest duration and its largest file.
 */
public class SAVideoOutput implements Parcelable {

    private int maxVideoDurationInSeconds = 60;
    /**
     * 51200 KB is 50 × 1024 KB. Setters store any value as given, with no range check.
     */
    private long maxVideoFileLengthInKB = 51200L;

    public SAVideoOutput() {
    }

    /**
     * Reads the int and then the long. Reading them in another order would misread the stream.
     */
    protected SAVideoOutput(Parcel in) {
        maxVideoDurationInSeconds = in.readInt();
        maxVideoFileLengthInKB = in.readLong();
    }

    public int getMaxVideoDurationInSeconds() {
        return maxVideoDurationInSeconds;
    }

    public void setMaxVideoDurationInSeconds(int maxVideoDurationInSeconds) {
        this.maxVideoDurationInSeconds = maxVideoDurationInSeconds;
    }

    public long getMaxVideoFileLengthInKB() {
        return maxVideoFileLengthInKB;
    }

    public void setMaxVideoFileLengthInKB(long maxVideoFileLengthInKB) {
        this.maxVideoFileLengthInKB = maxVideoFileLengthInKB;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order in step with the Parcel constructor: the int first, then the long.
        dest.writeInt(maxVideoDurationInSeconds);
        dest.writeLong(maxVideoFileLengthInKB);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "SAVideoOutput{"
                + "maxVideoDurationInSeconds=" + maxVideoDurationInSeconds
                + ", maxVideoFileLengthInKB=" + maxVideoFileLengthInKB
                + "}";
    }

    public static final Creator<SAVideoOutput> CREATOR = new Creator<SAVideoOutput>() {
        @Override
        public SAVideoOutput createFromParcel(Parcel in) {
            return new SAVideoOutput(in);
        }

        @Override
        public SAVideoOutput[] newArray(int size) {
            return new SAVideoOutput[size];
        }
    };
}
