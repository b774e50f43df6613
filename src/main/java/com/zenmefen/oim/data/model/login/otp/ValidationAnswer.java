package com.zenmefen.oim.data.model.login.otp;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

/**
 * Answer to a validation question: an email, or the key-value pairs under "aks".
 */
public class ValidationAnswer {

    @SerializedName("email")
    private String email;

    @SerializedName("aks")
    HashMap<String, String> aks;

    public HashMap<String, String> getAks() {
        return aks;
    }

    public void setAks(HashMap<String, String> aks) {
        this.aks = aks;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
