/*
 * Holds one detail row in the form the adapter binds. The adapter reads the package-private fields
 * directly and shows only title and value.
 */
package com.melveren.oim.abonelik.tivibu.actions;

/**
 * A detail row as the list shows it.
 */
public class ActionDisplayItem {
    final String title;
    final String value;
    final String action;
    final String extra;

    public ActionDisplayItem(String title, String value, String action, String extra) {
        this.title = title;
        this.value = value;
        this.action = action;
        this.extra = extra;
    }
}
