/*
 * Gson fills returnCode and message from a reply. The same two strings also travel as a
 * Parcelable, written and read in the same order, so a response can be passed through intents or
 * arguments.
 */
package com.zenmefen.oim.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Common part of the mobile line's responses: {@code {"returnCode": "0", "message": "..."}}.
 * A return code of "0" means the call succeeded; any other code carries the reason in the message.
 */
public class BaseModel implements Parcelable {

    /**
     * Kind of an update notice (the "type" of an update detail).
     */
    public enum Type {
        /**
         * Each constant maps from the same uppercase string; Gson reads any other value as null.
         */
        @SerializedName("FORCE") FORCE,
        @SerializedName("OPTIONAL") OPTIONAL,
        @SerializedName("NONE") NONE
    }

    /**
     * Compared by string equality, so the code has to be exactly "0".
     */
    public static final String SUCCESS_CODE = "0";

    @SerializedName("returnCode")
    private String returnCode;

    @SerializedName("message")
    private String message;

    public BaseModel() {
    }

    /**
     * Reads in the order writeToParcel writes, returnCode then message; it is protected so that
     * subclasses can read these two first.
     */
    protected BaseModel(Parcel in) {
        returnCode = in.readString();
        message = in.readString();
    }

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Exact string match on "0": a null code, "00" or " 0" all count as failure.
     */
    public boolean isSuccessFull() {
        return SUCCESS_CODE.equals(returnCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(returnCode);
        dest.writeString(message);
    }

    /**
     * createFromParcel always returns a plain BaseModel built from the two strings.
     */
    public static final Creator<BaseModel> CREATOR = new Creator<BaseModel>() {
        @Override
        public BaseModel createFromParcel(Parcel in) {
            return new BaseModel(in);
        }

        @Override
        public BaseModel[] newArray(int size) {
            return new BaseModel[size];
        }
    };
}
