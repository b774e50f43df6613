package com.zenmefen.oim.models;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.annotations.Expose;
import unnamed.JsonParser;

/**
 * Mobile payment response; "microPaymentVOList" may be one object or an array.
 */
public class MobilOdeme {
    @Expose
    public String errorCode;
    @Expose
    public String errorMessage;
    @Expose
    public List<MicroPaymentVO> microPaymentVOList = new ArrayList<MicroPaymentVO>();

    public MobilOdeme(String response) {

        // Invalid JSON is ignored, leaving the error fields null and the list empty.
        try {
            JSONObject json = new JSONObject(response);
            setErrorCode(json.optString("errorCode"));
            setErrorMessage(json.optString("errorMessage"));

            setMicroPaymentVOList(json);
        } catch (JSONException ignored) {
        }

    }

    public String getErrorCode() {
        return this.errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return this.errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public List<MicroPaymentVO> getMicroPaymentVOList() {
        return this.microPaymentVOList;
    }

    public void setMicroPaymentVOList(List<MicroPaymentVO> microPaymentVOList) {
        this.microPaymentVOList = microPaymentVOList;
    }

    /**
     * Overload taking the raw response; it appends to the current list, so calling it twice gives
     * duplicates.
     */
    public void setMicroPaymentVOList(JSONObject json) {
        JsonParser parser = new JsonParser();
        try {
            // A single object becomes a one-element list.
            JSONObject jsonMain = json.optJSONObject("microPaymentVOList");
            if (jsonMain != null) {
                microPaymentVOList.add(parser.fromJson(jsonMain.toString(), MicroPaymentVO.class));
            } else {
                JSONArray jsonArray = json.optJSONArray("microPaymentVOList");
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // A non-object item throws and is swallowed, keeping only the items before
                        // it.
                        JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                        microPaymentVOList.add(parser.fromJson(jsonObject.toString(), MicroPaymentVO.class));
                    }
                }
            }
        } catch (Exception e) {

        }
    }
}
