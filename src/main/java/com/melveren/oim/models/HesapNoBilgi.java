package com.melveren.oim.models;

import org.json.JSONObject;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

/**
 * Account entry built from one JSON object in the hesapNoBilgi array. Every field is read with an
 * opt call, so a missing key leaves an empty string rather than throwing.
 */
public class HesapNoBilgi {

    /**
     * A null argument throws NullPointerException at the first opt call.
     */
    public HesapNoBilgi(JSONObject TalimatHesapJson) {

        setTalimatHesapId(TalimatHesapJson.optString("TalimatHesapId"));
        setAdSoyad(TalimatHesapJson.optString("adSoyad"));
        // The nested key read here is "faturaBilgiDizi", matching the field's JSON key.
        // When the key is absent, FaturaBilgiDizi receives null from
        // optJSONObject.
        setFaturaBilgiDizi(new FaturaBilgiDizi(TalimatHesapJson.optJSONObject("faturaBilgiDizi")));
        setHesapNo(TalimatHesapJson.optString("hesapNo"));
        setIsAvailableForFastPay(TalimatHesapJson.optString("isAvailableForFastPay"));
        setIsAvailableForOrderActivation(TalimatHesapJson.optString("isAvailableForOrderActivation"));
        setRc(TalimatHesapJson.optString("rc"));
        // The value is stored as the string form of whatever JSON sits under this key, so an array
        // arrives here as text, not as a list.
        setSavedCCInfoArray(TalimatHesapJson.optString("savedCCInfoArray"));
        setTalimatCevapKodu(TalimatHesapJson.optString("talimatCevapKodu"));
    }

    @Expose
    @SerializedName("TalimatHesapId")
    private String TalimatHesapId;
    @Expose
    @SerializedName("adSoyad")
    private String adSoyad;
    @Expose
    @SerializedName("faturaBilgiDizi")
    private FaturaBilgiDizi faturaBilgiDizi;
    @Expose
    @SerializedName("hesapNo")
    private String hesapNo;
    @Expose
    @SerializedName("isAvailableForFastPay")
    private String isAvailableForFastPay;
    @Expose
    @SerializedName("isAvailableForOrderActivation")
    private String isAvailableForOrderActivation;
    @Expose
    @SerializedName("rc")
    private String rc;
    @Expose
    @SerializedName("savedCCInfoArray")
    private Object savedCCInfoArray;
    @Expose
    @SerializedName("talimatCevapKodu")
    private String talimatCevapKodu;

    public String getAdSoyad() {
        return adSoyad;
    }

    public FaturaBilgiDizi getFaturaBilgiDizi() {
        return faturaBilgiDizi;
    }

    public String getHesapNo() {
        return hesapNo;
    }

    public String getIsAvailableForFastPay() {
        return isAvailableForFastPay;
    }

    public String getIsAvailableForOrderActivation() {
        return isAvailableForOrderActivation;
    }

    public String getRc() {
        return rc;
    }

    public Object getSavedCCInfoArray() {
        return savedCCInfoArray;
    }

    public String getTalimatCevapKodu() {
        return talimatCevapKodu;
    }

    public String getTalimatHesapId() {
        return TalimatHesapId;
    }

    public void setAdSoyad(String adSoyad) {
        this.adSoyad = adSoyad;
    }

    public void setFaturaBilgiDizi(FaturaBilgiDizi faturaBilgiDizi) {
        this.faturaBilgiDizi = faturaBilgiDizi;
    }

    public void setHesapNo(String hesapNo) {
        this.hesapNo = hesapNo;
    }

    public void setIsAvailableForFastPay(String isAvailableForFastPay) {
        this.isAvailableForFastPay = isAvailableForFastPay;
    }

    public void setIsAvailableForOrderActivation(String isAvailableForOrderActivation) {
        this.isAvailableForOrderActivation = isAvailableForOrderActivation;
    }

    public void setRc(String rc) {
        this.rc = rc;
    }

    public void setSavedCCInfoArray(Object savedCCInfoArray) {
        this.savedCCInfoArray = savedCCInfoArray;
    }

    public void setTalimatCevapKodu(String talimatCevapKodu) {
        this.talimatCevapKodu = talimatCevapKodu;
    }

    public void setTalimatHesapId(String talimatHesapId) {
        TalimatHesapId = talimatHesapId;
    }
}
