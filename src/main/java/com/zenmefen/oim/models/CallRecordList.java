package com.zenmefen.oim.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One call detail record; nearly every value is kept as a string exactly as the JSON gave it, plus
 * an optional bonus list.
 */
public class CallRecordList implements Parcelable {

    public static final Creator<CallRecordList> CREATOR = new Creator<CallRecordList>() {
        public CallRecordList createFromParcel(Parcel paramAnonymousParcel) {
            return new CallRecordList(paramAnonymousParcel);
        }

        public CallRecordList[] newArray(int paramAnonymousInt) {
            return new CallRecordList[paramAnonymousInt];
        }
    };

    @Expose
    private String accessPointName;
    @Expose
    private String bonus1;
    @Expose
    private String bonus1Counter;
    @Expose
    private String callCost;
    @Expose
    private String callDuration;
    @Expose
    private String callType;
    @Expose
    private String calledNumber;
    @Expose
    private String callingDate;
    @Expose
    private String dataVolumeDownlink;
    @Expose
    private String dataVolumeUplink;
    @Expose
    private String freeSecondsUsed;
    @Expose
    private String hideCalledNumber;
    @Expose
    private String opscElaborationDate;
    @Expose
    private String otherZone;
    @Expose
    private String pricingCode;
    @Expose
    private String realtimeSms;
    @Expose
    private String recordType;
    @Expose
    private String remainingCredit;
    @Expose
    private String remainingCreditCounter;
    @Expose
    private String remainingFreeSeconds;
    @Expose
    private String remainingFreeSms;
    @Expose
    private String retentionBonus;
    @Expose
    private String serviceId;
    @Expose
    private String tariffBasket;
    @Expose
    private String tariffProfile;
    @Expose
    private List<BonusList> bonusList;

    /**
     * Each missing key becomes an empty string through optString; only the bonus list can stay
     * null.
     */
    public CallRecordList(JSONObject jsonObject) {

        this.setAccessPointName(jsonObject.optString("accessPointName"));
        this.setBonus1(jsonObject.optString("bonus1"));
        this.setBonus1Counter(jsonObject.optString("bonus1Counter"));
        this.setBonusList(jsonObject);
        this.setCallCost(jsonObject.optString("callCost"));
        this.setCallDuration(jsonObject.optString("callDuration"));
        this.setCallType(jsonObject.optString("callType"));
        this.setCalledNumber(jsonObject.optString("calledNumber"));
        this.setCallingDate(jsonObject.optString("callingDate"));
        this.setDataVolumeDownlink(jsonObject.optString("dataVolumeDownlink"));
        this.setDataVolumeUplink(jsonObject.optString("dataVolumeUplink"));
        this.setFreeSecondsUsed(jsonObject.optString("freeSecondsUsed"));
        this.setHideCalledNumber(jsonObject.optString("hideCalledNumber"));
        this.setOpscElaborationDate(jsonObject.optString("opscElaborationDate"));
        this.setOtherZone(jsonObject.optString("otherZone"));
        this.setPricingCode(jsonObject.optString("pricingCode"));
        this.setRealtimeSms(jsonObject.optString("realtimeSms"));
        this.setRecordType(jsonObject.optString("recordType"));
        this.setRemainingCredit(jsonObject.optString("remainingCredit"));
        this.setRemainingCreditCounter(jsonObject.optString("remainingCreditCounter"));
        this.setRemainingFreeSeconds(jsonObject.optString("remainingFreeSeconds"));
        this.setRemainingFreeSms(jsonObject.optString("remainingFreeSms"));
        this.setRetentionBonus(jsonObject.optString("retentionBonus"));
        this.setServiceId(jsonObject.optString("serviceId"));
        this.setTariffBasket(jsonObject.optString("tariffBasket"));
        this.setTariffProfile(jsonObject.optString("tariffProfile"));


    }

    /**
     * The order of reads must match writeToParcel exactly, including the bonus list as the fourth
     * item.
     */
    protected CallRecordList(Parcel in) {
        accessPointName = in.readString();
        bonus1 = in.readString();
        bonus1Counter = in.readString();
        // createTypedArrayList returns a new list, so this field may come back null if a null list
        // was written.
        bonusList = in.createTypedArrayList(BonusList.CREATOR);
        callCost = in.readString();
        callDuration = in.readString();
        callType = in.readString();
        calledNumber = in.readString();
        callingDate = in.readString();
        dataVolumeDownlink = in.readString();
        dataVolumeUplink = in.readString();
        freeSecondsUsed = in.readString();
        hideCalledNumber = in.readString();
        opscElaborationDate = in.readString();
        otherZone = in.readString();
        pricingCode = in.readString();
        realtimeSms = in.readString();
        recordType = in.readString();
        remainingCredit = in.readString();
        remainingCreditCounter = in.readString();
        remainingFreeSeconds = in.readString();
        remainingFreeSms = in.readString();
        retentionBonus = in.readString();
        serviceId = in.readString();
        tariffBasket = in.readString();
        tariffProfile = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(accessPointName);
        dest.writeString(bonus1);
        dest.writeString(bonus1Counter);
        // writeTypedList writes a null marker when bonusList is null, which createTypedArrayList
        // reads back as null.
        dest.writeTypedList(bonusList);
        dest.writeString(callCost);
        dest.writeString(callDuration);
        dest.writeString(callType);
        dest.writeString(calledNumber);
        dest.writeString(callingDate);
        dest.writeString(dataVolumeDownlink);
        dest.writeString(dataVolumeUplink);
        dest.writeString(freeSecondsUsed);
        dest.writeString(hideCalledNumber);
        dest.writeString(opscElaborationDate);
        dest.writeString(otherZone);
        dest.writeString(pricingCode);
        dest.writeString(realtimeSms);
        dest.writeString(recordType);
        dest.writeString(remainingCredit);
        dest.writeString(remainingCreditCounter);
        dest.writeString(remainingFreeSeconds);
        dest.writeString(remainingFreeSms);
        dest.writeString(retentionBonus);
        dest.writeString(serviceId);
        dest.writeString(tariffBasket);
        dest.writeString(tariffProfile);
    }

    public String getAccessPointName() {
        return accessPointName;
    }

    public void setAccessPointName(String accessPointName) {
        this.accessPointName = accessPointName;
    }

    public String getBonus1() {
        return bonus1;
    }

    public void setBonus1(String bonus1) {
        this.bonus1 = bonus1;
    }

    public String getBonus1Counter() {
        return bonus1Counter;
    }

    public void setBonus1Counter(String bonus1Counter) {
        this.bonus1Counter = bonus1Counter;
    }

    public List<BonusList> getBonusList() {
        return bonusList;
    }

    /**
     * Accepts "bonusList" as one object or an array; the object is checked first because
     * optJSONObject returns null for arrays.
     */
    private void setBonusList(JSONObject rootObj) {

        Gson gson = new Gson();

        try {

            JSONObject subObject = rootObj.optJSONObject("bonusList");

            if (subObject != null) {
                // A single object becomes a one-element list.
                this.bonusList = new ArrayList();

                BonusList billInfoBean = gson.fromJson(subObject.toString(), BonusList.class);
                this.bonusList.add(billInfoBean);
            } else {

                JSONArray jsonArray = rootObj.optJSONArray("bonusList");
                // When the key is missing or neither type, bonusList stays null.
                if (jsonArray != null) {

                    this.bonusList = new ArrayList();

                    for (int j = 0; j < jsonArray.length(); j++) {
                        // A non-object element makes this cast throw; the catch prints the trace
                        // and keeps the entries parsed before it.
                        JSONObject arrobj = (JSONObject) jsonArray.get(j);
                        this.bonusList.add(new Gson().fromJson(arrobj.toString(), BonusList.class));
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getCallCost() {
        return callCost;
    }

    public void setCallCost(String callCost) {
        this.callCost = callCost;
    }

    public String getCallDuration() {
        return callDuration;
    }

    public void setCallDuration(String callDuration) {
        this.callDuration = callDuration;
    }

    public String getCallType() {
        return callType;
    }

    public void setCallType(String callType) {
        this.callType = callType;
    }

    public String getCalledNumber() {
        return calledNumber;
    }

    public void setCalledNumber(String calledNumber) {
        this.calledNumber = calledNumber;
    }

    public String getCallingDate() {
        return callingDate;
    }

    public void setCallingDate(String callingDate) {
        this.callingDate = callingDate;
    }

    public String getDataVolumeDownlink() {
        return dataVolumeDownlink;
    }

    public void setDataVolumeDownlink(String dataVolumeDownlink) {
        this.dataVolumeDownlink = dataVolumeDownlink;
    }

    public String getDataVolumeUplink() {
        return dataVolumeUplink;
    }

    public void setDataVolumeUplink(String dataVolumeUplink) {
        this.dataVolumeUplink = dataVolumeUplink;
    }

    public String getFreeSecondsUsed() {
        return freeSecondsUsed;
    }

    public void setFreeSecondsUsed(String freeSecondsUsed) {
        this.freeSecondsUsed = freeSecondsUsed;
    }

    public String getHideCalledNumber() {
        return hideCalledNumber;
    }

    public void setHideCalledNumber(String hideCalledNumber) {
        this.hideCalledNumber = hideCalledNumber;
    }

    public String getOpscElaborationDate() {
        return opscElaborationDate;
    }

    public void setOpscElaborationDate(String opscElaborationDate) {
        this.opscElaborationDate = opscElaborationDate;
    }

    public String getOtherZone() {
        return otherZone;
    }

    public void setOtherZone(String otherZone) {
        this.otherZone = otherZone;
    }

    public String getPricingCode() {
        return pricingCode;
    }

    public void setPricingCode(String pricingCode) {
        this.pricingCode = pricingCode;
    }

    public String getRealtimeSms() {
        return realtimeSms;
    }

    public void setRealtimeSms(String realtimeSms) {
        this.realtimeSms = realtimeSms;
    }

    public String getRecordType() {
        return recordType;
    }

    public void setRecordType(String recordType) {
        this.recordType = recordType;
    }

    public String getRemainingCredit() {
        return remainingCredit;
    }

    public void setRemainingCredit(String remainingCredit) {
        this.remainingCredit = remainingCredit;
    }

    public String getRemainingCreditCounter() {
        return remainingCreditCounter;
    }

    public void setRemainingCreditCounter(String remainingCreditCounter) {
        this.remainingCreditCounter = remainingCreditCounter;
    }

    public String getRemainingFreeSeconds() {
        return remainingFreeSeconds;
    }

    public void setRemainingFreeSeconds(String remainingFreeSeconds) {
        this.remainingFreeSeconds = remainingFreeSeconds;
    }

    public String getRemainingFreeSms() {
        return remainingFreeSms;
    }

    public void setRemainingFreeSms(String remainingFreeSms) {
        this.remainingFreeSms = remainingFreeSms;
    }

    public String getRetentionBonus() {
        return retentionBonus;
    }

    public void setRetentionBonus(String retentionBonus) {
        this.retentionBonus = retentionBonus;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getTariffBasket() {
        return tariffBasket;
    }

    public void setTariffBasket(String tariffBasket) {
        this.tariffBasket = tariffBasket;
    }

    public String getTariffProfile() {
        return tariffProfile;
    }

    public void setTariffProfile(String tariffProfile) {
        this.tariffProfile = tariffProfile;
    }

}
