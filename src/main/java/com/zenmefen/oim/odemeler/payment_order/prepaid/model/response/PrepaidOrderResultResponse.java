/*
 * Holds the server's reply to giving or cancelling a payment order: two strings on top of
 * BaseModel, parcelled after the parent's own fields.
 */
package com.zenmefen.oim.odemeler.payment_order.prepaid.model.response;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.zenmefen.oim.models.BaseModel;

/**
 * The outcome of a given or cancelled payment order: its title and description.
 */
public class PrepaidOrderResultResponse extends BaseModel {

    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;

    protected PrepaidOrderResultResponse(Parcel in) {
        // super runs first, mirroring writeToParcel, so title and description are read from where
        // they were written.
        super(in);
        title = in.readString();
        description = in.readString();
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(title);
        dest.writeString(description);
    }

    /**
     * Android rebuilds the reply through this creator when it is read from a Parcel.
     */
    public static final Creator<PrepaidOrderResultResponse> CREATOR = new Creator<PrepaidOrderResultResponse>() {
        @Override
        public PrepaidOrderResultResponse createFromParcel(Parcel in) {
            return new PrepaidOrderResultResponse(in);
        }

        @Override
        public PrepaidOrderResultResponse[] newArray(int size) {
            return new PrepaidOrderResultResponse[size];
        }
    };
}
