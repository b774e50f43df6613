package com.tt.ohm.models;

import com.google.gson.annotations.SerializedName;

public class IthOperationDataType {

    /**
     * No-arg constructor leaves every field at its default: null strings, value 0.
     */
    public IthOperationDataType() {

    }

    /**
     * Sets only text; id and name stay null and value stays 0.
     */
    public IthOperationDataType(String text) {
        this.text = text;
    }

    /**
     * id is a String here, whereas ArizaSikayetTipiData uses an int id.
     */
    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("text")
    private String text;

    @SerializedName("value")
    private int value;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getText() {
        return text;
    }

    public int getValue() {
        return value;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
