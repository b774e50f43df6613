package com.tt.ohm;

import com.zenmefen.oim.AveaOIMApplication;

/**
 * The home-phone side of the application: the guest the unpaid bill list was queried for.
 */
public class MobileOhmApplication extends AveaOIMApplication {

    /** A guest as the unpaid bill query names them. */
    public static class GuestInfo {
        private final String name;

        public GuestInfo(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    private static GuestInfo guestInfo;

    public static GuestInfo getGuestInfo() {
        return guestInfo;
    }
}
