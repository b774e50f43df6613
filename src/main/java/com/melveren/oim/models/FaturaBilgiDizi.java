package com.melveren.oim.models;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

/**
 * Bill list that can be filled from a JSONObject through the constructor.
 */
public class FaturaBilgiDizi {
    @Expose
    @SerializedName("faturaBilgi")
    private List<FaturaBilgi> faturaBilgi = new ArrayList<>();

    public List<FaturaBilgi> getFaturaBilgi() {
        return faturaBilgi;
    }

    public void setFaturaBilgi(List<FaturaBilgi> faturaBilgi) {
        this.faturaBilgi = faturaBilgi;
    }

    public FaturaBilgiDizi(JSONObject object) {
        parseFaturaBilgi(object);
    }

    /**
     * If the faturaBilgi key is missing or not an array, the current list is left unchanged.
     */
    public void parseFaturaBilgi(JSONObject jsonObject) {
        try {
            JSONObject obj = jsonObject;
            JSONArray array = obj.optJSONArray("faturaBilgi");
            if (array != null) {
                // Replaced before the loop, so an element that fails leaves only the entries
                // parsed before it.
                faturaBilgi = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    // A non-object element throws ClassCastException, which the catch below
                    // swallows, ending the loop early.
                    JSONObject object = (JSONObject) array.get(i);
                    faturaBilgi.add(new FaturaBilgi(object));
                }
            }
        } catch (Exception ignored) {
        }
    }
}
