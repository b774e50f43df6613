package com.zenmefen.oim.tarifevepaket.tariff.model;

import com.zenmefen.oim.models.BaseModel;

import java.util.List;

import unnamed.kv4;

/**
 * Read-only offer payload with no setters, so its fields are filled only through the annotated
 * keys.
 */
public class BestTariffResponse extends BaseModel {

	@kv4("approvalAction")
	private String approvalAction;

	@kv4("approvalText")
	private String approvalText;

	@kv4("offerId")
	private String offerId;

	@kv4("refusalAction")
	private String refusalAction;

	@kv4("refusalText")
	private String refusalText;

	/**
	 * Unlike the other responses, this list is read from the plural key "tariffs".
	 */
	@kv4("tariffs")
	private List<TariffInfo> tariffs;

	@kv4("visual")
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
