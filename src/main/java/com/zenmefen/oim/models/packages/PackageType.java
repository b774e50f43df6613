package com.zenmefen.oim.models.packages;

import com.obvevex.AveaOIM.R;

/**
 * Category of a catalog; PackageCatalog parcels it by ordinal, so new constants belong at the end.
 */
public enum PackageType {
    data(R.string.TARIFEPAKET_internetpaketleri, R.drawable.ic_data_packages, R.attr.dataColor),
    call(R.string.TARIFEPAKET_konusmapaketleri, R.drawable.ic_call_packages, R.attr.callColor),
    sms(R.string.TARIFEPAKET_smspaketleri, R.drawable.ic_sms_packages, R.attr.smsColor),
    /**
     * A 0 color means no theme attribute, and callers must check for it before resolving; other
     * has no title or icon either.
     */
    roaming(R.string.TARIFEPAKET_yurtdisipaketler, R.drawable.ic_all_in_packages, 0),
    /**
     * roaming, callAbroad and tariffOnAbroad share one title and icon, so they cannot be told
     * apart by those values.
     */
    callAbroad(R.string.TARIFEPAKET_yurtdisipaketler, R.drawable.ic_all_in_packages, 0),
    tariffOnAbroad(R.string.TARIFEPAKET_yurtdisipaketler, R.drawable.ic_all_in_packages, 0),
    other(0, 0, 0),
    mms(R.string.TARIFEPAKET_mmspaketleri, R.drawable.ic_mms_packages, 0),
    wifi(R.string.TARIFEPAKET_wifipaketleri, R.drawable.ic_data_packages, 0),
    allIn(R.string.TARIFEPAKET_herseydahipaketleri, R.drawable.ic_all_in_packages, 0),
    creditCard(R.string.TARIFEPAKET_kredikartipaketleri, R.drawable.ic_credit_card_packages, 0);

    private int title;
    private int icon;

    private int color;

    PackageType(int title, int icon, int color) {
        this.title = title;
        this.icon = icon;
        this.color = color;
    }

    public int getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    public int getColor() {
        return color;
    }
}
