package com.zenmefen.oim.analytics.events;

public class FabFingerprintEvent extends BaseEvent {

    /**
     * The status becomes part of the event name, giving "FabParmakIziAktif" or
     * "FabParmakIziDeaktif".
     */
    public FabFingerprintEvent(FingerprintStatus status) {
        super("FabParmakIzi" + status.val);
    }

    public enum FingerprintStatus {

        ACTIVATE("Aktif"),
        DEACTIVATE("Deaktif");

        private final String val;

        FingerprintStatus(String val) {
            this.val = val;
        }
    }
}
