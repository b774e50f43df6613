package com.zenmefen.oim.more.network_services.call_blocking.models.response;

import com.google.gson.annotations.SerializedName;

/**
 * The id is read from "announceResource" and the text from "announce". Category and enabled use
 * their field names as keys.
 */
public class Announce {

    @SerializedName("announceResource")
    private String id;
    private String category;
    @SerializedName("announce")
    private String text;
    private boolean enabled;

    public Announce() {
    }

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public String getCategory() {
        return category;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Equality compares id, category, text and enabled. A null id, category or text on this side
     * throws NullPointerException instead of returning false.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Announce announce = (Announce) o;

        // Null checks belong here before any of these fields may be absent from a response.
        return id.equals(announce.id) &&
                category.equals(announce.category) &&
                text.equals(announce.text) &&
                enabled == announce.enabled;

    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public Announce(String id, String category, String text, boolean enabled) {
        this.id = id;
        this.category = category;
        this.text = text;
        this.enabled = enabled;
    }
}
