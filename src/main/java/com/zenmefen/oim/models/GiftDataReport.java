package com.zenmefen.oim.models;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.annotations.Expose;
import unnamed.JsonParser;

/**
 * Gift data report response; "giftDataReportVO" may be one object or an array.
 */
public class GiftDataReport {
    public GiftDataReport(String response) {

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
    public List<GiftDataReportVO> giftDataReportVO = new ArrayList<>();

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * Despite its name, this returns the gift data report list.
     */
    public List<GiftDataReportVO> getFlexiIVRVO() {
        return giftDataReportVO;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setFlexiIVRVO(List<GiftDataReportVO> giftDataReportVO) {
        this.giftDataReportVO = giftDataReportVO;
    }

    /**
     * Each call replaces the list instead of appending, so the last response wins; a missing key
     * keeps the previous list.
     */
    public void setWrappedCallPackageBeans(JSONObject json) {
        JsonParser parser = new JsonParser();
        try {
            JSONObject jsonObject = json.optJSONObject("giftDataReportVO");
            if (jsonObject != null) {
                giftDataReportVO = new ArrayList<>();
                giftDataReportVO.add(parser.fromJson(jsonObject.toString(), GiftDataReportVO.class));
            } else {
                JSONArray jsonArray = json.optJSONArray("giftDataReportVO");
                if (jsonArray != null) {
                    giftDataReportVO = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // A non-object item throws; the list is then left holding only the items
                        // read so far.
                        JSONObject jsonObj1 = (JSONObject) jsonArray.get(i);
                        giftDataReportVO.add(parser.fromJson(jsonObj1.toString(), GiftDataReportVO.class));
                    }
                }
            }
        } catch (Exception e) {

        }
    }
}
