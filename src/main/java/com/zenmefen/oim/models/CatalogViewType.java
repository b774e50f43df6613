package com.zenmefen.oim.models;

/**
 * value holds the lowercase text form of each constant.
 */
public enum CatalogViewType {


    LIST("list"),TAB("tab");


    public String value;

    CatalogViewType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }



}
