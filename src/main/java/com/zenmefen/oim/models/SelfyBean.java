/*
 * Read-only holder of five Selfy texts that deserialization fills; nothing in the class changes
 * them after that.
 */
package com.zenmefen.oim.models;

import com.google.gson.annotations.Expose;

/**
 * The Selfy membership texts the login answer carries: the page's title and description, the
 * warnings for an empty or invalid ID number and the Selfy web site.
 */
public class SelfyBean {
    @Expose
    private String title;
    @Expose
    private String description;
    @Expose
    private String tcknIsEmptyText;
    @Expose
    private String tcknNotValidText;
    @Expose
    private String website;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getTcknIsEmptyText() {
        return tcknIsEmptyText;
    }

    public String getTcknNotValidText() {
        return tcknNotValidText;
    }

    public String getWebsite() {
        return website;
    }
}
