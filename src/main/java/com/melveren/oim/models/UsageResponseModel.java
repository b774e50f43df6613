package com.melveren.oim.models;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Usage screen response: the base and additional usage, the additional packages, the history and
 * the statistics.
 */
public class UsageResponseModel extends BaseResponse {
    @SerializedName("AdditionalPackageUsageInfoList")
    private List<UsageInfo> additionalPackageInfo;
    /**
     * BaseUsageInfo maps to aknInfo, and AdditionalUsageInfo maps to additionalAknInfo.
     */
    @SerializedName("BaseUsageInfo")
    private UsageInfo aknInfo;

    @SerializedName("AdditionalUsageInfo")
    private UsageInfo additionalAknInfo;

    @SerializedName("CurrentUsageTitle")
    private String currentUsageTitle;

    @SerializedName("ShowAddPackBtnOnUsage")
    private boolean addPackBtnVisibleOnUsage;

    /**
     * Reuses the CurrentUsage type from UsageHistoryResponseModel.
     */
    @SerializedName("CurrentUsage")
    private UsageHistoryResponseModel.CurrentUsage currentUsage;

    @SerializedName("UsageHistoryTitle")
    private String usageHistoryTitle;
    @SerializedName("UsageHistoryInfo")
    private String usageHistoryInfo;
    @SerializedName("UsageHistoryNotFoundMessage")
    private String usageHistoryNotFoundMessage;
    /**
     * History entries reuse UsageInfo.UsageDetail, so a change to that class also changes how
     * history is read.
     */
    @SerializedName("UsageHistory")
    private List<UsageInfo.UsageDetail> usageHistory;
    @SerializedName("UsageStatisticsInfo")
    private String usageStatisticsInfo;

    @SerializedName("UsageStatistics")
    private UsageStatistics usageStatistics;

    @SerializedName("UsageStatisticsTitle")
    private String usageStatisticsTitle;


    /**
     * additionalPackageInfo has a getter but no setter.
     */
    public UsageInfo getAdditionalAknInfo() {
        return additionalAknInfo;
    }

    public List<UsageInfo> getAdditionalPackageInfo() {
        return additionalPackageInfo;
    }

    public UsageInfo getAknInfo() {
        return aknInfo;
    }

    public UsageHistoryResponseModel.CurrentUsage getCurrentUsage() {
        return currentUsage;
    }

    public String getCurrentUsageTitle() {
        return currentUsageTitle;
    }

    public List<UsageInfo.UsageDetail> getUsageHistory() {
        return usageHistory;
    }

    public String getUsageHistoryInfo() {
        return usageHistoryInfo;
    }

    public String getUsageHistoryNotFoundMessage() {
        return usageHistoryNotFoundMessage;
    }

    public String getUsageHistoryTitle() {
        return usageHistoryTitle;
    }

    public boolean isAddPackBtnVisibleOnUsage() {
        return addPackBtnVisibleOnUsage;
    }

    public UsageStatistics getUsageStatistics() {
        return usageStatistics;
    }

    public String getUsageStatisticsInfo() {
        return usageStatisticsInfo;
    }

    public String getUsageStatisticsTitle() {
        return usageStatisticsTitle;
    }

    public void setAdditionalAknInfo(UsageInfo additionalAknInfo) {
        this.additionalAknInfo = additionalAknInfo;
    }


    public void setAknInfo(UsageInfo aknInfo) {
        this.aknInfo = aknInfo;
    }

    public void setCurrentUsage(UsageHistoryResponseModel.CurrentUsage currentUsage) {
        this.currentUsage = currentUsage;
    }

    public void setCurrentUsageTitle(String currentUsageTitle) {
        this.currentUsageTitle = currentUsageTitle;
    }

    public void setUsageHistory(List<UsageInfo.UsageDetail> usageHistory) {
        this.usageHistory = usageHistory;
    }

    public void setUsageHistoryInfo(String usageHistoryInfo) {
        this.usageHistoryInfo = usageHistoryInfo;
    }

    public void setUsageHistoryNotFoundMessage(String usageHistoryNotFoundMessage) {
        this.usageHistoryNotFoundMessage = usageHistoryNotFoundMessage;
    }


    public void setUsageHistoryTitle(String usageHistoryTitle) {
        this.usageHistoryTitle = usageHistoryTitle;
    }

    public void setUsageStatistics(UsageStatistics usageStatistics) {
        this.usageStatistics = usageStatistics;
    }

    public void setUsageStatisticsInfo(String usageStatisticsInfo) {
        this.usageStatisticsInfo = usageStatisticsInfo;
    }

    public void setUsageStatisticsTitle(String usageStatisticsTitle) {
        this.usageStatisticsTitle = usageStatisticsTitle;
    }

    /**
     * Statistics for the package. The limitless flag here is separate from the one on UsageInfo.
     */
    public static class UsageStatistics{
        @SerializedName("PackageTitle")
        private String packageTitle;
        @SerializedName("AverageDownload")
        private double averageDownload;
        @SerializedName("AverageDownloadTitle")
        private String averageDownloadTitle;
        @SerializedName("PackageQuota")
        private double packageQuota;
        @SerializedName("Limitless")
        private boolean limitless;

        public double getAverageDownload() {
            return averageDownload;
        }

        public String getAverageDownloadTitle() {
            return averageDownloadTitle;
        }

        public double getPackageQuota() {
            return packageQuota;
        }

        public String getPackageTitle() {
            return packageTitle;
        }

        public boolean isLimitless() {
            return limitless;
        }

        public void setAverageDownload(double averageDownload) {
            this.averageDownload = averageDownload;
        }

        public void setAverageDownloadTitle(String averageDownloadTitle) {
            this.averageDownloadTitle = averageDownloadTitle;
        }

        public void setLimitless(boolean limitless) {
            this.limitless = limitless;
        }

        public void setPackageQuota(double packageQuota) {
            this.packageQuota = packageQuota;
        }

        public void setPackageTitle(String packageTitle) {
            this.packageTitle = packageTitle;
        }
    }
}
