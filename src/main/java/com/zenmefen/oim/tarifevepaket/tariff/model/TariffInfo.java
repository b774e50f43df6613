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
