package com.melveren.oim.models;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

/**
 * Bill payment response. ResultCode is an Integer, so it is null when the key is absent rather
 * than 0.
 */
public class PayBillModel {
    @Expose
    @SerializedName("ProcessUniqueIdentifier")
    private String ProcessUniqueIdentifier;
    @Expose
    @SerializedName("ResultCode")
    private Integer ResultCode;
    @Expose
    @SerializedName("ResultMessage")
    private String ResultMessage;
    @Expose
    @SerializedName("UnderlyingResponse")
    private UnderlyingResponse UnderlyingResponse;
    /**
     * Nested gateway payload: PayBillUnderlyingResponseJSON, then PayBillPGWResponseMessage, then
     * VPOSData and Header.
     */
    @Expose
    @SerializedName("UnderlyingResponseJSON")
    private PayBillUnderlyingResponseJSON UnderlyingResponseJSON;

    public PayBillModel() {
    }

    /**
     *
     * @return
     *     The ProcessUniqueIdentifier
     */
    public String getProcessUniqueIdentifier() {
        return ProcessUniqueIdentifier;
    }

    /**
     *
     * @param ProcessUniqueIdentifier
     *     The ProcessUniqueIdentifier
     */
    public void setProcessUniqueIdentifier(String ProcessUniqueIdentifier) {
        this.ProcessUniqueIdentifier = ProcessUniqueIdentifier;
    }

    /**
     *
     * @return
     *     The ResultCode
     */
    public Integer getResultCode() {
        return ResultCode;
    }

    /**
     *
     * @param ResultCode
     *     The ResultCode
     */
    public void setResultCode(Integer ResultCode) {
        this.ResultCode = ResultCode;
    }

    /**
     *
     * @return
     *     The ResultMessage
     */
    public String getResultMessage() {
        return ResultMessage;
    }

    /**
     *
     * @param ResultMessage
     *     The ResultMessage
     */
    public void setResultMessage(String ResultMessage) {
        this.ResultMessage = ResultMessage;
    }

    /**
     *
     * @return
     *     The UnderlyingResponse
     */
    public UnderlyingResponse getUnderlyingResponse() {
        return UnderlyingResponse;
    }

    /**
     *
     * @param UnderlyingResponse
     *     The UnderlyingResponse
     */
    public void setUnderlyingResponse(UnderlyingResponse UnderlyingResponse) {
        this.UnderlyingResponse = UnderlyingResponse;
    }


    public PayBillUnderlyingResponseJSON getUnderlyingResponseJSON() {
        return UnderlyingResponseJSON;
    }

    /**
     *
     * @param UnderlyingResponseJSON
     *     The UnderlyingResponseJSON
     */
    public void setUnderlyingResponseJSON(PayBillUnderlyingResponseJSON UnderlyingResponseJSON) {
        this.UnderlyingResponseJSON = UnderlyingResponseJSON;

    }
}
