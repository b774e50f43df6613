package com.melveren.sdk.android.models;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable event record holding a name, an online flag and a detail list.
 */
public class EventLogRequest extends BaseRequest implements Serializable {

	public static final long serialVersionUID = 6643783712798870489L;

	public String eventName;

	public boolean isOnline;

	public List<EventLogDetail> eventDetailList;

	public List<EventLogDetail> getEventDetailList() {
		return eventDetailList;
	}

	public String getEventName() {
		return eventName;
	}

	public boolean isOnline() {
		return isOnline;
	}

	public void setEventDetailList(List<EventLogDetail> eventDetailList) {
		this.eventDetailList = eventDetailList;
	}

	public void setEventName(String eventName) {
		this.eventName = eventName;
	}

	/**
	 * Setter named setIsOnline while the getter is isOnline().
	 */
	public void setIsOnline(boolean isOnline) {
		this.isOnline = isOnline;
	}

}
