package com.zenmefen.oim.more.e_sim;

import com.google.gson.annotations.SerializedName;

public class ESimResponseModel {

    @SerializedName("otp")
    public String otp;
    /**
     * When the key is absent, timeout stays at zero.
     */
    @SerializedName("timeout")
    public int timeout;
  
}
