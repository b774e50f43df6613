/*
 * Builds the body of a tokenization request for the payment gateway. The only way to create it is
 * the static factory, which takes the track id and the amount from an earlier 3-D Secure status
 * answer and the card details from the caller. The final fields make the request fixed once built.
 */
package com.zenmefen.oim.models;

import com.google.gson.annotations.SerializedName;

/**
 * What the payment gateway tokenizes: the card, the bank chosen for it, the amount and the
 * payment's track id.
 */
public class CreateTokenRequestModel {

    @SerializedName("trackId")
    private final String trackId;
    @SerializedName("cardNumber")
    private final String cardNumber;
    @SerializedName("expireDate")
    private final String expireDate;
    @SerializedName("cvv")
    private final String cvv;
    @SerializedName("bankCode")
    private final String bankCode;
    @SerializedName("amount")
    private final String amount;

    private CreateTokenRequestModel(String trackId, String cardNumber, String expireDate, String cvv,
                                    String bankCode, String amount) {
        this.trackId = trackId;
        this.cardNumber = cardNumber;
        this.expireDate = expireDate;
        this.cvv = cvv;
        this.bankCode = bankCode;
        this.amount = amount;
    }

    /**
     * The status must not be null, because getAuthorizeTotal is called on it in every case.
     */
    public static CreateTokenRequestModel getTokenServiceRequestModel(Secure3dSecureStatusModel status, String cardNumber,
                                                                      String expireDate, String cvv, String bankCode) {
        // When the status has no header, trackId stays null, and Gson by default leaves null
        // fields out of the JSON it writes.
        String trackId = status.getHeader() != null ? status.getHeader().getTrackId() : null;
        // The amount is the status's authorizeTotal text passed on unchanged, so the gateway
        // tokenizes exactly the amount that the status answer authorized.
        return new CreateTokenRequestModel(trackId, cardNumber, expireDate, cvv, bankCode, status.getAuthorizeTotal());
    }
}
