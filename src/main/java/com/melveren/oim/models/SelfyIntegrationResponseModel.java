/*
 * Gson fills this model from a JSON answer: code and message sit at the top, and each membership
 * in items keeps its key, its join date as text and a map of string params.
 */
package com.melveren.oim.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * The community memberships of a subscription: code "200" with the memberships (key, date joined, links),
 * or an error code with its message.
 */
public class SelfyIntegrationResponseModel {

    @SerializedName("code")
    public String code;
    @SerializedName("message")
    public String message;
    @SerializedName("items")
    public List<Item> items;

    public static class Item {
        @SerializedName("key")
        public String key;
        /** When it was joined: "yyyy-MM-dd HH:mm:ss". */
        @SerializedName("date")
        public String date;
        @SerializedName("params")
        public Map<String, String> params;

        /**
         * Returns the stored map itself, so it is null when the JSON had no params, and changes
         * made by a caller land in the item.
         */
        public Map<String, String> getParams() {
            return params;
        }
    }
}
