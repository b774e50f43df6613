/*
 * Mutable speech options for a video capture, built with defaults, changed through setters and
 * passed between components as a Parcelable. The three flags travel as single bytes, the resource
 * id as an int, pitch and rate as floats and the sentence as a string. Both the write side and the
 * read side handle them in declaration order. The flags are independent of each other: nothing
 * here stops enableTTS and customTTS from being set at the same time.
 */
package com.cylatec.samobilecapture.utility;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reading the sentence of a video capture aloud: by text to speech (pitch, rate) or with a sound resource of the app.
 */
public class SATTSParams implements Parcelable {

    /**
     * The boolean fields have no initializer and start false, while pitch and speechRate start at
     * 1.
     */
    private boolean enableTTS;
    private boolean customTTS;
    /**
     * A resource id held as a plain int, 0 until set. It is parcelled as is and never resolved
     * here.
     */
    private int customTTSResource;
    private float pitch = 1f;
    private float speechRate = 1f;
    private String ttsSentence;
    private boolean enableCustomTTSOnDefaultTTSFailure;

    public SATTSParams() {
    }

    /**
     * Reads in the write order: two flag bytes, the int, two floats, the string, then the last
     * flag byte. Any non-zero byte means true.
     */
    protected SATTSParams(Parcel in) {
        enableTTS = in.readByte() != 0;
        customTTS = in.readByte() != 0;
        customTTSResource = in.readInt();
        pitch = in.readFloat();
        speechRate = in.readFloat();
        ttsSentence = in.readString();
        enableCustomTTSOnDefaultTTSFailure = in.readByte() != 0;
    }

    public boolean isEnableTTS() {
        return enableTTS;
    }

    public void setEnableTTS(boolean enableTTS) {
        this.enableTTS = enableTTS;
    }

    public boolean isCustomTTS() {
        return customTTS;
    }

    public void setCustomTTS(boolean customTTS) {
        this.customTTS = customTTS;
    }

    public int getCustomTTSResource() {
        return customTTSResource;
    }

    public void setCustomTTSResource(int customTTSResource) {
        this.customTTSResource = customTTSResource;
    }

    public float getPitch() {
        return pitch;
    }

    /**
     * Stored without any range check, so any float, including 0 or a negative value, is kept and
     * parcelled.
     */
    public void setPitch(float pitch) {
        this.pitch = pitch;
    }

    public float getSpeechRate() {
        return speechRate;
    }

    public void setSpeechRate(float speechRate) {
        this.speechRate = speechRate;
    }

    public String getTtsSentence() {
        return ttsSentence;
    }

    public void setTtsSentence(String ttsSentence) {
        this.ttsSentence = ttsSentence;
    }

    public boolean isEnableCustomTTSOnDefaultTTSFailure() {
        return enableCustomTTSOnDefaultTTSFailure;
    }

    public void setEnableCustomTTSOnDefaultTTSFailure(boolean enableCustomTTSOnDefaultTTSFailure) {
        this.enableCustomTTSOnDefaultTTSFailure = enableCustomTTSOnDefaultTTSFailure;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (enableTTS ? 1 : 0));
        dest.writeByte((byte) (customTTS ? 1 : 0));
        dest.writeInt(customTTSResource);
        dest.writeFloat(pitch);
        dest.writeFloat(speechRate);
        dest.writeString(ttsSentence);
        // The last flag is written after the sentence, so the Parcel constructor must also read it
        // last.
        dest.writeByte((byte) (enableCustomTTSOnDefaultTTSFailure ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "SATTSParams{"
                + "enableTTS=" + enableTTS
                + ", customTTS=" + customTTS
                + ", customTTSResource=" + customTTSResource
                + ", pitch=" + pitch
                + ", speechRate=" + speechRate
                + ", ttsSentence=" + ttsSentence
                + ", enableCustomTTSOnDefaultTTSFailure=" + enableCustomTTSOnDefaultTTSFailure
                + "}";
    }

    /**
     * CREATOR rebuilds the params by passing the Parcel to the protected constructor; newArray
     * only allocates an empty array.
     */
    public static final Creator<SATTSParams> CREATOR = new Creator<SATTSParams>() {
        @Override
        public SATTSParams createFromParcel(Parcel in) {
            return new SATTSParams(in);
        }

        @Override
        public SATTSParams[] newArray(int size) {
            return new SATTSParams[size];
        }
    };
}
