package com.zenmefen.oim.tarifevepaket.tariff.model;

import unnamed.kv4;

/**
 * Display data for a best-tariff offer; it has getters only.
 */
public class Visual {

	@kv4("bestTariffIcon")
	private String bestTariffIcon;

	@kv4("icon")
	private String icon;

	@kv4("title")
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
