/*
 * Holds one confirmation text for a TL order. Gson fills it from the id, title, message and
 * documentUrl keys, and it is parcelled as those four strings in that order.
 */
package com.zenmefen.oim.odemeler.payment_order.prepaid.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A text the customer confirms before a TL order is given; its message may name the chosen amount
 * (%s), and a document (a PDF form) may come with it.
 */
public class MessagesInfo implements Parcelable {

    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("message")
    private String message;
    /**
     * The link to the document that may come with the message; Gson leaves it null when the key is
     * missing.
     */
    @SerializedName("documentUrl")
    private String documentUrl;

    /**
     * Reads the four strings in the order writeToParcel writes them; a null string round-trips as
     * null.
     */
    protected MessagesInfo(Parcel in) {
        id = in.readString();
        title = in.readString();
        message = in.readString();
        documentUrl = in.readString();
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getDocumentUrl() {
        return documentUrl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(message);
        dest.writeString(documentUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel uses this creator, and so does TlOrderResponse's readTypedList, to rebuild each
     * message.
     */
    public static final Creator<MessagesInfo> CREATOR = new Creator<MessagesInfo>() {
        @Override
        public MessagesInfo createFromParcel(Parcel in) {
            return new MessagesInfo(in);
        }

        @Override
        public MessagesInfo[] newArray(int size) {
            return new MessagesInfo[size];
        }
    };
}
