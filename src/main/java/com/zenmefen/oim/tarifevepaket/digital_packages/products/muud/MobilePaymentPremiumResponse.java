package com.zenmefen.oim.tarifevepaket.digital_packages.products.muud;

import unnamed.kv4;

public class MobilePaymentPremiumResponse{

    /**
     * A primitive boolean, so a missing key reads as false.
     */
    @kv4("serviceActive")
	private boolean serviceActive;

	public boolean getServiceActive(){
		return serviceActive;
	}

	public void setServiceActive(boolean serviceActive){
		this.serviceActive = serviceActive;
	}
}
