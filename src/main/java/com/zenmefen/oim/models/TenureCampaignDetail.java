package com.zenmefen.oim.models;

/**
 * Plain bean with no annotations, so JSON keys must equal the field names. A missing returnCode
 * reads as 0.
 */
public class TenureCampaignDetail {
    private int returnCode;
    private String message;
    private String detailTitle;
    private String detailMainText;
    private String detailButtonText;
    private String detailLiraText;
    private String detailTextTitle;
    private String detailText;

    public int getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getDetailTitle() {
        return detailTitle;
    }

    public void setDetailTitle(String detailTitle) {
        this.detailTitle = detailTitle;
    }

    public String getDetailMainText() {
        return detailMainText;
    }

    public void setDetailMainText(String detailMainText) {
        this.detailMainText = detailMainText;
    }

    public String getDetailButtonText() {
        return detailButtonText;
    }

    public void setDetailButtonText(String detailButtonText) {
        this.detailButtonText = detailButtonText;
    }

    public String getDetailLiraText() {
        return detailLiraText;
    }

    public void setDetailLiraText(String detailLiraText) {
        this.detailLiraText = detailLiraText;
    }

    public String getDetailTextTitle() {
        return detailTextTitle;
    }

    public void setDetailTextTitle(String detailTextTitle) {
        this.detailTextTitle = detailTextTitle;
    }

    public String getDetailText() {
        return detailText;
    }

    public void setDetailText(String detailText) {
        this.detailText = detailText;
    }
}
