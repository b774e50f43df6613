package com.zenmefen.oim.models;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.annotations.Expose;
import unnamed.JsonParser;

/**
 * Sent data report response; it reuses GiftDataReportVO for each entry.
 */
public class SendDataReports {

    public SendDataReports(String response) {
        // Invalid JSON is ignored, leaving the error fields null and the list empty.
        try {
            JSONObject json = new JSONObject(response);
            setErrorCode(json.optString("errorCode"));
            setErrorMessage(json.optString("errorMessage"));
            setWrappedCallPackageBeans(json);
        } catch (JSONException ignored) {
        }

    }

    @Expose
    public String errorCode;

    @Expose
    public String errorMessage;

    @Expose
    public List<GiftDataReportVO> sendDataReportVOs = new ArrayList<>();

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * Despite its name, this returns the sent data report list.
     */
    public List<GiftDataReportVO> getFlexiIVRVO() {
        return sendDataReportVOs;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setFlexiIVRVO(List<GiftDataReportVO> sendDataReportVOs) {
        this.sendDataReportVOs = sendDataReportVOs;
    }

    /**
     * Replaces the list when "sendDataReportVOs" is present, whether it is one object or an array;
     * otherwise the list stays as it was.
     */
    public void setWrappedCallPackageBeans(JSONObject json) {
        JsonParser parser = new JsonParser();
        try {
            JSONObject jsonObject = json.optJSONObject("sendDataReportVOs");
            if (jsonObject != null) {
                sendDataReportVOs = new ArrayList<>();
                sendDataReportVOs.add(parser.fromJson(jsonObject.toString(), GiftDataReportVO.class));
            } else {
                JSONArray jsonArray = json.optJSONArray("sendDataReportVOs");
                if (jsonArray != null) {
                    sendDataReportVOs = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // A non-object item throws and is swallowed, so the list keeps only the
                        // entries before it.
                        JSONObject jsonObj1 = (JSONObject) jsonArray.get(i);
                        sendDataReportVOs.add(parser.fromJson(jsonObj1.toString(), GiftDataReportVO.class));
                    }
                }
            }
        } catch (Exception e) {

        }
    }
}
