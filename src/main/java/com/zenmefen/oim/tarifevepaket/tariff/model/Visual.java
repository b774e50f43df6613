package com.zenmefen.oim.tarifevepaket.tariff.model;

import com.google.gson.annotations.SerializedName;

/**
 * Display data for a best-tariff offer; it has getters only.
 */
public class Visual {

	@SerializedName("bestTariffIcon")
	private String bestTariffIcon;

	@SerializedName("icon")
	private String icon;

	@SerializedName("title")
	private String title;

	public String getBestTariffIcon(){
		return bestTariffIcon;
	}

	public String getIcon(){
		return icon;
	}

	public String getTitle(){
		return title;
	}
}
