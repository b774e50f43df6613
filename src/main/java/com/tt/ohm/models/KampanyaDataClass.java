package com.tt.ohm.models;

import com.google.gson.annotations.SerializedName;

public class KampanyaDataClass {

    /**
     * active and the dates remain strings; parse them before comparing.
     */
    @SerializedName("active")
    private String active;

    @SerializedName("endDate")
    private String endDate;

    /**
     * Typed as Object, so its runtime shape depends on the JSON.
     */
    @SerializedName("image")
    private Object image;

    @SerializedName("kampanyaId")
    private String kampanyaId;

    @SerializedName("kampanyaLink")
    private String kampanyaLink;

    @SerializedName("kampanyaName")
    private String kampanyaName;

    @SerializedName("startDate")
    private String startDate;

    public String getActive() {
        return active;
    }

    public String getEndDate() {
        return endDate;
    }

    /**
     * Callers must check the runtime type before casting.
     */
    public Object getImage() {
        return image;
    }

    public String getKampanyaId() {
        return kampanyaId;
    }

    public String getKampanyaLink() {
        return kampanyaLink;
    }

    public String getKampanyaName() {
        return kampanyaName;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setActive(String active) {
        this.active = active;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setImage(Object image) {
        this.image = image;
    }

    public void setKampanyaId(String kampanyaId) {
        this.kampanyaId = kampanyaId;
    }

    public void setKampanyaLink(String kampanyaLink) {
        this.kampanyaLink = kampanyaLink;
    }

    public void setKampanyaName(String kampanyaName) {
        this.kampanyaName = kampanyaName;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }
}
