package com.tt.ohm;

import com.zenmefen.oim.AveaOIMApplication;

/**
 * The application as the home-phone screens reach it: AveaOIMApplication plus the home-phone
 * session flags.
 */
public class MobileOhmApplication extends AveaOIMApplication {

    /** Set once the campaign offers were asked for in this process. */
    private static boolean campaignOffersRequested;

    /** Demo mode: every message closes its screen (no server behind the screens). */
    private static boolean demoMode;

    public static boolean isCampaignOffersRequested() {
        return campaignOffersRequested;
    }

    public static void setCampaignOffersRequested(boolean requested) {
        campaignOffersRequested = requested;
    }

    public static boolean isDemoMode() {
        return demoMode;
    }

    public static void setDemoMode(boolean demo) {
        demoMode = demo;
    }
}
