package com.zenmefen.oim.data.model.selectChannel;

import com.google.gson.annotations.SerializedName;

/**
 * Request body sent when choosing a channel; Gson serializes the value under "selectedChannel".
 */
public class SelectChannelRequest {

    @SerializedName("selectedChannel")
    private String selectedChannel;


    public SelectChannelRequest(String selectedChannel) {
        this.selectedChannel = selectedChannel;
    }

    public String getSelectedChannel() {
        return selectedChannel;
    }

    public void setSelectedChannel(String selectedChannel) {
        this.selectedChannel = selectedChannel;
    }
}
