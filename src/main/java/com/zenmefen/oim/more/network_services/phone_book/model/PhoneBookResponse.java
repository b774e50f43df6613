package com.zenmefen.oim.more.network_services.phone_book.model;

import com.zenmefen.oim.models.BaseModel;

import com.google.gson.annotations.SerializedName;

/**
 * Response holding a single "result" string on top of the base message and return code.
 */
public class PhoneBookResponse extends BaseModel {

    @SerializedName("result")
    private String result;

    public String getResult() {
        return result;
    }
}
