package com.zenmefen.oim.more.network_services.phone_book_backup.model;

import com.zenmefen.oim.models.BaseModel;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class PhoneBookBackupResponse extends BaseModel {

    @SerializedName("contactVOs")
    private List<ContactModel> contactList;

    /**
     * Adapts a response carrying one contact under "contactVOs" to the list form, so callers can
     * handle both shapes the same way.
     */
    public PhoneBookBackupResponse(PhoneBookBackupSingleDataResponse response) {
        setMessage(response.getMessage());
        setReturnCode(response.getReturnCode());
        // The list always has exactly one element, which is null when the single response held no
        // contact.
        setContactList(new ArrayList<ContactModel>() {{
            add(response.getContactModel());
        }});
    }

    private void setContactList(List<ContactModel> contactList) {
        this.contactList = contactList;
    }

    public List<ContactModel> getContactList() {
        return contactList;
    }
}
