package com.zenmefen.oim.models;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.BaseRequestModel;
import unnamed.SessionInfo;

/**
 * Akış logu isteği için yardımcı model
 */
public class LoggingRequestModel extends BaseRequestModel {
    /**
     * Builds a process log request with key/value details, using the default session.
     */
    private final String processName;
    private final Map<String, String> details = new HashMap<>();

    public LoggingRequestModel(String processName) {
        this.sessionShared = SessionInfo.defaultSession;
        this.processName = processName;
    }

    /**
     * A null value is stored as "". A repeated key overwrites the earlier value.
     */
    public void addDetail(String key, String value) {
        String valueNew = value == null ? "" : value;
        details.put(key, valueNew);
    }

    /**
     * @return Loglama istegi icin JSONObject
     */
    public JSONObject getJsonObject() {
        // The order of Details is the HashMap order, not the order in which details were added.
        final JSONObject object = new JSONObject();
        try {
            object.put("Channel", sessionShared.getChannel());
            object.put("ServiceNo", sessionShared.getServiceNo());

            object.put("SessionIdentifier", sessionShared.getSessionIdentifier());
            object.put("UserName", sessionShared.getUserName());

            object.put("ProcessName", processName);

            // Each detail becomes an entry of the form {"Key": ..., "Value": ...} inside the
            // Details array.
            JSONArray detailArray = new JSONArray();
            for (Map.Entry<String, String> entry : details.entrySet()) {
                JSONObject detailObject = new JSONObject();
                detailObject.put("Key", entry.getKey());
                detailObject.put("Value", entry.getValue());
                detailArray.put(detailObject);
            }
            object.put("Details", detailArray);

        } catch (Exception ignored) {
        }
        return object;
    }
}
