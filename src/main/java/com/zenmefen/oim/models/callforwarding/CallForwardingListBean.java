package com.zenmefen.oim.models.callforwarding;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class CallForwardingListBean implements Parcelable {

    @SerializedName("forwardType")
    public String forwardType;
    @SerializedName("forwardCondition")
    public String forwardCondition;
    @SerializedName("telephoneNumber")
    public String telephoneNumber;
    @SerializedName("infoText")
    public String infoText;
    @SerializedName("infoText2")
    public String infoText2;
    /**
     * This is a primitive, so it is false when the JSON omits it.
     */
    @SerializedName("forwardingActive")
    public boolean forwardingActive;
    @SerializedName("forwardConditionList")
    public List<ForwardConditionListBean> forwardConditionList;


    public CallForwardingListBean() {
    }

    public String getForwardCondition() {
        return forwardCondition;
    }

    public List<ForwardConditionListBean> getForwardConditionList() {
        return forwardConditionList;
    }

    public String getForwardType() {

        return forwardType;
    }

    public String getInfoText() {
        return infoText;
    }

    public String getInfoText2() {
        return infoText2;
    }

    public String getTelephoneNumber() {
        return telephoneNumber;
    }

    public boolean isForwardingActive() {
        return forwardingActive;
    }

    public void setForwardCondition(String forwardCondition) {
        this.forwardCondition = forwardCondition;
    }

    public void setForwardConditionList(List<ForwardConditionListBean> forwardConditionList) {
        this.forwardConditionList = forwardConditionList;
    }

    public void setForwardType(String forwardType) {
        this.forwardType = forwardType;
    }

    public void setForwardingActive(boolean forwardingActive) {
        this.forwardingActive = forwardingActive;
    }

    public void setInfoText(String infoText) {
        this.infoText = infoText;
    }

    public void setInfoText2(String infoText2) {
        this.infoText2 = infoText2;
    }

    public void setTelephoneNumber(String telephoneNumber) {
        this.telephoneNumber = telephoneNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor exactly: five strings, one byte, then
        // the list. Adding a field means changing both places in the same position.
        dest.writeString(this.forwardType);
        dest.writeString(this.forwardCondition);
        dest.writeString(this.telephoneNumber);
        dest.writeString(this.infoText);
        dest.writeString(this.infoText2);
        // Parcel has no boolean writer here, so the flag is stored as the byte 1 or 0.
        dest.writeByte(this.forwardingActive ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.forwardConditionList);
    }

    public CallForwardingListBean(Parcel in) {
        this.forwardType = in.readString();
        this.forwardCondition = in.readString();
        this.telephoneNumber = in.readString();
        this.infoText = in.readString();
        this.infoText2 = in.readString();
        // Any non-zero byte reads back as true.
        this.forwardingActive = in.readByte() != 0;
        // createTypedArrayList returns null if a null list was written, so the field keeps its
        // null after a round trip.
        this.forwardConditionList = in.createTypedArrayList(ForwardConditionListBean.CREATOR);
    }

    public static final Creator<CallForwardingListBean> CREATOR = new Creator<CallForwardingListBean>() {
        @Override
        public CallForwardingListBean createFromParcel(Parcel source) {
            return new CallForwardingListBean(source);
        }

        @Override
        public CallForwardingListBean[] newArray(int size) {
            return new CallForwardingListBean[size];
        }
    };
}
