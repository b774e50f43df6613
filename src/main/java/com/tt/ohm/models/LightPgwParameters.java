/*
 * Groups the Gson models of the payment gateway's replies; the outer class only nests them.
 * LightPgwThreeDResponse is read for a 3-D Secure payment and LightPgwRegisterVaultResponse for
 * registering a card. Both carry the shared Header and the gateway's IpAddress and Port as text.
 * The capitalised JSON keys map to private fields that only getters expose, so the objects are
 * read-only once parsed.
 */
package com.tt.ohm.models;

import com.google.gson.annotations.SerializedName;

/**
 * The light payment gateway's parameters for a card payment: for a 3-D Secure payment (the token
 * created for it) or for registering the card in the vault. Both carry the gateway's address and
 * the message header.
 */
public class LightPgwParameters {

    /** The message header; its transaction id names the payment. */
    public static class Header {
        @SerializedName("TID")
        private String tid;

        public String getTid() {
            return tid;
        }
    }

    /** The token created for a 3-D Secure payment. */
    public static class CreateTokenResponse {
        @SerializedName("PaymentMethod")
        private String paymentMethod;

        public String getPaymentMethod() {
            return paymentMethod;
        }
    }

    /** How the card is registered in the vault. */
    public static class RegisterVault {
        @SerializedName("ReconDate")
        private String reconDate;
        @SerializedName("VaultType")
        private String vaultType;
        @SerializedName("ValidationOption")
        private String validationOption;

        public String getReconDate() {
            return reconDate;
        }

        public String getVaultType() {
            return vaultType;
        }

        public String getValidationOption() {
            return validationOption;
        }
    }

    /**
     * Reply for a 3-D Secure payment: the header that names the transaction, the created token,
     * and where to reach the gateway.
     */
    public static class LightPgwThreeDResponse {
        @SerializedName("Header")
        private Header header;
        @SerializedName("CreateTokenResponse")
        private CreateTokenResponse createTokenResponse;
        @SerializedName("IpAddress")
        private String ipAddress;
        /**
         * The port comes as text, not a number, so a caller that needs an int must parse it.
         */
        @SerializedName("Port")
        private String port;

        public Header getHeader() {
            return header;
        }

        public CreateTokenResponse getCreateTokenResponse() {
            return createTokenResponse;
        }

        public String getIpAddress() {
            return ipAddress;
        }

        public String getPort() {
            return port;
        }
    }

    /**
     * Reply for registering a card in the vault: the header, the vault options, and the company,
     * institution, product and currency the registration is made for.
     */
    public static class LightPgwRegisterVaultResponse {
        @SerializedName("Header")
        private Header header;
        @SerializedName("RegisterVault")
        private RegisterVault registerVault;
        /**
         * The only numeric field among these gateway replies; Gson leaves it at 0 when the key is
         * absent.
         */
        @SerializedName("Company")
        private int company;
        @SerializedName("InstitutionId")
        private String institutionId;
        @SerializedName("ProductId")
        private String productId;
        @SerializedName("Currency")
        private String currency;
        @SerializedName("IpAddress")
        private String ipAddress;
        @SerializedName("Port")
        private String port;

        public Header getHeader() {
            return header;
        }

        public RegisterVault getRegisterVault() {
            return registerVault;
        }

        public int getCompany() {
            return company;
        }

        public String getInstitutionId() {
            return institutionId;
        }

        public String getProductId() {
            return productId;
        }

        public String getCurrency() {
            return currency;
        }

        public String getIpAddress() {
            return ipAddress;
        }

        public String getPort() {
            return port;
        }
    }
}
