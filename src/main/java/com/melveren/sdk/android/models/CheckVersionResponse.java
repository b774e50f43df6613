package com.melveren.sdk.android.models;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Response that can carry a page type, an advertise id, a template and application details.
 */
public class CheckVersionResponse implements Serializable {

	public static final long serialVersionUID = -3592225847664301686L;
	
	public String pageType;
	public long advertiseId;
	public String pageUrl;
	public String protocol;
	public String isNew;
	public String advertiseList;
	public Template template;
	public List<ApplicationDetail> appDetailList;
	
	public long getAdvertiseId() {
		return advertiseId;
	}
	
	public String getAdvertiseList() {
		return advertiseList;
	}
	
	public List<ApplicationDetail> getAppDetailList() {
		return appDetailList;
	}
	
	public String getIsNew() {
		return isNew;
	}
	
	public String getPageType() {
		return pageType;
	}
	
	public String getPageUrl() {
		return pageUrl;
	}
	
	public String getProtocol() {
		return protocol;
	}
	
	public Template getTemplate() {
		return template;
	}
	
	public void setAdvertiseId(long advertiseId) {
		this.advertiseId = advertiseId;
	}
	public void setAdvertiseList(String advertiseList) {
		this.advertiseList = advertiseList;
	}
	public void setAppDetailList(List<ApplicationDetail> appDetailList) {
		this.appDetailList = appDetailList;
	}
	public void setIsNew(String isNew) {
		this.isNew = isNew;
	}
	public void setPageType(String pageType) {
		this.pageType = pageType;
	}
	public void setPageUrl(String pageUrl) {
		this.pageUrl = pageUrl;
	}
	public void setProtocol(String protocol) {
		this.protocol = protocol;
	}
	public void setTemplate(Template template) {
		this.template = template;
	}
	
	/**
	 * Turns a map into "key_value" pairs joined by ";", e.g. {7=2, 9=1} gives "7_2;9_1"; pair
	 * order follows the map's iteration order.
	 */
	public void setAdvertiseList(Map<Long, Integer> bannerInfoMap) {
		// Starting from "" means the first pair gets no leading ";", and an empty map yields ""
		// rather than null.
		advertiseList = "";
		for (Map.Entry<Long, Integer> entry: bannerInfoMap.entrySet()) {
			if (advertiseList != null && advertiseList.length() > 0)
				advertiseList += ";";
			advertiseList += entry.getKey() + "_" + entry.getValue();
		}
	}
}
