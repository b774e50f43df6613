package com.zenmefen.oim.payment.process;

import com.google.gson.annotations.SerializedName;

/**
 * Immutable payment token reply; the JSON names differ from the field names for the client success
 * and failure URLs.
 */
public class TokenResponse {

    @SerializedName("approvalUrl")
    public final String approvalUrl;

    @SerializedName("clientSuccessUrl")
    public final String successUrl;

    @SerializedName("clientFailUrl")
    public final String failUrl;

    @SerializedName("token")
    public final String token;

    @SerializedName("transactionId")
    public final String transactionId;

    @SerializedName("transactionGroupId")
    public final String transactionGroupId;

    @SerializedName("ip")
    public final String ip;

    @SerializedName("bankId")
    public final String bankId;

    public TokenResponse(String approvalUrl, String successUrl, String failUrl, String token, String transactionId, String transactionGroupId, String ip, String bankId) {
        this.approvalUrl = approvalUrl;
        this.successUrl = successUrl;
        this.failUrl = failUrl;
        this.token = token;
        this.transactionId = transactionId;
        this.transactionGroupId = transactionGroupId;
        this.ip = ip;
        this.bankId = bankId;
    }
}
