package com.zenmefen.oim.payment.process;

import unnamed.JsonName;

/**
 * Immutable payment token reply; the JSON names differ from the field names for the client success
 * and failure URLs.
 */
public class TokenResponse {

    @JsonName("approvalUrl")
    public final String approvalUrl;

    @JsonName("clientSuccessUrl")
    public final String successUrl;

    @JsonName("clientFailUrl")
    public final String failUrl;

    @JsonName("token")
    public final String token;

    @JsonName("transactionId")
    public final String transactionId;

    @JsonName("transactionGroupId")
    public final String transactionGroupId;

    @JsonName("ip")
    public final String ip;

    @JsonName("bankId")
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
