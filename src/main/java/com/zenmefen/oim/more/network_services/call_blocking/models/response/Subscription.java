package com.zenmefen.oim.more.network_services.call_blocking.models.response;

import com.zenmefen.oim.more.network_services.call_blocking.models.enums.ListStatus;
import com.zenmefen.oim.more.network_services.call_blocking.models.enums.ListType;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Holds one call blocking list: its type, its numbers and its status. Any field missing from the
 * JSON is null.
 */
public class Subscription {
    @SerializedName("type")
    private ListType listType;

    @SerializedName("numbers")
    private List<String> numbers;

    @SerializedName("status")
    private ListStatus status;

    public ListType getListType() {
        return listType;
    }

    public List<String> getNumbers() {
        return numbers;
    }

    public ListStatus getStatus() {
        return status;
    }


    /**
     * Comparing with the constant first means a null status returns false instead of throwing.
     */
    public boolean isActive() {
        return ListStatus.ACTIVE == status;
    }
}
