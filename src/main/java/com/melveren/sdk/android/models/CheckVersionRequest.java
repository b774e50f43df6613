package com.melveren.sdk.android.models;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable request whose fields are public and also reachable through getters and setters.
 */
public class CheckVersionRequest extends BaseRequest implements Serializable {

	/**
	 * Fixed so stored instances still deserialize after this class changes.
	 */
	public static final long serialVersionUID = 3453935106723070059L;

	/**
	 * Boxed Integer, so it can be null when no count has been set.
	 */
	public Integer dailyVersionCount;
	public String dailyAdvertiseList;
	public String lastVersionShow;
	public String lastAdvertiseShow;
	public String advertiseList;
	
	/**
	 * The setter stores the caller's list as given, so later changes to that list show up here.
	 */
	public ArrayList<String> alreadyInstalledList;

	public String getAdvertiseList() {
		return advertiseList;
	}

	public ArrayList<String> getAlreadyInstalledList() {
		return alreadyInstalledList;
	}

	public String getDailyAdvertiseList() {
		return dailyAdvertiseList;
	}

	public Integer getDailyVersionCount() {
		return dailyVersionCount;
	}

	public String getLastAdvertiseShow() {
		return lastAdvertiseShow;
	}

	public String getLastVersionShow() {
		return lastVersionShow;
	}

	public void setAdvertiseList(String advertiseList) {
		this.advertiseList = advertiseList;
	}

	public void setAlreadyInstalledList(ArrayList<String> alreadyInstalledList) {
		this.alreadyInstalledList = alreadyInstalledList;
	}

	public void setDailyAdvertiseList(String dailyAdvertiseList) {
		this.dailyAdvertiseList = dailyAdvertiseList;
	}

	public void setDailyVersionCount(Integer dailyVersionCount) {
		this.dailyVersionCount = dailyVersionCount;
	}

	public void setLastAdvertiseShow(String lastAdvertiseShow) {
		this.lastAdvertiseShow = lastAdvertiseShow;
	}

	public void setLastVersionShow(String lastVersionShow) {
		this.lastVersionShow = lastVersionShow;
	}

}
