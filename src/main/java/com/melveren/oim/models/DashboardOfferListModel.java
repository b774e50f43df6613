package com.melveren.oim.models;

import java.util.List;

import unnamed.kv4;

/**
 * Wraps the BannerList array; getOfferList returns null if it was absent.
 */
public class DashboardOfferListModel extends BaseResponse {

    @kv4("BannerList")
    private List<DashboardBannerModel> offerList;

    public List<DashboardBannerModel> getOfferList() {
        return offerList;
    }
}
