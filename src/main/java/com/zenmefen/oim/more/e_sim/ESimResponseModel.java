package com.zenmefen.oim.more.e_sim;

import unnamed.JsonKey;

public class ESimResponseModel {

    @JsonKey("otp")
    public String otp;
    /**
     * When the key is absent, timeout stays at zero.
     */
    @JsonKey("timeout")
    public int timeout;
  
}
