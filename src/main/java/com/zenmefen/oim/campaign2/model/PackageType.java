package com.zenmefen.oim.campaign2.model;

import androidx.annotation.Keep;

import unnamed.JsonKey;

@Keep
public enum PackageType {
    /**
     * Each constant binds to a numeric string key: "1" DATA, "2" CALL, "3" SMS.
     */
    @JsonKey("1") DATA,
    @JsonKey("2") CALL,
    @JsonKey("3") SMS
}
