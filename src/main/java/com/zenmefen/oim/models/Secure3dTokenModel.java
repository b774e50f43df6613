package com.zenmefen.oim.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The payment gateway's 3-D Secure token: the token, the bank that issued it and the page where the card
 * holder approves the payment.
 */
public class Secure3dTokenModel implements Parcelable {

    @SerializedName("token")
    private String token;
    @SerializedName("bankId")
    private String bankId;
    @SerializedName("approvalUrl")
    private String approvalUrl;

    public Secure3dTokenModel() {
    }

    protected Secure3dTokenModel(Parcel in) {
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
        dest.writeString(token);
        dest.writeString(bankId);
        dest.writeString(approvalUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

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
