package com.zenmefen.oim.models.callforwarding;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One selectable forwarding condition. The two strings are parcelled in the order conditionType,
 * then description, and the constructor below must read them in that same order.
 */
public class ForwardConditionListBean implements Parcelable {

    @SerializedName("conditionType")
    public String conditionType;
    @SerializedName("description")
    public String description;

    public ForwardConditionListBean() {
    }

    public String getConditionType() {
        return conditionType;
    }

    public String getDescription() {
        return description;
    }

    public void setConditionType(String conditionType) {
        this.conditionType = conditionType;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.conditionType);
        dest.writeString(this.description);
    }

    public ForwardConditionListBean(Parcel in) {
        this.conditionType = in.readString();
        this.description = in.readString();
    }

    public static final Creator<ForwardConditionListBean> CREATOR = new Creator<ForwardConditionListBean>() {
        @Override
        public ForwardConditionListBean createFromParcel(Parcel source) {
            return new ForwardConditionListBean(source);
        }

        @Override
        public ForwardConditionListBean[] newArray(int size) {
            return new ForwardConditionListBean[size];
        }
    };
}
