package com.zenmefen.oim.models;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import unnamed.GsonProvider;

/**
 * Postpaid usage summary, parsed from a JSON string through the shared Gson instance.
 */
public class KullanimlarimPostpaid extends BaseModel {

    @SerializedName("data")
    private DataPostpaid data;

    @SerializedName("dakika")
    private DakikaPostpaid dakika;

    @SerializedName("sms")
    private SmsPostpaid sms;

    @SerializedName("result")
    private List<Result> result = new ArrayList<>();

    @SerializedName("amount")
    private String amount;

    @SerializedName("smsText")
    private String smsText;

    @SerializedName("resultDesc")
    private String resultDesc;

    @SerializedName("kalanGun")
    private String kalanGun;

    /**
     * An int that is 0 when the key is missing, which cannot be told apart from a real zero.
     */
    @SerializedName("kesimTarihiKalanGun")
    private int kesimTarihiKalanGun;

    @SerializedName("cutOff")
    private String cutOff;

    @SerializedName("monthName")
    private String monthName;

    public KullanimlarimPostpaid() {

    }

    /**
     * Returns null when json is null or empty. Malformed input throws a Gson exception.
     */
    public static KullanimlarimPostpaid create(final String json) {
        Gson gson = GsonProvider.gson();
        return gson.fromJson(json, KullanimlarimPostpaid.class);
    }

    public List<Result> getResult() {
        return result;
    }

    public DataPostpaid getData() {
        return data;
    }

    public DakikaPostpaid getDakika() {
        return dakika;
    }

    public SmsPostpaid getSms() {
        return sms;
    }

    public String getAmount() {
        return amount;
    }

    public String getSmsText() {
        return smsText;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    /**
     * Still returns the raw kalanGun string. getKesimTarihiKalanGun offers the same information as
     * an int.
     */
    @Deprecated
    public String getKalanGun() {
        return kalanGun;
    }

    public int getKesimTarihiKalanGun() {
        return kesimTarihiKalanGun;
    }

    public String getCutOff() {
        return cutOff;
    }

    public String getMonthName() {
        return monthName;
    }
}
