/*
 * Copies one QuotaResponse.QuotaItem into a model with no setters that quota screens can pass on
 * as a Parcelable; parseList does this for a whole answer. Two pairs of getters return the same
 * value under different names: getTotal and getPackageQuota give total, and getUsed and
 * getUsedQuota give used.
 */
package com.melveren.oim.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import unnamed.QuotaResponse;

/**
 * One month's quota as the quota pages show it (GB): the package's quota, the traffic used, the common
 * (shared) and extra quota, the upload.
 */
public class QuotaModel implements Parcelable {

    private String period;
    private double total;
    private double used;
    private double common;
    private double uploaded;
    private double extra;

    /**
     * Takes a snapshot of the item's six values; the item must not be null.
     */
    public QuotaModel(QuotaResponse.QuotaItem item) {
        period = item.period;
        total = item.total;
        used = item.used;
        common = item.common;
        uploaded = item.uploaded;
        extra = item.extra;
    }

    /**
     * Keeps the item order, one model per item. An empty list gives an empty list, and a null list
     * throws NullPointerException from the loop.
     */
    public static List<QuotaModel> parseList(List<QuotaResponse.QuotaItem> items) {
        List<QuotaModel> models = new ArrayList<>();
        for (QuotaResponse.QuotaItem item : items) {
            models.add(new QuotaModel(item));
        }
        return models;
    }

    public String getPeriod() {
        return period;
    }

    public double getTotal() {
        return total;
    }

    public double getPackageQuota() {
        return total;
    }

    public double getUsed() {
        return used;
    }

    public double getUsedQuota() {
        return used;
    }

    public double getCommon() {
        return common;
    }

    public double getUploaded() {
        return uploaded;
    }

    public double getExtraQuota() {
        return extra;
    }

    /**
     * Reads period and then the five doubles in the order writeToParcel writes them; changing one
     * side without the other shifts every later value.
     */
    protected QuotaModel(Parcel in) {
        period = in.readString();
        total = in.readDouble();
        used = in.readDouble();
        common = in.readDouble();
        uploaded = in.readDouble();
        extra = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(period);
        dest.writeDouble(total);
        dest.writeDouble(used);
        dest.writeDouble(common);
        dest.writeDouble(uploaded);
        dest.writeDouble(extra);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<QuotaModel> CREATOR = new Creator<QuotaModel>() {
        @Override
        public QuotaModel createFromParcel(Parcel in) {
            return new QuotaModel(in);
        }

        @Override
        public QuotaModel[] newArray(int size) {
            return new QuotaModel[size];
        }
    };
}
