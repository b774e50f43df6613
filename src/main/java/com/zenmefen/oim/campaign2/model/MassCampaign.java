/*
 * Carries one mass campaign's texts and flags to the list and detail screens. It is Serializable
 * so the fragments can pass it in a Bundle through putSerializable. All fields are read-only from
 * outside the class.
 */
package com.zenmefen.oim.campaign2.model;

import java.io.Serializable;

/**
 * One mass campaign the line is offered: what it gives (amount and unit, e.g. 5 GB or %20), its
 * texts and price; once joined, value holds its state text. A plate campaign is managed on the
 * plate settings screen under its code.
 */
public class MassCampaign implements Serializable {

    private String code;
    private String title;
    private String description;
    private String price;
    private String category;
    /**
     * The detail screen shows its join button only while this is empty or null.
     */
    private String value;
    private String imageUrl;
    private String amount;
    private String unit;
    private boolean joined;
    private boolean plate;

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getPrice() {
        return price;
    }

    public String getCategory() {
        return category;
    }

    public String getValue() {
        return value;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getAmount() {
        return amount;
    }

    public String getUnit() {
        return unit;
    }

    public boolean isJoined() {
        return joined;
    }

    public boolean isPlate() {
        return plate;
    }
}
