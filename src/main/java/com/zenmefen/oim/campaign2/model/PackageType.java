package com.zenmefen.oim.campaign2.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public enum PackageType {
    /**
     * Each constant binds to a numeric string key: "1" DATA, "2" CALL, "3" SMS.
     */
    @SerializedName("1") DATA,
    @SerializedName("2") CALL,
    @SerializedName("3") SMS
}
