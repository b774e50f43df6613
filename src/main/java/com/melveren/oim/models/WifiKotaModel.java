/*
 * Copies one Wi-Fi usage item into a model the package page reads, and turns its numbers into GB
 * texts. parseList maps a whole answer list item by item and keeps its order; the Parcel
 * constructor and writeToParcel let the model pass between screens. The no-argument constructor
 * leaves every text null and every number 0, so its remaining text reads 0 GB.
 */
package com.melveren.oim.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import unnamed.WifiUsageResponse;

/**
 * One Wi-Fi package's month as its page shows it (GB); the empty model stands for a page with no data yet.
 */
public class WifiKotaModel implements Parcelable {

    private String packageName;
    private String periodMonth;
    private String periodYear;
    private long quota;
    private long used;
    private long uploaded;
    private boolean buyVisible;

    public WifiKotaModel() {
    }

    /**
     * The item's values are taken as they are; no unit change is made, and the texts below append
     * GB to these numbers directly.
     */
    public WifiKotaModel(WifiUsageResponse.Item item) {
        packageName = item.packageName;
        periodMonth = item.month;
        periodYear = item.year;
        quota = item.quota;
        used = item.used;
        uploaded = item.uploaded;
        buyVisible = item.buyable;
    }

    /**
     * The list must not be null, since the loop reads it directly; an empty list gives an empty
     * result.
     */
    public static List<WifiKotaModel> parseList(List<WifiUsageResponse.Item> items) {
        List<WifiKotaModel> models = new ArrayList<>();
        for (WifiUsageResponse.Item item : items) {
            models.add(new WifiKotaModel(item));
        }
        return models;
    }

    public long getUsed() {
        return used;
    }

    /** What is left of the quota; nothing once it is used up. */
    public long getRemaining() {
        // Clamped at zero: with quota 50 and used 62 it gives 0, not -12.
        return Math.max(0, quota - used);
    }

    public String getUsedText() {
        return used + " GB";
    }

    public String getRemainingText() {
        return getRemaining() + " GB";
    }

    public String getQuotaText() {
        return quota + " GB";
    }

    public String getUploadText() {
        return uploaded + " GB";
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPeriodMonth() {
        return periodMonth;
    }

    public String getPeriodYear() {
        return periodYear;
    }

    public boolean isBuyVisible() {
        return buyVisible;
    }

    protected WifiKotaModel(Parcel in) {
        packageName = in.readString();
        periodMonth = in.readString();
        periodYear = in.readString();
        quota = in.readLong();
        used = in.readLong();
        uploaded = in.readLong();
        // The boolean crosses the Parcel as a byte, written as 1 or 0; on reading, any non-zero
        // byte counts as true.
        buyVisible = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeString(periodMonth);
        dest.writeString(periodYear);
        dest.writeLong(quota);
        dest.writeLong(used);
        dest.writeLong(uploaded);
        dest.writeByte((byte) (buyVisible ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WifiKotaModel> CREATOR = new Creator<WifiKotaModel>() {
        @Override
        public WifiKotaModel createFromParcel(Parcel in) {
            return new WifiKotaModel(in);
        }

        @Override
        public WifiKotaModel[] newArray(int size) {
            return new WifiKotaModel[size];
        }
    };
}
