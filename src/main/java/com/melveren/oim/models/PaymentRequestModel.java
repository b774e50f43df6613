package com.melveren.oim.models;

import com.zenmefen.oim.models.RegisterVaultResponseModel;
import com.zenmefen.oim.models.Secure3dTokenModel;
import com.tt.ohm.models.LightPgwParameters;

import java.util.ArrayList;
import java.util.List;

import unnamed.SessionContext;
import unnamed.ValueFormatter;
import com.google.gson.annotations.SerializedName;

/**
 * Request body for a bill payment. Each field is written under the key given in its SerializedName
 * annotation, so renaming a Java field is harmless but changing an annotation value changes the
 * wire format.
 */
public class PaymentRequestModel {

    @SerializedName("Channel")
    private String channel;
    @SerializedName("ServiceNo")
    private String serviceNo;
    @SerializedName("SessionIdentifier")
    private String sessionIdentifier;
    @SerializedName("TID")
    private String tid;
    @SerializedName("VaultId")
    private String vaultId;
    @SerializedName("UserName")
    private String username;
    @SerializedName("OtherCustomerIdentificationNo")
    private String otherCustomerIdentificationNo;
    @SerializedName("BillInfoList")
    private List<BillInfoRequestModel> billInfoList;
    @SerializedName("BankId")
    private String bankId;
    @SerializedName("IpAddress")
    private String ipAddress;
    @SerializedName("Port")
    private String port;
    @SerializedName("Token")
    private String token;
    @SerializedName("PaymentMethod")
    private String paymentMethod;

    public PaymentRequestModel() {
    }

    public void setVaultId(String vaultId) {
        this.vaultId = vaultId;
    }

    public String getBankId() {
        return bankId;
    }

    public List<BillInfoRequestModel> getBillInfoList() {
        return billInfoList;
    }

    /**
     * Builds one request entry per bill, in the same order as the input. An empty list gives an
     * empty result, and a null list throws NullPointerException. Only the fourth value goes
     * through ValueFormatter; the rest are copied as they come.
     */
    public List<BillInfoRequestModel> toRequestModels(List<BillInfo> billInfos) {
        List<BillInfoRequestModel> requestModels = new ArrayList<>();

        for (BillInfo billInfo : billInfos) {
            // The arguments are passed as l, m, k rather than k, l, m. Keep this order when
            // touching the constructor call, because it is what lines each value up with its
            // parameter.
            BillInfoRequestModel requestModel = new BillInfoRequestModel(billInfo.a(),
                    billInfo.b(),
                    billInfo.c(),
                    ValueFormatter.d(billInfo.d()),
                    billInfo.e(),
                    billInfo.f(),
                    billInfo.g(),
                    billInfo.h(),
                    billInfo.i(),
                    billInfo.j(),
                    billInfo.l(),
                    billInfo.m(),
                    billInfo.k());
            requestModels.add(requestModel);
        }

        return requestModels;
    }

    public String getChannel() {
        return channel;
    }


    public String getIpAddress() {
        return ipAddress;
    }

    public String getOtherCustomerIdentificationNo() {
        return otherCustomerIdentificationNo;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public String getPort() {
        return port;
    }

    public String getServiceNo() {
        return serviceNo;
    }

    public String getSessionIdentifier() {
        return sessionIdentifier;
    }

    public String getTid() {
        return tid;
    }

    public String getToken() {
        return token;
    }

    public String getUsername() {
        return username;
    }

    public String getVaultId() {
        return vaultId;
    }


    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public void setBillInfoList(List<BillInfoRequestModel> billInfoList) {
        this.billInfoList = billInfoList;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public void setOtherCustomerIdentificationNo(String otherCustomerIdentificationNo) {
        this.otherCustomerIdentificationNo = otherCustomerIdentificationNo;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public void setServiceNo(String serviceNo) {
        this.serviceNo = serviceNo;
    }

    public void setSessionIdentifier(String sessionIdentifier) {
        this.sessionIdentifier = sessionIdentifier;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Three-D secure path: tid, payment method, address and port come from the gateway response,
     * while token and bank come from the token model. vaultId is left null on this path.
     */
    public PaymentRequestModel(SessionContext sessionContext,
                               String username,
                               String otherCustomerIdentificationNo,
                               List<BillInfo> billInfos,
                               LightPgwParameters.LightPgwThreeDResponse lightPgwResponse,
                               Secure3dTokenModel secure3dTokenModel) {
        this.channel = sessionContext.getChannel();
        this.serviceNo = sessionContext.getServiceNo();
        this.sessionIdentifier = sessionContext.getSessionIdentifier();
        // Throws NullPointerException if the gateway response has no header.
        this.tid = lightPgwResponse.getHeader().getTid();
        this.token = secure3dTokenModel.getToken();
        this.username = username;
        this.otherCustomerIdentificationNo = otherCustomerIdentificationNo;
        this.billInfoList = toRequestModels(billInfos);
        // Throws NullPointerException if the response carries no create-token response.
        this.paymentMethod = lightPgwResponse.getCreateTokenResponse().getPaymentMethod();
        this.bankId = secure3dTokenModel.getBankId();
        this.ipAddress = lightPgwResponse.getIpAddress();
        this.port = lightPgwResponse.getPort();

    }

    /**
     * Registered vault path: tid, address and port come from the register response, while vault id
     * and bank come from the vault model. On this path token and paymentMethod are left null.
     */
    public PaymentRequestModel(SessionContext sessionContext,
                               String username,
                               String otherCustomerIdentificationNo,
                               List<BillInfo> billInfos,
                               LightPgwParameters.LightPgwRegisterVaultResponse registerVaultResponse,
                               RegisterVaultResponseModel registerVaultResponseModel) {
        this.channel = sessionContext.getChannel();
        this.serviceNo = sessionContext.getServiceNo();
        this.sessionIdentifier = sessionContext.getSessionIdentifier();
        this.tid = registerVaultResponse.getHeader().getTid();
        this.vaultId = registerVaultResponseModel.getVaultId();
        this.username = username;
        this.otherCustomerIdentificationNo = otherCustomerIdentificationNo;
        this.billInfoList = toRequestModels(billInfos);
        // bankId here comes from the authorized bank field, not from a token model.
        this.bankId = registerVaultResponseModel.getAuthorizedBank();
        this.ipAddress = registerVaultResponse.getIpAddress();
        this.port = registerVaultResponse.getPort();

    }

}
