/*
 * Holds the TL order offer as Gson parses it: a title and three lists, each initialised empty. It
 * is parcelled after BaseModel's fields as title, products, options and messages. The read order
 * in the constructor must match the write order in writeToParcel.
 */
package com.zenmefen.oim.odemeler.payment_order.prepaid.model.response;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.zenmefen.oim.models.BaseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * What a TL order offers: the amounts it can load, when it loads them (the options), and the texts
 * to confirm.
 */
public class TlOrderResponse extends BaseModel {

    @SerializedName("title")
    private String title;
    @SerializedName("products")
    private List<AvailableProduct> products = new ArrayList<>();
    /**
     * These are plain strings, so they travel through the string-list parcel calls rather than
     * through a creator.
     */
    @SerializedName("options")
    private List<String> options = new ArrayList<>();
    @SerializedName("messages")
    private List<MessagesInfo> messages = new ArrayList<>();

    protected TlOrderResponse(Parcel in) {
        super(in);
        title = in.readString();
        // The three lists are filled in place, and their initializers give each read a list to add
        // into.
        in.readTypedList(products, AvailableProduct.CREATOR);
        // readStringList adds the strings into the list passed in.
        in.readStringList(options);
        // Messages come last, after products and options, just as writeToParcel puts them.
        in.readTypedList(messages, MessagesInfo.CREATOR);
    }

    public String getTitle() {
        return title;
    }

    public List<AvailableProduct> getProducts() {
        return products;
    }

    public List<String> getOptions() {
        return options;
    }

    public List<MessagesInfo> getMessages() {
        return messages;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(title);
        dest.writeTypedList(products);
        dest.writeStringList(options);
        dest.writeTypedList(messages);
    }

    public static final Creator<TlOrderResponse> CREATOR = new Creator<TlOrderResponse>() {
        @Override
        public TlOrderResponse createFromParcel(Parcel in) {
            return new TlOrderResponse(in);
        }

        @Override
        public TlOrderResponse[] newArray(int size) {
            return new TlOrderResponse[size];
        }
    };
}
