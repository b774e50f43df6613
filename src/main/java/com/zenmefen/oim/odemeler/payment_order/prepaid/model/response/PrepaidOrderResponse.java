/*
 * Holds the server's list of payment orders for a line, parsed by Gson. It is parcelled after
 * BaseModel's own fields, which the parent writes and reads first, followed by title, orderType
 * and the orders.
 */
package com.zenmefen.oim.odemeler.payment_order.prepaid.model.response;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.zenmefen.oim.models.BaseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The payment orders of a prepaid line: the screen's title, which kind of orders the line gives
 * (0 payment orders, 1 fixed-line package orders) and the orders.
 */
public class PrepaidOrderResponse extends BaseModel {

    @SerializedName("title")
    private String title;
    /**
     * Gson leaves this 0 when the key is absent, which the class comment reads as payment orders.
     */
    @SerializedName("orderType")
    private int orderType;
    /**
     * Initialised empty, so the parcel constructor has a list for readTypedList to add into.
     */
    @SerializedName("orders")
    private List<PrepaidOrder> orders = new ArrayList<>();

    protected PrepaidOrderResponse(Parcel in) {
        // The parent's fields come first in the parcel, matching super.writeToParcel below.
        super(in);
        title = in.readString();
        orderType = in.readInt();
        // Fills the list created by the field initializer, rebuilding each element with
        // PrepaidOrder's creator.
        in.readTypedList(orders, PrepaidOrder.CREATOR);
    }

    public String getTitle() {
        return title;
    }

    public int getOrderType() {
        return orderType;
    }

    public List<PrepaidOrder> getOrders() {
        return orders;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(title);
        dest.writeInt(orderType);
        dest.writeTypedList(orders);
    }

    public static final Creator<PrepaidOrderResponse> CREATOR = new Creator<PrepaidOrderResponse>() {
        @Override
        public PrepaidOrderResponse createFromParcel(Parcel in) {
            return new PrepaidOrderResponse(in);
        }

        @Override
        public PrepaidOrderResponse[] newArray(int size) {
            return new PrepaidOrderResponse[size];
        }
    };
}
