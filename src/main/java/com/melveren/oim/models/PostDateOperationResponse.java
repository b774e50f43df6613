package com.melveren.oim.models;

import com.melveren.oim.ith.PackageChangeOrder;

import com.google.gson.annotations.SerializedName;

/**
 * Response whose underlying payload is read as a package change order.
 */
public class PostDateOperationResponse extends BaseResponse {

    @SerializedName(value = "UnderlyingResponse")
    private PackageChangeOrder packageChangeOrder;

    public PackageChangeOrder getPackageChangeOrder() {
        return packageChangeOrder;
    }

    public void setPackageChangeOrder(PackageChangeOrder packageChangeOrder) {
        this.packageChangeOrder = packageChangeOrder;
    }
}
