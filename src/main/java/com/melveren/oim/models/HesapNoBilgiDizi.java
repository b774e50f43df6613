package com.melveren.oim.models;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

/**
 * Holds the list of HesapNoBilgi entries parsed from a response object.
 */
public class HesapNoBilgiDizi {

    public HesapNoBilgiDizi(JSONObject hesapBilgi){

        parse(hesapBilgi);
    }

    @Expose
    @SerializedName("hesapNoBilgi")
    private List<HesapNoBilgi> hesapNoBilgi = new ArrayList<>();

    public List<HesapNoBilgi> getHesapNoBilgi() {
        return hesapNoBilgi;
    }

    /**
     * Replaces the list only when "hesapNoBilgi" is an array. Any exception, such as a non-object
     * element failing the cast, is swallowed, so the entries added before it stay in the list.
     */
    public void parse(JSONObject hesapBilgi) {

        Gson gson = new Gson();
        JSONArray innerArray = null;

        try {

            innerArray = hesapBilgi.optJSONArray("hesapNoBilgi");

            if (innerArray != null) {
                hesapNoBilgi = new ArrayList<>();
                for (int j = 0; j < innerArray.length(); j++) {
                    JSONObject bankaInnerJsonObj = null;

                    bankaInnerJsonObj = (JSONObject) innerArray.get(j);

                    hesapNoBilgi.add(new HesapNoBilgi(bankaInnerJsonObj));

                }
            }
        } catch (Exception ex) {
        }
    }
}
