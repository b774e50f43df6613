package com.zenmefen.oim.models;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses a call detail response into two lists that start empty and are never null unless a setter
 * passes null.
 */
public class CdrDetails extends BaseModel {

    @Expose
    private List<Mosttalklist> mosttalklist = new ArrayList<Mosttalklist>();
    @Expose
    private List<CdrDetailVO> cdrDetailVOs = new ArrayList<>();

    /**
     * Malformed JSON is swallowed, leaving return code, message and both lists at their defaults.
     */
    public CdrDetails(String cdrDetails) {

        try {
            JSONObject jObj = new JSONObject(cdrDetails);
            // optString yields an empty string, not null, when the key is absent.
            this.setReturnCode(jObj.optString("errorCode"));
            this.setMessage(jObj.optString("errorMessage"));
            setWrappedDataPackageBeans(jObj);

        } catch (JSONException e) {
        }

    }


    /**
     * Each key may arrive as a single object or as an array; both shapes are normalised into a
     * list, and repeated calls append rather than replace.
     */
    public void setWrappedDataPackageBeans(JSONObject jObj) {

        Gson gson = new Gson();

        try {
            // The object form is tried first because optJSONObject returns null for an array
            // value, which then falls through to the array branch.
            JSONObject jObjn = jObj.optJSONObject("cdrDetailVOs");

            if (jObjn != null) {

                CdrDetailVO tt = gson.fromJson(jObjn.toString(), CdrDetailVO.class);
                cdrDetailVOs.add(tt);
            } else {
                JSONArray jA = jObj.optJSONArray("cdrDetailVOs");

                if (jA != null) {

                    for (int n = 0; n < jA.length(); n++) {
                        // The cast throws if an element is not an object; the catch below then
                        // drops that element and everything after it, including the whole
                        // mosttalklist block.
                        JSONObject object = (JSONObject) jA.get(n);
                        CdrDetailVO review1 = gson.fromJson(object.toString(), CdrDetailVO.class);
                        cdrDetailVOs.add(review1);
                    }
                }
            }

            // Parsed after cdrDetailVOs, so any failure in the first block also leaves this list
            // empty.
            jObjn = jObj.optJSONObject("mosttalklist");
            if (jObjn != null) {

                Mosttalklist tt = gson.fromJson(jObjn.toString(), Mosttalklist.class);
                mosttalklist.add(tt);
            } else {
                JSONArray jA = jObj.optJSONArray("mosttalklist");

                if (jA != null) {

                    for (int n = 0; n < jA.length(); n++) {
                        JSONObject object = (JSONObject) jA.get(n);
                        Mosttalklist review1 = gson.fromJson(object.toString(), Mosttalklist.class);
                        mosttalklist.add(review1);
                    }
                }
            }


        } catch (Exception ex) {

        }
    }

    public List<Mosttalklist> getMosttalklist() {
        return mosttalklist;
    }

    public void setMosttalklist(List<Mosttalklist> mosttalklist) {
        this.mosttalklist = mosttalklist;
    }

    public List<CdrDetailVO> getCdrDetailVOs() {
        return cdrDetailVOs;
    }

    public void setCdrDetailVOs(List<CdrDetailVO> cdrDetailVOs) {
        this.cdrDetailVOs = cdrDetailVOs;
    }
}
