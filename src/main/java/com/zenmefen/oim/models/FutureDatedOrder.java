package com.zenmefen.oim.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

import unnamed.DateFormats;

/**
 * Order record deserialized by Gson from the order list and passed between Android components as a
 * Parcelable.
 */
public class FutureDatedOrder implements Parcelable {

    @SerializedName("orderId")
    private String orderId;

    /**
     * The JSON key "orderType" is stored as detail, so renaming the field does not change the wire
     * format.
     */
    @SerializedName("orderType")
    private String detail;

    @SerializedName("orderChannel")
    private String channel;

    @SerializedName("orderCreationDate")
    private String creationDate;

    @SerializedName("orderDueDate")
    private String dueDate;

    /**
     * The key must match the server spelling exactly, "bussinessProcessId", or Gson leaves this
     * null.
     */
    @SerializedName("bussinessProcessId")
    private String businessProcessId;

    @SerializedName("status")
    private String state;

    @SerializedName("productOfferId")
    private String offerId;

    /**
     * Reads must follow the exact order of writeToParcel: offerId first, then orderId through
     * state.
     */
    protected FutureDatedOrder(Parcel in) {
        offerId = in.readString();
        orderId = in.readString();
        detail = in.readString();
        channel = in.readString();
        creationDate = in.readString();
        dueDate = in.readString();
        businessProcessId = in.readString();
        state = in.readString();
    }

    /**
     * Any field added here must be written and read at the same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(offerId);
        dest.writeString(orderId);
        dest.writeString(detail);
        dest.writeString(channel);
        dest.writeString(creationDate);
        dest.writeString(dueDate);
        dest.writeString(businessProcessId);
        dest.writeString(state);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FutureDatedOrder> CREATOR = new Creator<FutureDatedOrder>() {
        @Override
        public FutureDatedOrder createFromParcel(Parcel in) {
            return new FutureDatedOrder(in);
        }

        @Override
        public FutureDatedOrder[] newArray(int size) {
            return new FutureDatedOrder[size];
        }
    };

    public String getOfferId() {
        return offerId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getDetail() {
        return detail;
    }

    public String getChannel() {
        return channel;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public String getDueDate() {
        return dueDate;
    }

    public String getBusinessProcessId() {
        return businessProcessId;
    }

    public String getState() {
        return state;
    }

    /**
     * Parses dueDate with the shared dueDate format. Returns null when dueDate is null or does not
     * match, so callers must null-check.
     */
    public Date getFormattedDate() {
        try {
            return DateFormats.dueDate.parse(dueDate);
        } catch (Exception e) {
            return null;
        }
    }
}
