package com.zenmefen.oim.more.network_services.gift_data.transactions;

import com.zenmefen.oim.models.BaseModel;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * The transaction list is null when the key is absent.
 */
public class GiftDataTransactionResponse extends BaseModel {

    @SerializedName("sendDataReportVOs")
    private List<GiftDataTransactionModel> transactionList;

    public List<GiftDataTransactionModel> getTransactionList() {
        return transactionList;
    }

}
