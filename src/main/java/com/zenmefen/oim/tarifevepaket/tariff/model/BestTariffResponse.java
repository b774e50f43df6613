package com.zenmefen.oim.tarifevepaket.tariff.model;

import com.zenmefen.oim.models.BaseModel;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Read-only offer payload with no setters, so its fields are filled only through the annotated
 * keys.
 */
public class BestTariffResponse extends BaseModel {

	@SerializedName("approvalAction")
	private String approvalAction;

	@SerializedName("approvalText")
	private String approvalText;

	@SerializedName("offerId")
	private String offerId;

	@SerializedName("refusalAction")
	private String refusalAction;

	@SerializedName("refusalText")
	private String refusalText;

	/**
	 * Unlike the other responses, this list is read from the plural key "tariffs".
	 */
	@SerializedName("tariffs")
	private List<TariffInfo> tariffs;

	@SerializedName("visual")
	private Visual visual;

	public String getApprovalAction(){
		return approvalAction;
	}

	public String getApprovalText(){
		return approvalText;
	}

	public String getOfferId(){
		return offerId;
	}

	public String getRefusalAction(){
		return refusalAction;
	}

	public String getRefusalText(){
		return refusalText;
	}

	public List<TariffInfo> getTariffs(){
		return tariffs;
	}

	public Visual getVisual(){
		return visual;
	}
}
