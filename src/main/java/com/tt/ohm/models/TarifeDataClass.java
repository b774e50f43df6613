package com.tt.ohm.models;

import com.google.gson.annotations.SerializedName;

public class TarifeDataClass {

    /**
     * Typed as Object because the id may come back as a number or as a string; callers have to
     * check its runtime type before casting.
     */
    @SerializedName("id")
    private Object id;

    @SerializedName("name")
    private String name;

    /**
     * Price is kept as the raw string from the response and is never parsed into a number here.
     */
    @SerializedName("price")
    private String price;

    @SerializedName("text")
    private String text;

    @SerializedName("value")
    private String value;

    public Object getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getText() {
        return text;
    }

    public String getValue() {
        return value;
    }

    public void setId(Object id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
