package com.zenmefen.oim.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Response of a vault registration call, read from JSON by Gson and passed between Android
 * components as a Parcelable. Every field stays a string, including the flag and the result code.
 */
public class RegisterVaultResponseModel implements Parcelable {

    @SerializedName("companyId")
    private String companyId;
    @SerializedName("institutionId")
    private String institutionId;
    @SerializedName("vaultId")
    private String vaultId;
    @SerializedName("correlationId")
    private String correlationId;
    @SerializedName("panMasked")
    private String panMasked;
    @SerializedName("registeredAt")
    private String registeredAt;
    @SerializedName("lastUpdatedAt")
    private String lastUpdatedAt;
    @SerializedName("validUntil")
    private String validUntil;
    @SerializedName("authorized")
    private String authorized;
    @SerializedName("authorizedBank")
    private String authorizedBank;
    @SerializedName("rc")
    private String resultCode;
    @SerializedName("rcDesc")
    private String resultMessage;

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or reordering
     * a field on one side only shifts every later value into the wrong field.
     */
    protected RegisterVaultResponseModel(Parcel in) {
        companyId = in.readString();
        institutionId = in.readString();
        vaultId = in.readString();
        correlationId = in.readString();
        panMasked = in.readString();
        registeredAt = in.readString();
        lastUpdatedAt = in.readString();
        validUntil = in.readString();
        authorized = in.readString();
        authorizedBank = in.readString();
        resultCode = in.readString();
        resultMessage = in.readString();
    }

    /**
     * Required by Parcelable; Android finds this static field by name to rebuild instances from a
     * Parcel.
     */
    public static final Creator<RegisterVaultResponseModel> CREATOR = new Creator<RegisterVaultResponseModel>() {
        @Override
        public RegisterVaultResponseModel createFromParcel(Parcel in) {
            return new RegisterVaultResponseModel(in);
        }

        @Override
        public RegisterVaultResponseModel[] newArray(int size) {
            return new RegisterVaultResponseModel[size];
        }
    };

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getInstitutionId() {
        return institutionId;
    }

    public void setInstitutionId(String institutionId) {
        this.institutionId = institutionId;
    }

    public String getVaultId() {
        return vaultId;
    }

    public void setVaultId(String vaultId) {
        this.vaultId = vaultId;
    }

    public String getCorrelationId() {
        return correlationId;
    }

    public void setCorrelationId(String correlationId) {
        this.correlationId = correlationId;
    }

    public String getPanMasked() {
        return panMasked;
    }

    public void setPanMasked(String panMasked) {
        this.panMasked = panMasked;
    }

    public String getRegisteredAt() {
        return registeredAt;
    }

    public void setRegisteredAt(String registeredAt) {
        this.registeredAt = registeredAt;
    }

    public String getLastUpdatedAt() {
        return lastUpdatedAt;
    }

    public void setLastUpdatedAt(String lastUpdatedAt) {
        this.lastUpdatedAt = lastUpdatedAt;
    }

    public String getValidUntil() {
        return validUntil;
    }

    public void setValidUntil(String validUntil) {
        this.validUntil = validUntil;
    }

    public String getAuthorized() {
        return authorized;
    }

    public void setAuthorized(String authorized) {
        this.authorized = authorized;
    }

    public String getAuthorizedBank() {
        return authorizedBank;
    }

    public void setAuthorizedBank(String authorizedBank) {
        this.authorizedBank = authorizedBank;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    /**
     * Success means the result code is exactly "0". Throws NullPointerException when the JSON
     * carried no "rc", so a missing code fails loudly instead of counting as a failure.
     */
    public boolean isSuccesfull() {
        return resultCode.equals("0");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order must mirror the Parcel constructor field for field. Null strings are written as null
     * and come back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(companyId);
        dest.writeString(institutionId);
        dest.writeString(vaultId);
        dest.writeString(correlationId);
        dest.writeString(panMasked);
        dest.writeString(registeredAt);
        dest.writeString(lastUpdatedAt);
        dest.writeString(validUntil);
        dest.writeString(authorized);
        dest.writeString(authorizedBank);
        dest.writeString(resultCode);
        dest.writeString(resultMessage);
    }
}
