package com.zenmefen.oim.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Eleven on/off flags read by Gson and carried between components as a Parcelable.
 */
public class OperaSettingsCatalog extends BaseModel implements Parcelable {


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each flag is written as one byte, 1 for true and 0 for false, and the Parcel constructor
     * reads them back in exactly this order. The voice fields go bill, international, tariff,
     * deaf, which is not their declaration order, so keep both lists matched when adding or moving
     * a flag.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.shareInformationActive ? (byte) 1 : (byte) 0);
        dest.writeByte(this.volteActive ? (byte) 1 : (byte) 0);
        dest.writeByte(this.threeGActive ? (byte) 1 : (byte) 0);
        dest.writeByte(this.lteActive ? (byte) 1 : (byte) 0);
        dest.writeByte(this.fiveGActive ? (byte) 1 : (byte) 0);
        dest.writeByte(this.internationalCallActive ? (byte) 1 : (byte) 0);
        dest.writeByte(this.serviceRoamingActive ? (byte) 1 : (byte) 0);
        dest.writeByte(this.voiceBillOpen ? (byte) 1 : (byte) 0);
        dest.writeByte(this.voiceInternationalOpen ? (byte) 1 : (byte) 0);
        dest.writeByte(this.voiceTariffOpen ? (byte) 1 : (byte) 0);
        dest.writeByte(this.voiceDeafOpen ? (byte) 1 : (byte) 0);
    }

    @SerializedName("shareInformation")
    private boolean shareInformationActive;

    @SerializedName("volte")
    private boolean volteActive;

    @SerializedName("threeg")
    private boolean threeGActive;

    @SerializedName("lte")
    private boolean lteActive;

    @SerializedName("fiveg")
    private boolean fiveGActive;

    @SerializedName("internationalCall")
    private boolean internationalCallActive;

    @SerializedName("roaming")
    private boolean serviceRoamingActive;

    @SerializedName("voiceBillOpen")
    private boolean voiceBillOpen;

    /**
     * Declared before voiceTariffOpen here but written and read last in the parcel.
     */
    @SerializedName("voiceDeafOpen")
    private  boolean voiceDeafOpen;

    @SerializedName("voiceTariffOpen")
    private boolean voiceTariffOpen;

    @SerializedName("voiceInternationalOpen")
    private boolean voiceInternationalOpen;

    /**
     * Used by Gson and callers; every flag starts as false until set.
     */
    public OperaSettingsCatalog() {
    }

    /**
     * Any nonzero byte reads as true, so only the order of reads has to match writeToParcel.
     */
    protected OperaSettingsCatalog(Parcel in) {
        this.shareInformationActive = in.readByte() != 0;
        this.volteActive = in.readByte() != 0;
        this.threeGActive = in.readByte() != 0;
        this.lteActive = in.readByte() != 0;
        this.fiveGActive = in.readByte() != 0;
        this.internationalCallActive = in.readByte() != 0;
        this.serviceRoamingActive = in.readByte() != 0;
        this.voiceBillOpen = in.readByte() != 0;
        this.voiceInternationalOpen = in.readByte() != 0;
        this.voiceTariffOpen = in.readByte() != 0;
        this.voiceDeafOpen = in.readByte() != 0;
    }

    public boolean isShareInformationActive() {
        return shareInformationActive;
    }

    public void setShareInformationActive(boolean shareInformationActive) {
        this.shareInformationActive = shareInformationActive;
    }

    public boolean isVolteActive() {
        return volteActive;
    }

    public void setVolteActive(boolean volteActive) {
        this.volteActive = volteActive;
    }

    public boolean isThreeGActive() {
        return threeGActive;
    }

    public void setThreeGActive(boolean threeGActive) {
        this.threeGActive = threeGActive;
    }

    public boolean isLteActive() {
        return lteActive;
    }

    /**
     * There is no setter for fiveGActive or the voice flags; they come only from JSON or a parcel.
     */
    public boolean isFiveGActive() {
        return fiveGActive;
    }

    public void setLteActive(boolean lteActive) {
        this.lteActive = lteActive;
    }

    public boolean isInternationalCallActive() {
        return internationalCallActive;
    }

    public void setInternationalCallActive(boolean internationalCallActive) {
        this.internationalCallActive = internationalCallActive;
    }

    public boolean isServiceRoamingActive() {
        return serviceRoamingActive;
    }

    public void setServiceRoamingActive(boolean serviceRoamingActive) {
        this.serviceRoamingActive = serviceRoamingActive;
    }

    public boolean isVoiceBillOpen() {
        return voiceBillOpen;
    }

    public boolean isVoiceInternationalOpen() {
        return voiceInternationalOpen;
    }

    public boolean isVoiceTariffOpen() {
        return voiceTariffOpen;
    }

    public boolean isVoiceDeafOpen() {
        return voiceDeafOpen;
    }

    public static final Creator<OperaSettingsCatalog> CREATOR = new Creator<OperaSettingsCatalog>() {
        @Override
        public OperaSettingsCatalog createFromParcel(Parcel in) {
            return new OperaSettingsCatalog(in);
        }

        @Override
        public OperaSettingsCatalog[] newArray(int size) {
            return new OperaSettingsCatalog[size];
        }
    };
}
