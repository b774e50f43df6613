/*
 * Holds one gift package; both the title and the price are text shown as received.
 */
package com.zenmefen.oim.models;

/** A gift internet package: its title (such as "1 GB") and its price. */
public class HediyePaket {

    private String title;
    private String price;

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }
}
