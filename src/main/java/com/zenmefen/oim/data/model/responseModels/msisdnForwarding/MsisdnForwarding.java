package com.zenmefen.oim.data.model.responseModels.msisdnForwarding;

import com.google.gson.annotations.SerializedName;

/**
 * Gson payload pairing an msisdn with its forwarding token; both may be null when absent from the
 * JSON.
 */
public class MsisdnForwarding {
  @SerializedName("msisdn")
  private String msisdn;
  @SerializedName("msisdnForwardingToken")
  private String msisdnForwardingToken;

  public String getMsisdn() {
    return msisdn;
  }

  public void setMsisdn(String msisdn) {
    this.msisdn = msisdn;
  }

  public String getMsisdnForwardingToken() {
    return msisdnForwardingToken;
  }

  public void setMsisdnForwardingToken(String msisdnForwardingToken) {
    this.msisdnForwardingToken = msisdnForwardingToken;
  }
}
