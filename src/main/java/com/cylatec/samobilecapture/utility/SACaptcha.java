/*
 * Holds two switches for a selfie capture and carries them between screens as a Parcelable. Each
 * boolean is written as one byte, 1 or 0, and read back in the same order. For that reason
 * writeToParcel and the Parcel constructor must change together.
 */
package com.cylatec.samobilecapture.utility;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Whether a selfie capture also asks the user to read a sentence (captcha mode), and whether the face is then compared with the identity's.
 */
public class SACaptcha implements Parcelable {

    private boolean enableCaptchaMode;
    private boolean enableFaceRecognition;

    public SACaptcha() {
    }

    protected SACaptcha(Parcel in) {
        // Any nonzero byte reads as true.
        enableCaptchaMode = in.readByte() != 0;
        enableFaceRecognition = in.readByte() != 0;
    }

    public boolean isEnableCaptchaMode() {
        return enableCaptchaMode;
    }

    public void setEnableCaptchaMode(boolean enableCaptchaMode) {
        this.enableCaptchaMode = enableCaptchaMode;
    }

    public boolean isEnableFaceRecognition() {
        return enableFaceRecognition;
    }

    public void setEnableFaceRecognition(boolean enableFaceRecognition) {
        this.enableFaceRecognition = enableFaceRecognition;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (enableCaptchaMode ? 1 : 0));
        dest.writeByte((byte) (enableFaceRecognition ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "SACaptcha{"
                + "enableCaptchaMode=" + enableCaptchaMode
                + ", enableFaceRecognition=" + enableFaceRecognition
                + "}";
    }

    /**
     * Android uses this to rebuild instances from a parcel, e.g. from an intent extra; newArray
     * serves typed arrays of them.
     */
    public static final Creator<SACaptcha> CREATOR = new Creator<SACaptcha>() {
        @Override
        public SACaptcha createFromParcel(Parcel in) {
            return new SACaptcha(in);
        }

        @Override
        public SACaptcha[] newArray(int size) {
            return new SACaptcha[size];
        }
    };
}
