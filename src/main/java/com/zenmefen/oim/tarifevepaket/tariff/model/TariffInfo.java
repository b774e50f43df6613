package com.zenmefen.oim.tarifevepaket.tariff.model;

import unnamed.kv4;

/**
 * One tariff as described by the server; price and most other values stay strings exactly as
 * received, with no parsing here.
 */
public class TariffInfo {

    @kv4("changeText")
    private String changeText;

    @kv4("commitmentText")
    private String commitmentText;

    @kv4("content")
    private String content;

    @kv4("description")
    private String description;

    /**
     * Reads the "additionalDescription" key; the getter and setter use the name detail.
     */
    @kv4("additionalDescription")
    private String detail;

    /**
     * Reads "detailInfoUrl" and "agreementFormUrl" below; keep the annotated keys when renaming
     * these fields.
     */
    @kv4("detailInfoUrl")
    private String detailUrl;

    /**
     * The wire key is "tariffId" but it lands in an int, so a missing key leaves 0 rather than
     * null.
     */
    @kv4("tariffId")
    private int id;

    @kv4("price")
    private String price;

    @kv4("title")
    private String title;

    @kv4("agreementFormUrl")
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
