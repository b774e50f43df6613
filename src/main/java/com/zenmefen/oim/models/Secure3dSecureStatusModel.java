/*
 * Adds to BaseModel the 3-D Secure decision for a card payment and the gateway data that goes with
 * it. Its header is a nested Parcelable. CreateTokenRequestModel reads the header's trackId and
 * the authorizeTotal from it to build the tokenization request. The Parcel constructor reads
 * BaseModel's fields first and then its own, so writeToParcel must write in that same order.
 */
package com.zenmefen.oim.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Whether a card payment goes through 3-D Secure, with the payment gateway's address, the pages the
 * bank returns to, the amount and the header that identifies the payment at the gateway.
 */
public class Secure3dSecureStatusModel extends BaseModel {

    @SerializedName("secure3DEnabled")
    private boolean secure3DEnabled;
    @SerializedName("pgwUrl")
    private String pgwUrl;
    @SerializedName("clientSuccessUrl")
    private String clientSuccessUrl;
    @SerializedName("clientFailUrl")
    private String clientFailUrl;
    @SerializedName("authorizeTotal")
    private String authorizeTotal;
    @SerializedName("header")
    private Header header;

    /**
     * super(in) must come first, because writeToParcel writes BaseModel's fields before these
     * ones.
     */
    protected Secure3dSecureStatusModel(Parcel in) {
        super(in);
        // The boolean travels as a byte: 1 when true and 0 when false, so any nonzero byte reads
        // back as true.
        secure3DEnabled = in.readByte() != 0;
        pgwUrl = in.readString();
        clientSuccessUrl = in.readString();
        clientFailUrl = in.readString();
        authorizeTotal = in.readString();
        // Header's class loader lets the Parcel find Header.CREATOR for the class name that
        // writeParcelable recorded. A null header is written as null and read back as null.
        header = in.readParcelable(Header.class.getClassLoader());
    }

    public boolean isSecure3DEnabled() {
        return secure3DEnabled;
    }

    public String getPgwUrl() {
        return pgwUrl;
    }

    public String getClientSuccessUrl() {
        return clientSuccessUrl;
    }

    public String getClientFailUrl() {
        return clientFailUrl;
    }

    public String getAuthorizeTotal() {
        return authorizeTotal;
    }

    public Header getHeader() {
        return header;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the BaseModel part first so the layout matches the constructor's super(in).
        super.writeToParcel(dest, flags);
        dest.writeByte((byte) (secure3DEnabled ? 1 : 0));
        dest.writeString(pgwUrl);
        dest.writeString(clientSuccessUrl);
        dest.writeString(clientFailUrl);
        dest.writeString(authorizeTotal);
        // writeParcelable records the Header class name before its fields so readParcelable can
        // rebuild it. A null header is allowed.
        dest.writeParcelable(header, flags);
    }

    /**
     * Android uses this CREATOR to rebuild the status as this subclass, so the gateway fields are
     * read after BaseModel's.
     */
    public static final Creator<Secure3dSecureStatusModel> CREATOR = new Creator<Secure3dSecureStatusModel>() {
        @Override
        public Secure3dSecureStatusModel createFromParcel(Parcel in) {
            return new Secure3dSecureStatusModel(in);
        }

        @Override
        public Secure3dSecureStatusModel[] newArray(int size) {
            return new Secure3dSecureStatusModel[size];
        }
    };

    /** The payment's identity at the gateway. */
    public static class Header implements Parcelable {
        @SerializedName("trackId")
        private String trackId;
        @SerializedName("clientCode")
        private String clientCode;
        @SerializedName("authToken")
        private String authToken;

        /**
         * Reads trackId, clientCode and authToken in the order that writeToParcel writes them.
         */
        protected Header(Parcel in) {
            trackId = in.readString();
            clientCode = in.readString();
            authToken = in.readString();
        }

        public String getTrackId() {
            return trackId;
        }

        public String getClientCode() {
            return clientCode;
        }

        public String getAuthToken() {
            return authToken;
        }

        /**
         * If this order changes without the constructor changing too, the values swap fields, for
         * example the auth token landing in clientCode.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(trackId);
            dest.writeString(clientCode);
            dest.writeString(authToken);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Header> CREATOR = new Creator<Header>() {
            @Override
            public Header createFromParcel(Parcel in) {
                return new Header(in);
            }

            @Override
            public Header[] newArray(int size) {
                return new Header[size];
            }
        };
    }
}
