package com.melveren.oim.models;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Usage for one package. The field names differ from the keys; for example, ShowAddPackBtn maps to
 * additionalUsageVisible.
 */
public class UsageInfo {

    /**
     * Public, unlike the other fields, yet it also has a getter.
     */
    @SerializedName("QuotaBaremInfo")
    public QuotaBaremInfo quotaBaremInfo;
    @SerializedName("InfoText")
    private String infoText;
    @SerializedName("PackageType")
    private String packageType;
    /**
     * When this is false, the button for adding a package is expected to stay hidden.
     */
    @SerializedName("ShowAddPackBtn")
    private boolean additionalUsageVisible;
    @SerializedName("CurrentDownloadSpeed")
    private String speedInfo;
    @SerializedName("InfoTextFormat")
    private InfoTextFormat infoTextFormat;
    @SerializedName("UsageDetail")
    private UsageDetail usageDetail;
    @SerializedName("Limitless")
    private boolean limitless;

    public String getInfoText() {
        return infoText;
    }

    public String getPackageType() {
        return packageType;
    }

    public QuotaBaremInfo getQuotaBaremInfo() {
        return quotaBaremInfo;
    }

    public String getSpeedInfo() {
        return speedInfo;
    }

    public InfoTextFormat getInfoTextFormat() {
        return infoTextFormat;
    }

    public boolean isAdditionalUsageVisible() {
        return additionalUsageVisible;
    }

    public void setAdditionalUsageVisible(boolean additionalUsageVisible) {
        this.additionalUsageVisible = additionalUsageVisible;
    }

    public void setInfoText(String infoText) {
        this.infoText = infoText;
    }

    public void setSpeedInfo(String speedInfo) {
        this.speedInfo = speedInfo;
    }

    public void setInfoTextFormat(InfoTextFormat infoTextFormat) {
        this.infoTextFormat = infoTextFormat;
    }

    public UsageDetail getUsageDetail() {
        return usageDetail;
    }

    public void setUsageDetail(UsageDetail usageDetail) {
        this.usageDetail = usageDetail;
    }

    public boolean isLimitless() {
        return limitless;
    }

    public void setLimitless(boolean limitless) {
        this.limitless = limitless;
    }

    /**
     * Marks the span of infoText that links to url. The indices are not checked against the text
     * length.
     */
    public static class InfoTextFormat {
        @SerializedName("EndIndex")

        private int endIndex;
        @SerializedName("Url")
        private String url;
        @SerializedName("StartIndex")
        private int startIndex;

        public int getEndIndex() {
            return endIndex;
        }

        public int getStartIndex() {
            return startIndex;
        }

        public String getUrl() {
            return url;
        }

        public void setEndIndex(int endIndex) {
            this.endIndex = endIndex;
        }

        public void setStartIndex(int startIndex) {
            this.startIndex = startIndex;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Numeric usage values as doubles. No relation such as used plus remaining equals total is
     * enforced.
     */
    public static class UsageDetail {
        @SerializedName("Used")
        private double used;
        @SerializedName("TotalDownload")
        private double totalDownload;
        @SerializedName("Total")
        private double total;
        @SerializedName("Remaining")
        private double remaining;
        @SerializedName("TotalUpload")
        private double totalUpload;
        /**
         * The key is Title, but it maps to packageInfo.
         */
        @SerializedName("Title")
        private String packageInfo;

        public double getUsed() {
            return used;
        }

        public double getRemaining() {
            return remaining;
        }

        public double getTotal() {
            return total;
        }

        public double getTotalDownload() {
            return totalDownload;
        }

        public double getTotalUpload() {
            return totalUpload;
        }

        public void setRemaining(double remaining) {
            this.remaining = remaining;
        }

        public void setUsed(double used) {
            this.used = used;
        }

        public void setTotal(double total) {
            this.total = total;
        }

        public void setTotalDownload(double totalDownload) {
            this.totalDownload = totalDownload;
        }

        public void setTotalUpload(double totalUpload) {
            this.totalUpload = totalUpload;
        }

        public String getPackageInfo() {
            return packageInfo;
        }

        public void setPackageInfo(String packageInfo) {
            this.packageInfo = packageInfo;
        }
    }

    /**
     * Inner class that is not static, unlike its siblings, so it needs an enclosing UsageInfo
     * instance.
     */
    public class QuotaBaremInfo {
        @SerializedName("BaremTextList")
        private List<String> baremTextList;
        @SerializedName("UsageRate")
        private double usageRate;

        public List<String> getBaremTextList() {
            return baremTextList;
        }

        public double getUsageRate() {
            return usageRate;
        }

        public void setBaremTextList(List<String> baremTextList) {
            this.baremTextList = baremTextList;
        }

        public void setUsageRate(double usageRate) {
            this.usageRate = usageRate;
        }
    }


}
