package com.zenmefen.oim.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

public class PackageDetail implements Parcelable, Comparable<PackageDetail> {

    /**
     * The field order here must match the Parcel constructor. amount and reaminday are boxed, and
     * writeLong and writeInt unbox them, so a null in either throws NullPointerException while the
     * object is being parcelled.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(this.amount);
        parcel.writeString(this.amountText);
        parcel.writeString(this.bonusId);
        parcel.writeString(this.expiryDate);
        parcel.writeString(this.initialQuota);
        parcel.writeString(this.initialQuotaText);
        parcel.writeString(this.instance);

        parcel.writeInt(this.reaminday);
        parcel.writeString(this.startDate);
        parcel.writeString(this.totalPrice);
        parcel.writeString(this.totalUsage);
        parcel.writeString(this.totalUsageText);
        parcel.writeString(this.unitType);
        parcel.writeString(this.usedBonusDesc);


    }

    public static final Parcelable.Creator<PackageDetail> CREATOR = new Parcelable.Creator<PackageDetail>() {
        public PackageDetail[] newArray(int size) {
            return new PackageDetail[size];
        }

        public PackageDetail createFromParcel(Parcel in) {
            return new PackageDetail(in);
        }
    };

    /**
     * Reads fields in the same order writeToParcel wrote them. amount and reaminday come back as
     * values, never null.
     */
    public PackageDetail(Parcel parcel){
        this.amount = parcel.readLong();
        this.amountText = parcel.readString();
        this.bonusId=parcel.readString();
        this.expiryDate=parcel.readString();
        this.initialQuota=parcel.readString();
        this.initialQuotaText=parcel.readString();
        this.instance=parcel.readString();

        this.reaminday=parcel.readInt();
        this.startDate=parcel.readString();
        this.totalPrice=parcel.readString();
        this.totalUsage=parcel.readString();
        this.totalUsageText=parcel.readString();
        this.unitType=parcel.readString();
        this.usedBonusDesc=parcel.readString();
    }

    /**
     * Leaves every field null, so this object cannot be parcelled until amount and reaminday are
     * set.
     */
    public PackageDetail() {

    }

    @Expose
    private Long amount;
    @Expose
    private String amountText;
    @Expose
    private String bonusId;
    @Expose
    private String expiryDate;
    @Expose
    private String initialQuota;
    @Expose
    private String initialQuotaText;
    @Expose
    private String instance;
    @Expose
    private Integer reaminday;
    @Expose
    private String startDate;
    @Expose
    private String totalPrice;
    @Expose
    private String totalUsage;
    @Expose
    private String totalUsageText;
    @Expose
    private String unitType;
    @Expose
    private String usedBonusDesc;

    /**
     * @return The amount
     */
    public Long getAmount() {
        return amount;
    }

    /**
     * @param amount The amount
     */
    public void setAmount(Long amount) {
        this.amount = amount;
    }

    /**
     * @return The amountText
     */
    public String getAmountText() {
        return amountText;
    }

    /**
     * @param amountText The amountText
     */
    public void setAmountText(String amountText) {
        this.amountText = amountText;
    }

    /**
     * @return The bonusId
     */
    public String getBonusId() {
        return bonusId;
    }

    /**
     * @param bonusId The bonusId
     */
    public void setBonusId(String bonusId) {
        this.bonusId = bonusId;
    }

    /**
     * @return The expiryDate
     */
    public String getExpiryDate() {
        return expiryDate;
    }

    /**
     * @param expiryDate The expiryDate
     */
    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    /**
     * @return The initialQuota
     */
    public String getInitialQuota() {
        return initialQuota;
    }

    /**
     * @param initialQuota The initialQuota
     */
    public void setInitialQuota(String initialQuota) {
        this.initialQuota = initialQuota;
    }

    /**
     * @return The initialQuotaText
     */
    public String getInitialQuotaText() {
        return initialQuotaText;
    }

    /**
     * @param initialQuotaText The initialQuotaText
     */
    public void setInitialQuotaText(String initialQuotaText) {
        this.initialQuotaText = initialQuotaText;
    }

    /**
     * @return The instance
     */
    public String getInstance() {
        return instance;
    }

    /**
     * @param instance The instance
     */
    public void setInstance(String instance) {
        this.instance = instance;
    }

    /**
     * @return The reaminday
     */
    public Integer getReaminday() {
        return reaminday;
    }

    /**
     * @param reaminday The reaminday
     */
    public void setReaminday(Integer reaminday) {
        this.reaminday = reaminday;
    }

    /**
     * @return The startDate
     */
    public String getStartDate() {
        return startDate;
    }

    /**
     * @param startDate The startDate
     */
    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    /**
     * @return The totalPrice
     */
    public String getTotalPrice() {
        return totalPrice;
    }

    /**
     * @param totalPrice The totalPrice
     */
    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    /**
     * @return The totalUsage
     */
    public String getTotalUsage() {
        return totalUsage;
    }

    /**
     * @param totalUsage The totalUsage
     */
    public void setTotalUsage(String totalUsage) {
        this.totalUsage = totalUsage;
    }

    /**
     * @return The totalUsageText
     */
    public String getTotalUsageText() {
        return totalUsageText;
    }

    /**
     * @param totalUsageText The totalUsageText
     */
    public void setTotalUsageText(String totalUsageText) {
        this.totalUsageText = totalUsageText;
    }

    /**
     * @return The unitType
     */
    public String getUnitType() {
        return unitType;
    }

    /**
     * @param unitType The unitType
     */
    public void setUnitType(String unitType) {
        this.unitType = unitType;
    }

    /**
     * @return The usedBonusDesc
     */
    public String getUsedBonusDesc() {
        return usedBonusDesc;
    }

    /**
     * @param usedBonusDesc The usedBonusDesc
     */
    public void setUsedBonusDesc(String usedBonusDesc) {
        this.usedBonusDesc = usedBonusDesc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Orders by the length of the unit type string only, not by its content. For example "MB" and
     * "GB" compare equal, and "MB" sorts before "Dakika". A null unit type on either side throws
     * NullPointerException.
     */
    @Override
    public int compareTo(PackageDetail another) {

        String anotherUnit = another.getUnitType();

        if (this.getUnitType().length() > anotherUnit.length()) {
            return 1;
        }else if (this.getUnitType().length() < anotherUnit.length()) {
            return -1;
        }
        return 0;
    }
}
