package com.zenmefen.oim.tarifevepaket.tariff.model;

import com.zenmefen.oim.models.BaseModel;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Lists tariffs the user may switch to; the list is read from the "tariff" key, singular, and may
 * be null if that key is missing.
 */
public class AvailableTariffResponse extends BaseModel {

	/**
	 * An int, so when the key is absent it stays 0 and cannot be told apart from an explicit zero.
	 */
	@SerializedName("dayBound")
	private int dayBound;

	@SerializedName("tariff")
	private List<TariffInfo> tariffs;

	public List<TariffInfo> getTariffs() {
		return tariffs;
	}

	public void setDayBound(int dayBound){
		this.dayBound = dayBound;
	}

	public void setTariffs(List<TariffInfo> tariffs) {
		this.tariffs = tariffs;
	}

	public int getDayBound(){
		return dayBound;
	}
}
