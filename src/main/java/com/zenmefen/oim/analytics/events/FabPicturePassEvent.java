package com.zenmefen.oim.analytics.events;

public class FabPicturePassEvent extends BaseEvent {

    /**
     * The status becomes part of the event name, giving "FabResimliParolaAktif" or
     * "FabResimliParolaDeaktif".
     */
    public FabPicturePassEvent(PicturePassStatus status) {
        super("FabResimliParola" + status.val);
    }

    public enum PicturePassStatus {

        ACTIVATE("Aktif"),
        DEACTIVATE("Deaktif");

        private final String val;

        PicturePassStatus(String val) {
            this.val = val;
        }
    }
}
