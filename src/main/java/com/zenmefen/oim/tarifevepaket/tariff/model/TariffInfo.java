package com.zenmefen.oim.tarifevepaket.tariff.model;

import com.google.gson.annotations.SerializedName;

/**
 * One tariff as described by the server; price and most other values stay strings exactly as
 * received, with no parsing here.
 */
public class TariffInfo {

    @SerializedName("changeText")
    private String changeText;

    @SerializedName("commitmentText")
    private String commitmentText;

    @SerializedName("content")
    private String content;

    @SerializedName("description")
    private String description;

    /**
     * Reads the "additionalDescription" key; the getter and setter use the name detail.
     */
    @SerializedName("additionalDescription")
    private String detail;

    /**
     * Reads "detailInfoUrl" and "agreementFormUrl" below; keep the annotated keys when renaming
     * these fields.
     */
    @SerializedName("detailInfoUrl")
    private String detailUrl;

    /**
     * The wire key is "tariffId" but it lands in an int, so a missing key leaves 0 rather than
     * null.
     */
    @SerializedName("tariffId")
    private int id;

    @SerializedName("price")
    private String price;

    @SerializedName("title")
    private String title;

    @SerializedName("agreementFormUrl")
    private String agreementForm;

    public String getChangeText() {
        return changeText;
    }

    public String getCommitmentText() {
        return commitmentText;
    }

    public String getContent() {
        return content;
    }

    public String getDescription() {
        return description;
    }

    public String getDetail() {
        return detail;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public int getId() {
        return id;
    }

    public String getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    public String getAgreementForm() {
        return agreementForm;
    }

    /**
     * The same values under the names the tariff screens use: the title is the tariff's name, the
     * description its subtitle, the content its quota, the additional description its details, the
     * change text its fee, the commitment text its note and the id its code.
     */
    public String getName() {
        return title;
    }

    public String getSubtitle() {
        return description;
    }

    public String getQuota() {
        return content;
    }

    public String getDetails() {
        return detail;
    }

    public String getFee() {
        return changeText;
    }

    public String getNote() {
        return commitmentText;
    }

    public String getCode() {
        return String.valueOf(id);
    }

    public String getTariffId() {
        return String.valueOf(id);
    }

    /**
     * The question asked before changing to the tariff; none here, so the screens ask with the name.
     */
    public String getDisplayName() {
        return null;
    }

    public void setAgreementForm(String agreementForm) {
        this.agreementForm = agreementForm;
    }

    public void setChangeText(String changeText) {
        this.changeText = changeText;
    }

    public void setCommitmentText(String commitmentText) {
        this.commitmentText = commitmentText;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
