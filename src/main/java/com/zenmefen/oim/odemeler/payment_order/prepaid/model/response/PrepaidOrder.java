/*
 * Holds one orderable item as Gson fills it from the server: ids, product, money fields kept as
 * strings, the confirm text and an active flag. It is parcelled as ten strings followed by one
 * byte for active. BuyFiksFragment lists only orders whose active flag is false, and it reads the
 * confirm text and the order fields back when it gives one.
 */
package com.zenmefen.oim.odemeler.payment_order.prepaid.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A payment order a prepaid line can give (a TL order or a package order), or a fixed-line package
 * order: its product, amount and period, whether it is given, and the text shown before it is
 * confirmed.
 */
public class PrepaidOrder implements Parcelable {

    /**
     * isTlOrder compares against this constant; any other type, or a null type, counts as not TL.
     */
    public static final String TYPE_TL = "TL";

    @SerializedName("orderId")
    private String orderId;
    @SerializedName("type")
    private String type;
    @SerializedName("productCode")
    private String productCode;
    @SerializedName("productName")
    private String productName;
    @SerializedName("amount")
    private String amount;
    @SerializedName("currency")
    private String currency;
    @SerializedName("period")
    private String period;
    @SerializedName("paymentDate")
    private String paymentDate;
    @SerializedName("description")
    private String description;
    @SerializedName("confirmMessage")
    private String confirmMessage;
    /**
     * Gson leaves this false when the key is missing, so such an order is listed as not yet given.
     */
    @SerializedName("active")
    private boolean active;

    protected PrepaidOrder(Parcel in) {
        orderId = in.readString();
        type = in.readString();
        productCode = in.readString();
        productName = in.readString();
        amount = in.readString();
        currency = in.readString();
        period = in.readString();
        paymentDate = in.readString();
        description = in.readString();
        confirmMessage = in.readString();
        // The boolean is stored as one byte; any nonzero byte reads as true, matching the 1 or 0
        // written below.
        active = in.readByte() != 0;
    }

    public String getOrderId() {
        return orderId;
    }

    /**
     * The constant is the receiver, so a null type gives false instead of throwing.
     */
    public boolean isTlOrder() {
        return TYPE_TL.equals(type);
    }

    public String getProductCode() {
        return productCode;
    }

    /** The product's code under the name the fixed-line orders use. */
    public String getProductId() {
        return productCode;
    }

    public String getProductName() {
        return productName;
    }

    public String getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }

    public String getPeriod() {
        return period;
    }

    public String getPaymentDate() {
        return paymentDate;
    }

    public String getDescription() {
        return description;
    }

    public String getConfirmMessage() {
        return confirmMessage;
    }

    /**
     * Returns the same confirmMessage as getConfirmMessage; BuyFiksFragment calls this one.
     */
    public String getConfirmationMessage() {
        return confirmMessage;
    }

    public boolean isActive() {
        return active;
    }

    /**
     * Field order must match the parcel constructor above. A new field has to be added at the same
     * position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderId);
        dest.writeString(type);
        dest.writeString(productCode);
        dest.writeString(productName);
        dest.writeString(amount);
        dest.writeString(currency);
        dest.writeString(period);
        dest.writeString(paymentDate);
        dest.writeString(description);
        dest.writeString(confirmMessage);
        dest.writeByte((byte) (active ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * PrepaidOrderResponse reads its list of orders through this creator.
     */
    public static final Creator<PrepaidOrder> CREATOR = new Creator<PrepaidOrder>() {
        @Override
        public PrepaidOrder createFromParcel(Parcel in) {
            return new PrepaidOrder(in);
        }

        @Override
        public PrepaidOrder[] newArray(int size) {
            return new PrepaidOrder[size];
        }
    };
}
