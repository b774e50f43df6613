/*
 * Carries the document-detection switch and letter threshold as a Parcelable. The Parcel
 * constructor reads enabled and then minCountOfLetters, the order writeToParcel writes them.
 */
package com.cylatec.samobilecapture.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Whether a captured page must show a document, i.e. at least minCountOfLetters letters of text.
 */
public class SADetectDocument implements Parcelable {

    private boolean enabled;
    /**
     * Defaults: off, with 20 letters required once it is enabled.
     */
    private int minCountOfLetters = 20;

    public SADetectDocument() {
    }

    protected SADetectDocument(Parcel in) {
        enabled = in.readByte() != 0;
        minCountOfLetters = in.readInt();
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getMinCountOfLetters() {
        return minCountOfLetters;
    }

    /**
     * Not checked: zero or a negative count is stored as given, and with it any text would pass.
     */
    public void setMinCountOfLetters(int minCountOfLetters) {
        this.minCountOfLetters = minCountOfLetters;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeInt(minCountOfLetters);
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are inside.
        return 0;
    }

    @Override
    public String toString() {
        return "SADetectDocument{"
                + "enabled=" + enabled
                + ", minCountOfLetters=" + minCountOfLetters
                + "}";
    }

    public static final Creator<SADetectDocument> CREATOR = new Creator<SADetectDocument>() {
        @Override
        public SADetectDocument createFromParcel(Parcel in) {
            return new SADetectDocument(in);
        }

        @Override
        public SADetectDocument[] newArray(int size) {
            return new SADetectDocument[size];
        }
    };
}
