package com.zenmefen.oim.data.model.responseModels.unifiedSubscriptions.decline;

import com.zenmefen.oim.data.model.responseModels.oim.TokenDetails;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the decline response, carrying channel selection fields and token details without
 * a subscription list.
 */
public class SubscriptionDecline {

    @SerializedName("selectChannel")
    private String selectChannel;

    @SerializedName("selectedChannel")
    private String selectedChannel;

    @SerializedName("tokenDetails")
    private TokenDetails tokenDetails;


    public String getSelectChannel() {
        return selectChannel;
    }

    public void setSelectChannel(String selectChannel) {
        this.selectChannel = selectChannel;
    }

    public String getSelectedChannel() {
        return selectedChannel;
    }

    public void setSelectedChannel(String selectedChannel) {
        this.selectedChannel = selectedChannel;
    }


    public TokenDetails getTokenDetails() {
        return tokenDetails;
    }

    public void setTokenDetails(TokenDetails tokenDetails) {
        this.tokenDetails = tokenDetails;
    }
}
