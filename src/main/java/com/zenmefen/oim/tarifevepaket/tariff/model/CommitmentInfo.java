package com.zenmefen.oim.tarifevepaket.tariff.model;

import com.google.gson.annotations.SerializedName;

/**
 * One commitment entry of the user's current tariff; every field is kept as raw text.
 */
public class CommitmentInfo {

	@SerializedName("amount")
	private String amount;

	@SerializedName("description")
	private String description;

	@SerializedName("endDate")
	private String endDate;

	/**
	 * The wire key is "remainingDay", stored as a string with the other dates and the amount, so
	 * callers must parse it themselves.
	 */
	@SerializedName("remainingDay")
	private String remaining;

	@SerializedName("startDate")
	private String startDate;

	public String getAmount(){
		return amount;
	}

	public String getDescription(){
		return description;
	}

	public String getEndDate(){
		return endDate;
	}

	public String getRemaining(){
		return remaining;
	}

	public String getStartDate(){
		return startDate;
	}
	public void setAmount(String amount){
		this.amount = amount;
	}

	public void setDescription(String description){
		this.description = description;
	}

	public void setEndDate(String endDate){
		this.endDate = endDate;
	}

	public void setRemaining(String remaining){
		this.remaining = remaining;
	}

	public void setStartDate(String startDate){
		this.startDate = startDate;
	}
}
