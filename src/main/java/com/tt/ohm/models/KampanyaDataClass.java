package com.tt.ohm.models;

import unnamed.JsonKey;

public class KampanyaDataClass {

    /**
     * active and the dates remain strings; parse them before comparing.
     */
    @JsonKey("active")
    private String active;

    @JsonKey("endDate")
    private String endDate;

    /**
     * Typed as Object, so its runtime shape depends on the JSON.
     */
    @JsonKey("image")
    private Object image;

    @JsonKey("kampanyaId")
    private String kampanyaId;

    @JsonKey("kampanyaLink")
    private String kampanyaLink;

    @JsonKey("kampanyaName")
    private String kampanyaName;

    @JsonKey("startDate")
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
