/*
 * Gson fills the title, type and options; options stays null when the answer omits the key, and an
 * unknown type name reads as a null type.
 */
package com.zenmefen.oim.more.value_added_services.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** A value a subscription is taken for: its title, how it is entered and, for a list, its choices. */
public class Input {

    @SerializedName("title")
    private String title;

    @SerializedName("type")
    private SubscriptionInputType type;

    @SerializedName("options")
    private List<String> options;

    public String getTitle() {
        return title;
    }

    public SubscriptionInputType getType() {
        return type;
    }

    public List<String> getOptions() {
        return options;
    }
}
