/*
 * Holds one bill, either parsed by Gson through the field names or built by hand from an org.json
 * object, and carries it between screens as a Parcelable. secili is the only value with a setter.
 * The JSON constructor never reads it, so a bill built there starts at 0. Parcelling keeps secili,
 * so a selection survives being passed on.
 */
package com.melveren.oim.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

/**
 * One unpaid bill of a home-internet subscription: {"adslNo", "faturaNo", "hesapNo", "tutar"
 * (kuruş), "sonOdemeTarihi" and "faturaTarihi" (yyyyMMdd), "tarih" (period, yyyyMM),
 * "odemeDurumu" (see unnamed.BillStatus), "tip", "ad"}. "secili" is 1 while the bill is chosen for
 * payment.
 */
public class FaturaBilgi implements Parcelable {

    @SerializedName("adslNo")
    protected String adslNo;

    @SerializedName("faturaNo")
    protected String faturaNo;

    @SerializedName("hesapNo")
    protected String hesapNo;

    /**
     * Kept as the service's string of kuruş; 12550, for example, is 125.50.
     */
    @SerializedName("tutar")
    protected String tutar;

    @SerializedName("sonOdemeTarihi")
    protected String sonOdemeTarihi;

    @SerializedName("faturaTarihi")
    protected String faturaTarihi;

    @SerializedName("tarih")
    protected String tarih;

    @SerializedName("odemeDurumu")
    protected String odemeDurumu;

    @SerializedName("tip")
    protected String tip;

    @SerializedName("ad")
    protected String ad;

    protected int secili;

    public FaturaBilgi() {
    }

    /**
     * optString gives an empty string for a missing key, so a bill built here has "" where a
     * Gson-built bill has null; secili stays 0.
     */
    public FaturaBilgi(JSONObject json) {
        adslNo = json.optString("adslNo");
        faturaNo = json.optString("faturaNo");
        hesapNo = json.optString("hesapNo");
        tutar = json.optString("tutar");
        sonOdemeTarihi = json.optString("sonOdemeTarihi");
        faturaTarihi = json.optString("faturaTarihi");
        tarih = json.optString("tarih");
        odemeDurumu = json.optString("odemeDurumu");
        tip = json.optString("tip");
        ad = json.optString("ad");
    }

    protected FaturaBilgi(Parcel in) {
        adslNo = in.readString();
        faturaNo = in.readString();
        hesapNo = in.readString();
        tutar = in.readString();
        sonOdemeTarihi = in.readString();
        faturaTarihi = in.readString();
        tarih = in.readString();
        odemeDurumu = in.readString();
        tip = in.readString();
        ad = in.readString();
        // secili comes last, an int after the ten strings, matching writeToParcel.
        secili = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(adslNo);
        out.writeString(faturaNo);
        out.writeString(hesapNo);
        out.writeString(tutar);
        out.writeString(sonOdemeTarihi);
        out.writeString(faturaTarihi);
        out.writeString(tarih);
        out.writeString(odemeDurumu);
        out.writeString(tip);
        out.writeString(ad);
        // The order here must match the Parcel constructor: ten strings from adslNo to ad, then
        // secili.
        out.writeInt(secili);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FaturaBilgi> CREATOR = new Creator<FaturaBilgi>() {
        @Override
        public FaturaBilgi createFromParcel(Parcel in) {
            return new FaturaBilgi(in);
        }

        @Override
        public FaturaBilgi[] newArray(int size) {
            return new FaturaBilgi[size];
        }
    };

    public String getAdslNo() {
        return adslNo;
    }

    public String getFaturaNo() {
        return faturaNo;
    }

    public String getHesapNo() {
        return hesapNo;
    }

    public String getTutar() {
        return tutar;
    }

    public String getSonOdemeTarihi() {
        return sonOdemeTarihi;
    }

    public String getFaturaTarihi() {
        return faturaTarihi;
    }

    public String getTarih() {
        return tarih;
    }

    public String getOdemeDurumu() {
        return odemeDurumu;
    }

    public String getTip() {
        return tip;
    }

    public String getAd() {
        return ad;
    }

    public int getSecili() {
        return secili;
    }

    /**
     * Example: after setSecili(1) the bill counts as chosen, and that mark goes with the bill
     * through a Parcel.
     */
    public void setSecili(int secili) {
        this.secili = secili;
    }
}
