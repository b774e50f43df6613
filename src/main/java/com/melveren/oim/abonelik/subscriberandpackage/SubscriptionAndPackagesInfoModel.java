package com.melveren.oim.abonelik.subscriberandpackage;

import unnamed.kv4;

/**
 * Holds one name/value row with an optional info text; the link range inside that text is in
 * InfoTextFormat.
 */
public class SubscriptionAndPackagesInfoModel {

    @kv4("Name")
    private String key;

    @kv4("Value")
    private String value;

    @kv4("InfoText")
    private String infoValue;

    @kv4("InfoTextFormat")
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
        @kv4("StartIndex")
        private int startIndex;

        @kv4("EndIndex")
        private int endIndex;

        @kv4("Url")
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
