package com.zenmefen.oim.models;

import com.google.gson.annotations.SerializedName;

public class CdrDetailVO {

    /**
     * Filled from the "tar1" key; rename the JSON key here, not the field, if the payload changes.
     */
    @SerializedName("tar1")
    private String date;
    /**
     * The "bnumber" key maps to number, the only field with a setter.
     */
    @SerializedName("bnumber")
    private String number;
    /**
     * Filled from the "tar2" key, read back through getTime.
     */
    @SerializedName("tar2")
    private String time;
    @SerializedName("snCode")
    private String snCode;
    @SerializedName("callTypeClassDesc")
    private String callTypeClassDesc;
    @SerializedName("busper")
    private String busper;
    @SerializedName("totalCount")
    private String totalCount;
    @SerializedName("dataVolume")
    private String dataVolume;
    @SerializedName("uplinkVolume")
    private String uplinkVolume;
    @SerializedName("downlinkVolume")
    private String downlinkVolume;
    @SerializedName("ratedVolume")
    private String ratedVolume;
    @SerializedName("country")
    private String country;
    @SerializedName("callRate")
    private String callRate;
    @SerializedName("type")
    private String type;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getBusper() {
        return busper;
    }

    public String getCallRate() {
        return callRate;
    }

    public String getCallTypeClassDesc() {
        return callTypeClassDesc;
    }

    public String getCountry() {
        return country;
    }

    public String getDataVolume() {
        return dataVolume;
    }

    public String getDownlinkVolume() {
        return downlinkVolume;
    }

    public String getRatedVolume() {
        return ratedVolume;
    }

    public String getSnCode() {
        return snCode;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public String getUplinkVolume() {
        return uplinkVolume;
    }

    public String getType() {
        return type;
    }
}
