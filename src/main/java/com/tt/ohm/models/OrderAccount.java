package com.tt.ohm.models;

import unnamed.JsonField;

public class OrderAccount {

	@JsonField ("accountId")
	private String accountId;
	@JsonField ("accountNo")
	private String accountNo;
	@JsonField ("activationDate")
	private String activationDate;
	@JsonField ("cardBankCode")
	private String cardBankCode;
	@JsonField ("nameSurnameTitle")
	private String nameSurnameTitle;
	@JsonField ("orderInstitutionCode")
	private String orderInstitutionCode;
	@JsonField ("orderResponseDescription")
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
