package com.zenmefen.oim.more.network_services.phone_book.model;

import com.zenmefen.oim.models.BaseModel;

import unnamed.JsonName;

/**
 * Response holding a single "result" string on top of the base message and return code.
 */
public class PhoneBookResponse extends BaseModel {

    @JsonName("result")
    private String result;

    public String getResult() {
        return result;
    }
}
