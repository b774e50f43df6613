package com.tt.ohm.models;

import com.google.gson.annotations.SerializedName;

/**
 * No code field; the outcome comes only from success and description.
 */
public class IthMaximumDateResponseV2 {

    @SerializedName("description")
    private String description;

    /**
     * Java name mDetail differs from the key "returnData"; reached through getDetail and
     * setDetail.
     */
    @SerializedName("returnData")
    private Detail mDetail;

    @SerializedName("success")
    private boolean success;

    /**
     * Non-static inner class; a deserializer needs the outer instance to build it.
     */
    public class Detail {
        @SerializedName("aciklama")
        private String aciklama;

        @SerializedName("kullanimDurumu")
        private String kullanimDurumu;

        @SerializedName("queryKey")
        private String queryKey;

        /**
         * Int, so a missing value reads as 0, indistinguishable from an actual zero.
         */
        @SerializedName("queryValue")
        private int queryValue;

        public String getAciklama() {
            return aciklama;
        }

        public String getKullanimDurumu() {
            return kullanimDurumu;
        }

        public String getQueryKey() {
            return queryKey;
        }

        public int getQueryValue() {
            return queryValue;
        }

        public void setAciklama(String aciklama) {
            this.aciklama = aciklama;
        }

        public void setKullanimDurumu(String kullanimDurumu) {
            this.kullanimDurumu = kullanimDurumu;
        }

        public void setQueryKey(String queryKey) {
            this.queryKey = queryKey;
        }

        public void setQueryValue(int queryValue) {
            this.queryValue = queryValue;
        }
    }

    public String getDescription() {
        return description;
    }

    /**
     * Null if the response had no "returnData".
     */
    public Detail getDetail() {
        return mDetail;
    }

    public boolean getSuccess() {
        return success;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDetail(Detail detail) {
        this.mDetail = detail;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
