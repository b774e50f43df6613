package com.tt.ohm.models;

import com.google.gson.annotations.SerializedName;

public class OrderAccount {

	@SerializedName("accountId")
	private String accountId;
	@SerializedName("accountNo")
	private String accountNo;
	@SerializedName("activationDate")
	private String activationDate;
	@SerializedName("cardBankCode")
	private String cardBankCode;
	@SerializedName("nameSurnameTitle")
	private String nameSurnameTitle;
	@SerializedName("orderInstitutionCode")
	private String orderInstitutionCode;
	@SerializedName("orderResponseDescription")
	private String orderResponseDescription;

	public String getAccountId() {
		return accountId;
	}

	public String getAccountNo() {
		return accountNo;
	}

	public String getActivationDate() {
		return activationDate;
	}

	public String getCardBankCode() {
		return cardBankCode;
	}

	public String getNameSurnameTitle() {
		return nameSurnameTitle;
	}

	public String getOrderInstitutionCode() {
		return orderInstitutionCode;
	}

	public String getOrderResponseDescription() {
		return orderResponseDescription;
	}
}
