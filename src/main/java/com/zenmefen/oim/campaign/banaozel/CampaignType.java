package com.zenmefen.oim.campaign.banaozel;

import androidx.annotation.Keep;

@Keep
public enum CampaignType {

    /**
     * Priority values are not unique: SPECIAL_FOR_ME and BEST_TARIFF both have 2, so sorting by
     * priority cannot tell them apart.
     */
    GIFT(1),
    SPECIAL_FOR_ME(2),
    BEST_TARIFF(2),
    PAKETMATIK(3),
    ADVANTAGEOUS(4),
    MASS(5),
    MONETIZATION(6),
    SIL_SUPUR_EXTRA(7),
    ALL(8);

    private final int priority;

    CampaignType(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }

}
