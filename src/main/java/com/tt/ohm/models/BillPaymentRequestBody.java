package com.tt.ohm.models;

import com.google.gson.annotations.SerializedName;

/**
 * No getters: the body is only written out, never read back inside the app.
 */
public class BillPaymentRequestBody {

    @SerializedName("uuid")
    private String uuid;

    @SerializedName("token")
    private String token;

    @SerializedName("tid")
    private String tid;

    @SerializedName("tckn")
    private String tckn;

    /**
     * Serialized under "accountInfoList" although it holds one AccountInfoRequestModel.
     */
    @SerializedName("accountInfoList")
    private AccountInfoRequestModel accountInfoModel;

    @SerializedName("subscriberType")
    private String subscriberType;

    /**
     * subscriberType has no setter, so it is fixed at construction; the other fields can be
     * replaced afterwards.
     */
    public BillPaymentRequestBody(String uuid, String token, String tid, String tckn, AccountInfoRequestModel accountInfoModel,String subscriberType) {
        this.uuid = uuid;
        this.token = token;
        this.tid = tid;
        this.tckn = tckn;
        this.accountInfoModel = accountInfoModel;
        this.subscriberType = subscriberType;
    }

    public void setAccountInfoModel(AccountInfoRequestModel accountInfoModel) {
        this.accountInfoModel = accountInfoModel;
    }

    public void setTckn(String tckn) {
        this.tckn = tckn;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
