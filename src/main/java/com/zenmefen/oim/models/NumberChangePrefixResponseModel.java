package com.zenmefen.oim.models;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Numara degisim prefix response modeli
 */
public class NumberChangePrefixResponseModel extends BaseModel {

    /**
     * Prefix listesi
     */
    @SerializedName("prefixList")
    public List<String> prefixList;

    /**
     * Aksiyon mesaji
     */
    @SerializedName("actionText")
    public String actionText;

    /**
     * Bilgi mesaji
     */
    @SerializedName("infoText")
    public String infoText;

    /**
     * ozet bilgi mesaji
     */
    @SerializedName("summaryText")
    public String summaryText;

    /**
     * Plain accessors; the texts are shown as the service returns them.
     */
    public String getActionText() {
        return actionText;
    }

    public String getInfoText() {
        return infoText;
    }

    public List<String> getPrefixList() {
        return prefixList;
    }

    public String getSummaryText() {
        return summaryText;
    }

    public void setActionText(String actionText) {
        this.actionText = actionText;
    }

    public void setInfoText(String infoText) {
        this.infoText = infoText;
    }

    /**
     * Replaces the list; a null list is stored as given.
     */
    public void setPrefixList(List<String> prefixList) {
        this.prefixList = prefixList;
    }

    public void setSummaryText(String summaryText) {
        this.summaryText = summaryText;
    }
}
