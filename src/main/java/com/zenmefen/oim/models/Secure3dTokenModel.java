/*
 * Adds to BaseModel the gateway's answer to a tokenization request and carries it between screens
 * as a Parcelable. The Parcel layout is BaseModel's fields followed by token, bankId and
 * approvalUrl, and the constructor and writeToParcel must keep that order.
 */
package com.zenmefen.oim.models;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

/**
 * The gateway's token for a card it accepted, the bank that approves it and the bank's 3-D Secure
 * page.
 */
public class Secure3dTokenModel extends BaseModel {

    @SerializedName("token")
    private String token;
    @SerializedName("bankId")
    private String bankId;
    @SerializedName("approvalUrl")
    private String approvalUrl;

    /**
     * super(in) reads the BaseModel part first, because writeToParcel writes it first.
     */
    protected Secure3dTokenModel(Parcel in) {
        super(in);
        token = in.readString();
        bankId = in.readString();
        approvalUrl = in.readString();
    }

    public String getToken() {
        return token;
    }

    public String getBankId() {
        return bankId;
    }

    public String getApprovalUrl() {
        return approvalUrl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep BaseModel first and then token, bankId and approvalUrl, so that the order matches
        // the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(token);
        dest.writeString(bankId);
        dest.writeString(approvalUrl);
    }

    /**
     * Android uses this CREATOR to rebuild the token answer as this subclass after it travels
     * between screens.
     */
    public static final Creator<Secure3dTokenModel> CREATOR = new Creator<Secure3dTokenModel>() {
        @Override
        public Secure3dTokenModel createFromParcel(Parcel in) {
            return new Secure3dTokenModel(in);
        }

        @Override
        public Secure3dTokenModel[] newArray(int size) {
            return new Secure3dTokenModel[size];
        }
    };
}
