package com.zenmefen.oim.data.model.responseModels.login;

import com.zenmefen.oim.data.model.responseModels.oim.PreviousLogin;
import com.zenmefen.oim.data.model.responseModels.oim.TokenDetails;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson-filled login result; customerName, customerState and previousLogins have no accessors here,
 * so only corporate and tokenDetails are read through this class.
 */
public class LoginResponse {

  @SerializedName("corporate")
  private boolean corporate;

  @SerializedName("tokenDetails")
  private TokenDetails tokenDetails;

  @SerializedName("customerName")
  private String customerName;

  @SerializedName("customerState")
  private CustomerState customerState;

  @SerializedName("previousLogins")
  private List<PreviousLogin> previousLogins;

  public boolean isCorporate() {
    return corporate;
  }

  public TokenDetails getTokenDetails() {
    return tokenDetails;
  }

}
