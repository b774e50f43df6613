package com.zenmefen.oim.more.network_services.phone_book_backup.model;

import com.zenmefen.oim.models.BaseModel;

import com.google.gson.annotations.SerializedName;

/**
 * Same "contactVOs" key as the list response, but read as a single object, for replies that carry
 * just one contact.
 */
public class PhoneBookBackupSingleDataResponse extends BaseModel {

    @SerializedName("contactVOs")
    private ContactModel contactModel;

    public ContactModel getContactModel() {
        return contactModel;
    }
}
