package com.melveren.oim.abonelik.subscriberandpackage;

import com.google.gson.annotations.SerializedName;

/**
 * Holds one name/value row with an optional info text; the link range inside that text is in
 * InfoTextFormat.
 */
public class SubscriptionAndPackagesInfoModel {

    @SerializedName("Name")
    private String key;

    @SerializedName("Value")
    private String value;

    @SerializedName("InfoText")
    private String infoValue;

    @SerializedName("InfoTextFormat")
    private InfoTextFormat infoTextFormat;

    public String getName() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public String getInfoText() {
        return infoValue;
    }

    public InfoTextFormat getInfoTextFormat() {
        return infoTextFormat;
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing
     * SubscriptionAndPackagesInfoModel instance.
     */
    public class InfoTextFormat{

        /**
         * startIndex and endIndex are plain ints and default to 0 when unset; nothing here checks
         * them against the length of the info text.
         */
        @SerializedName("StartIndex")
        private int startIndex;

        @SerializedName("EndIndex")
        private int endIndex;

        @SerializedName("Url")
        private String url;

        public int getEndIndex() {
            return endIndex;
        }

        public int getStartIndex() {
            return startIndex;
        }

        public String getUrl() {
            return url;
        }
    }
}
