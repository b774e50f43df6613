/*
 * A Parcelable holder that the capture screens fill step by step through setters and save with the
 * screen's state. Results are kept in one Bundle keyed by the request code as text, so putResult
 * and getResult must be called with the same code. writeToParcel and the Parcel constructor keep
 * one order: face capture type, identity, the two flags, results.
 */
package com.norroto.capture;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.norroto.capture.models.Identity;

/**
 * What the capture steps of an application have produced so far, kept across the screen's
 * recreation: the face capture type the server asked for, the identity read, whether capture was
 * initialised and finished, and the last result of each capture request.
 */
public class CaptureDataHolder implements Parcelable {

    private String faceCaptureType;
    private Identity identity;
    private boolean initialized;
    private boolean finished;
    /**
     * Starts empty, so getResult and putResult work on a new holder without a null check.
     */
    private Bundle results = new Bundle();

    public CaptureDataHolder() {
    }

    protected CaptureDataHolder(Parcel in) {
        faceCaptureType = in.readString();
        // Identity's class loader is needed to rebuild the nested Parcelable; a null identity
        // written by writeParcelable reads back as null.
        identity = in.readParcelable(Identity.class.getClassLoader());
        initialized = in.readByte() != 0;
        finished = in.readByte() != 0;
        results = in.readBundle(getClass().getClassLoader());
    }

    public String getFaceCaptureType() {
        return faceCaptureType;
    }

    public void setFaceCaptureType(String faceCaptureType) {
        this.faceCaptureType = faceCaptureType;
    }

    public Identity getIdentity() {
        return identity;
    }

    public void setIdentity(Identity identity) {
        this.identity = identity;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    /**
     * The extras of the last result of a capture request.
     */
    public Bundle getResult(int requestCode) {
        // The key is the request code as a string, so request 7 is stored under "7"; the result is
        // null when nothing was put for that code.
        return results.getBundle(String.valueOf(requestCode));
    }

    public void putResult(int requestCode, Bundle extras) {
        // A second result for the same code replaces the first.
        results.putBundle(String.valueOf(requestCode), extras);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(faceCaptureType);
        dest.writeParcelable(identity, flags);
        dest.writeByte((byte) (initialized ? 1 : 0));
        dest.writeByte((byte) (finished ? 1 : 0));
        dest.writeBundle(results);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CaptureDataHolder> CREATOR = new Creator<CaptureDataHolder>() {
        @Override
        public CaptureDataHolder createFromParcel(Parcel in) {
            return new CaptureDataHolder(in);
        }

        @Override
        public CaptureDataHolder[] newArray(int size) {
            return new CaptureDataHolder[size];
        }
    };
}
