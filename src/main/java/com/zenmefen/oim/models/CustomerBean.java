package com.zenmefen.oim.models;

import com.google.gson.annotations.Expose;

import java.util.List;

public class CustomerBean {

    @Expose
    private List<String> custcodeList;
    @Expose
    private String activationDate;
    @Expose
    private String clubMemberships;
    /**
     * Compared with the CustomerGroupTypes values; isCorporate treats every value other than 1 as
     * corporate.
     */
    @Expose
    private int customerGroup;
    @Expose
    private String deactivationDate;
    /**
     * Primitive booleans default to false when the key is missing, so absence is indistinguishable
     * from false.
     */
    @Expose
    private boolean firmResponsible;
    @Expose
    private String gpo;
    /**
     * Kept as a String, so callers must compare text rather than test a boolean.
     */
    @Expose
    private String hasLoginPermission;
    @Expose
    private String hasTG;
    @Expose
    private String iccid;
    @Expose
    private String imsi;
    @Expose
    private String installationDate;
    /**
     * The getter is isPaymentResponsible, matching the field name; there is no setter, so only
     * deserialization sets it.
     */
    @Expose
    private boolean isPaymentResponsible;
    @Expose
    private String offerGroupId1;
    @Expose
    private String offerGroupId2;
    @Expose
    private String preDeactivationDate;
    @Expose
    private boolean prepaid;
    private boolean hybrid;
    @Expose
    private String priceGroup;
    @Expose
    private String roamingFlag;
    @Expose
    private String segments;
    @Expose
    private String sip;
    @Expose
    private String status;
    @Expose
    private String statusReason;
    @Expose
    private String tariffId;
    @Expose
    private String msisdn;
    @Expose
    private String firstLoggedInMsisdn;
    /**
     * Starts false and is set only through the setter, never from JSON under expose-only parsing.
     */
    private boolean hasCorporateNumbers = false;

    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public String getFirstLoggedInMsisdn() {
        return firstLoggedInMsisdn;
    }

    public void setFirstLoggedInMsisdn(String firstLoggedInMsisdn) {
        this.firstLoggedInMsisdn = firstLoggedInMsisdn;
    }

    /**
     * @return The activationDate
     */
    public String getActivationDate() {
        return activationDate;
    }

    /**
     * @param activationDate The activationDate
     */
    public void setActivationDate(String activationDate) {
        this.activationDate = activationDate;
    }

    /**
     * @return The clubMemberships
     */
    public String getClubMemberships() {
        return clubMemberships;
    }

    /**
     * @param clubMemberships The clubMemberships
     */
    public void setClubMemberships(String clubMemberships) {
        this.clubMemberships = clubMemberships;
    }

    /**
     * @return The customerGroup
     */
    public int getCustomerGroup() {
        return customerGroup;
    }

    /**
     * @param customerGroup The customerGroup
     */
    public void setCustomerGroup(int customerGroup) {
        this.customerGroup = customerGroup;
    }

    /**
     * @return The deactivationDate
     */
    public String getDeactivationDate() {
        return deactivationDate;
    }

    /**
     * @param deactivationDate The deactivationDate
     */
    public void setDeactivationDate(String deactivationDate) {
        this.deactivationDate = deactivationDate;
    }

    /**
     * @return The firmResponsible
     */
    public boolean isFirmResponsible() {
        return firmResponsible;
    }

    /**
     * @param firmResponsible The firmResponsible
     */
    public void setFirmResponsible(boolean firmResponsible) {
        this.firmResponsible = firmResponsible;
    }

    /**
     * @return The gpo
     */
    public String getGpo() {
        return gpo;
    }

    /**
     * @param gpo The gpo
     */
    public void setGpo(String gpo) {
        this.gpo = gpo;
    }

    /**
     * @return The hasLoginPermission
     */
    public String getHasLoginPermission() {
        return hasLoginPermission;
    }

    /**
     * @param hasLoginPermission The hasLoginPermission
     */
    public void setHasLoginPermission(String hasLoginPermission) {
        this.hasLoginPermission = hasLoginPermission;
    }

    /**
     * @return The hasTG
     */
    public String getHasTG() {
        return hasTG;
    }

    /**
     * @param hasTG The hasTG
     */
    public void setHasTG(String hasTG) {
        this.hasTG = hasTG;
    }

    /**
     * @return The iccid
     */
    public String getIccid() {
        return iccid;
    }

    /**
     * @param iccid The iccid
     */
    public void setIccid(String iccid) {
        this.iccid = iccid;
    }

    /**
     * @return The imsi
     */
    public String getImsi() {
        return imsi;
    }

    /**
     * @param imsi The imsi
     */
    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    /**
     * @return The installationDate
     */
    public String getInstallationDate() {
        return installationDate;
    }

    /**
     * @param installationDate The installationDate
     */
    public void setInstallationDate(String installationDate) {
        this.installationDate = installationDate;
    }

    /**
     * @return The isPaymentResponsible
     */
    public boolean isPaymentResponsible() {
        return isPaymentResponsible;
    }

    public String getOfferGroupId1() {
        return offerGroupId1;
    }

    public void setOfferGroupId1(String offerGroupId1) {
        this.offerGroupId1 = offerGroupId1;
    }

    public String getOfferGroupId2() {
        return offerGroupId2;
    }

    public void setOfferGroupId2(String offerGroupId2) {
        this.offerGroupId2 = offerGroupId2;
    }

    public String getPreDeactivationDate() {
        return preDeactivationDate;
    }

    public void setPreDeactivationDate(String preDeactivationDate) {
        this.preDeactivationDate = preDeactivationDate;
    }

    public boolean isPrepaid() {
        return prepaid;
    }

    public void setPrepaid(boolean prepaid) {
        this.prepaid = prepaid;
    }

    public boolean isHybrid() {
        return hybrid;
    }

    public void setHybrid(boolean hybrid) {
        this.hybrid = hybrid;
    }

    /**
     * Also true for 0, meaning an unset group is reported as corporate; for example customerGroup
     * 3 (SME) gives true.
     */
    public boolean isCorporate() {
        return (customerGroup != 1);
    }

    public boolean isHasCorporateNumbers() {
        return hasCorporateNumbers;
    }

    public void setHasCorporateNumbers(boolean hasCorporateNumbers) {
        this.hasCorporateNumbers = hasCorporateNumbers;
    }

    public String getPriceGroup() {
        return priceGroup;
    }

    public void setPriceGroup(String priceGroup) {
        this.priceGroup = priceGroup;
    }

    public String getRoamingFlag() {
        return roamingFlag;
    }

    public void setRoamingFlag(String roamingFlag) {
        this.roamingFlag = roamingFlag;
    }

    public String getSegments() {
        return segments;
    }

    public void setSegments(String segments) {
        this.segments = segments;
    }

    public String getSip() {
        return sip;
    }

    public void setSip(String sip) {
        this.sip = sip;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusReason() {
        return statusReason;
    }

    public void setStatusReason(String statusReason) {
        this.statusReason = statusReason;
    }

    public String getTariffId() {
        return tariffId;
    }

    public void setTariffId(String tariffId) {
        this.tariffId = tariffId;
    }

    /**
     * Returns the live list, or null if the key was absent; the getter name differs in case from
     * the field.
     */
    public List<String> getCustCodeList() {
        return custcodeList;
    }
}
