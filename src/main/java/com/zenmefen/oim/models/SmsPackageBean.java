package com.zenmefen.oim.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

/**
 * SMS package entry, parcelable, with every field a string.
 */
public class SmsPackageBean implements Parcelable {
    @Expose
    private String active;
    @Expose
    private String displayServiceName;
    @Expose
    private String fuPackId;
    @Expose
    private String keyword;
    @Expose
    private String name;
    @Expose
    private String serviceName;
    @Expose
    private String snCode;
    @Expose
    private String technoCampID;

    /**
     * Public, unlike the other Parcel constructors here. Reads the eight strings in the same order
     * writeToParcel writes them; both sides must change together.
     */
    public SmsPackageBean(Parcel in) {
        active = in.readString();
        displayServiceName = in.readString();
        fuPackId = in.readString();
        keyword = in.readString();
        name = in.readString();
        serviceName = in.readString();
        snCode = in.readString();
        technoCampID = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild instances.
     */
    public static final Creator<SmsPackageBean> CREATOR = new Creator<SmsPackageBean>() {
        @Override
        public SmsPackageBean createFromParcel(Parcel in) {
            return new SmsPackageBean(in);
        }

        @Override
        public SmsPackageBean[] newArray(int size) {
            return new SmsPackageBean[size];
        }
    };

    public String getActive() {
        return active;
    }

    public void setActive(String active) {
        this.active = active;
    }

    public String getDisplayServiceName() {
        return displayServiceName;
    }

    public void setDisplayServiceName(String displayServiceName) {
        this.displayServiceName = displayServiceName;
    }

    public String getFuPackId() {
        return fuPackId;
    }

    public void setFuPackId(String fuPackId) {
        this.fuPackId = fuPackId;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getSnCode() {
        return snCode;
    }

    public void setSnCode(String snCode) {
        this.snCode = snCode;
    }

    public String getTechnoCampID() {
        return technoCampID;
    }

    public void setTechnoCampID(String technoCampID) {
        this.technoCampID = technoCampID;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order must match the Parcel constructor exactly, or values land in the wrong fields after
     * unparcelling.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(active);
        dest.writeString(displayServiceName);
        dest.writeString(fuPackId);
        dest.writeString(keyword);
        dest.writeString(name);
        dest.writeString(serviceName);
        dest.writeString(snCode);
        dest.writeString(technoCampID);
    }
}
