package com.melveren.oim.models;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Wraps the BannerList array; getOfferList returns null if it was absent.
 */
public class DashboardOfferListModel extends BaseResponse {

    @SerializedName("BannerList")
    private List<DashboardBannerModel> offerList;

    public List<DashboardBannerModel> getOfferList() {
        return offerList;
    }
}
