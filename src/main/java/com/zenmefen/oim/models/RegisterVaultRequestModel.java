package com.zenmefen.oim.models;

import com.google.gson.annotations.SerializedName;
import com.tt.ohm.models.LightPgwParameters;

public class RegisterVaultRequestModel {

    @SerializedName("companyId")
    private int companyId;

    @SerializedName("institutionId")
    private String institutionId;

    @SerializedName("reconDate")
    private String reconDate;

    @SerializedName("ipAddress")
    private String ipAddress;

    @SerializedName("card")
    private CreditCard card;

    @SerializedName("vaultType")
    private String vaultType;

    @SerializedName("validationOption")
    private String validationOption;

    @SerializedName("vaultAuthParameters")
    private VaultAuthParameters vaultAuthParameters;

    public RegisterVaultRequestModel(int companyId, String institutionId, String reconDate, String ipAddress, CreditCard card, String vaultType, String validationOption, VaultAuthParameters vaultAuthParameters) {
        this.companyId = companyId;
        this.institutionId = institutionId;
        this.reconDate = reconDate;
        this.ipAddress = ipAddress;
        this.card = card;
        this.vaultType = vaultType;
        this.validationOption = validationOption;
        this.vaultAuthParameters = vaultAuthParameters;
    }

    /**
     * Authorization data sent with the vault request; the CVV also goes into the card.
     */
    public static class VaultAuthParameters {
        @SerializedName("cardCvv")
        private String cardCVV;

        @SerializedName("productId")
        private String productId;

        @SerializedName("authorizeTotal")
        private String authorizeTotal;

        @SerializedName("currency")
        private String currency;

        public VaultAuthParameters(String cardCVV, String productId, String authorizeTotal, String currency) {
            this.cardCVV = cardCVV;
            this.productId = productId;
            this.authorizeTotal = authorizeTotal;
            this.currency = currency;
        }

        public String getCardCVV() {
            return cardCVV;
        }

        public void setCardCVV(String cardCVV) {
            this.cardCVV = cardCVV;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getAuthorizeTotal() {
            return authorizeTotal;
        }

        public void setAuthorizeTotal(String authorizeTotal) {
            this.authorizeTotal = authorizeTotal;
        }

        public String getCurrency() {
            return currency;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }
    }

    /**
     * Builds the request from a 3D Secure status model. Its getRegisterVault() result must not be
     * null. The amount must parse as a double, otherwise NumberFormatException is thrown.
     */
    public static RegisterVaultRequestModel getRegisterVaultRequestModel(Secure3dSecureStatusModel secure3dSecureStatusModel,
                                                                         String cardNumber, String expireDate,
                                                                         String cvv, String amount) {

        // cents
        int value = (int) Math.round(Double.parseDouble(amount) * 100);

        CreditCard card = new CreditCard(cardNumber, expireDate , cvv);
        // authorizeTotal is sent as a string holding the whole number of cents.
        VaultAuthParameters vaultAuthParameters = new VaultAuthParameters(cvv, secure3dSecureStatusModel.getProductId(), String.valueOf(value), secure3dSecureStatusModel.getCurrency());

        return new RegisterVaultRequestModel(secure3dSecureStatusModel.getCompanyId(), secure3dSecureStatusModel.getInstitutionId(),
                secure3dSecureStatusModel.getRegisterVault().getReconDate(), secure3dSecureStatusModel.getIpAddress(),card,
                secure3dSecureStatusModel.getRegisterVault().getVaultType(),
                secure3dSecureStatusModel.getRegisterVault().getValidationOption(), vaultAuthParameters);
    }

    /**
     * Same as the other overload, but it reads its fields from the light payment gateway vault
     * response.
     */
    public static RegisterVaultRequestModel getRegisterVaultRequestModel(LightPgwParameters.LightPgwRegisterVaultResponse lightPgwRegisterVaultResponse,
                                                                         String cardNumber, String expireDate,
                                                                         String cvv, String amount) {
        // cents
        int authorizeTotal = (int) Math.round(Double.parseDouble(amount) * 100);

        CreditCard card = new CreditCard(cardNumber, expireDate , cvv);
        VaultAuthParameters vaultAuthParameters = new VaultAuthParameters(cvv, lightPgwRegisterVaultResponse.getProductId(), String.valueOf(authorizeTotal), lightPgwRegisterVaultResponse.getCurrency());

        return new RegisterVaultRequestModel(lightPgwRegisterVaultResponse.getCompany(), lightPgwRegisterVaultResponse.getInstitutionId(),
                lightPgwRegisterVaultResponse.getRegisterVault().getReconDate(), lightPgwRegisterVaultResponse.getIpAddress(),card,
                lightPgwRegisterVaultResponse.getRegisterVault().getVaultType(),
                lightPgwRegisterVaultResponse.getRegisterVault().getValidationOption(), vaultAuthParameters);
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public String getInstitutionId() {
        return institutionId;
    }

    public void setInstitutionId(String institutionId) {
        this.institutionId = institutionId;
    }

    public String getReconDate() {
        return reconDate;
    }

    public void setReconDate(String reconDate) {
        this.reconDate = reconDate;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public CreditCard getCard() {
        return card;
    }

    public void setCard(CreditCard card) {
        this.card = card;
    }

    public String getVaultType() {
        return vaultType;
    }

    public void setVaultType(String vaultType) {
        this.vaultType = vaultType;
    }

    public String getValidationOption() {
        return validationOption;
    }

    public void setValidationOption(String validationOption) {
        this.validationOption = validationOption;
    }

    public VaultAuthParameters getVaultAuthParameters() {
        return vaultAuthParameters;
    }

    public void setVaultAuthParameters(VaultAuthParameters vaultAuthParameters) {
        this.vaultAuthParameters = vaultAuthParameters;
    }
}
