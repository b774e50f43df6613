package com.zenmefen.oim.tarifevepaket.digital_packages.products.muud;

import com.google.gson.annotations.SerializedName;

public class MobilePaymentPremiumResponse{

    /**
     * A primitive boolean, so a missing key reads as false.
     */
    @SerializedName("serviceActive")
	private boolean serviceActive;

	public boolean getServiceActive(){
		return serviceActive;
	}

	public void setServiceActive(boolean serviceActive){
		this.serviceActive = serviceActive;
	}
}
