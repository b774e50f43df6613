package com.zenmefen.oim.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Response model filled from the JSON keys named in each SerializedName and passed between screens as a
 * Parcelable.
 */
public class NumaraDegisikligiObject implements Parcelable {

    @SerializedName(value = "returnCode")
    private int returnCode;
    @SerializedName(value = "message")
    private String message;
    @SerializedName(value = "summaryText")
    private String summaryText;
    @SerializedName(value = "infoText")
    private String infoText;
    @SerializedName(value = "numbers")
    private String[] numbers;
    @SerializedName(value = "actionText")
    private String actionText;

    public int getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSummaryText() {
        return summaryText;
    }

    public void setSummaryText(String summaryText) {
        this.summaryText = summaryText;
    }

    public String getInfoText() {
        return infoText;
    }

    public void setInfoText(String infoText) {
        this.infoText = infoText;
    }

    public String[] getNumbers() {
        return numbers;
    }

    public void setNumbers(String[] numbers) {
        this.numbers = numbers;
    }

    public String getActionText() {
        return actionText;
    }

    public void setActionText(String actionText) {
        this.actionText = actionText;
    }

    public NumaraDegisikligiObject() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Reordering or adding a field on
     * one side only shifts every later value.
     */
    protected NumaraDegisikligiObject(Parcel in) {
        returnCode = in.readInt();
        message = in.readString();
        summaryText = in.readString();
        infoText = in.readString();
        // If a null array was written, createStringArray returns null, so numbers can still be
        // null after unparcelling.
        numbers = in.createStringArray();
        actionText = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(returnCode);
        dest.writeString(message);
        dest.writeString(summaryText);
        dest.writeString(infoText);
        dest.writeStringArray(numbers);
        dest.writeString(actionText);
    }

    public static final Creator<NumaraDegisikligiObject> CREATOR =
            new Creator<NumaraDegisikligiObject>() {
        public NumaraDegisikligiObject createFromParcel(Parcel in) {
            return new NumaraDegisikligiObject(in);
        }

        public NumaraDegisikligiObject[] newArray(int size) {
            return new NumaraDegisikligiObject[size];
        }
    };
}
