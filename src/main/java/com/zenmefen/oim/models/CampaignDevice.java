/*
 * Holds one campaign device read from a service answer. Nothing in the class sets its fields.
 * Because they carry no @SerializedName, the answer's keys must match the field names exactly.
 * Screens read the values only through the getters.
 */
package com.zenmefen.oim.models;

import java.util.List;

/**
 * A device of the device campaigns: its ids, texts, specifications, images and detail page.
 */
public class CampaignDevice {

    private int id;
    private String deviceId;
    private String name;
    private String description;
    /**
     * The price is kept as the text the answer holds, so it is shown as received and never used in
     * arithmetic here.
     */
    private String price;
    private String imageUrl;
    private String screen;
    private String camera;
    private String processor;
    private String ramStorage;
    private String os;
    private String dimension;
    private String battery;
    private String other;
    private String detailUrl;
    /**
     * This is null when the answer has no images key, so callers must check it before looping.
     */
    private List<CampaignDeviceImage> deviceImages;

    public int getId() {
        return id;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getPrice() {
        return price;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getScreen() {
        return screen;
    }

    public String getCamera() {
        return camera;
    }

    public String getProcessor() {
        return processor;
    }

    public String getRamStorage() {
        return ramStorage;
    }

    public String getOs() {
        return os;
    }

    public String getDimension() {
        return dimension;
    }

    public String getBattery() {
        return battery;
    }

    public String getOther() {
        return other;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public List<CampaignDeviceImage> getDeviceImages() {
        return deviceImages;
    }
}
