package com.zenmefen.oim.analytics.events;

public class PicturePassOfferSelectionEvent extends BaseEvent {
    public enum OfferChoice {
        ACCEPT("Kabul"),
        NOT_INTERESTED("Ilgilenmiyorum");

        private final String val;

        OfferChoice(String val) {
            this.val = val;
        }
    }

    /**
     * The suffix is appended with no separator, for example ACCEPT gives
     * "ResimliParolaTeklifKabul". choice must not be null.
     */
    public PicturePassOfferSelectionEvent(OfferChoice choice) {
        super("ResimliParolaTeklif" + choice.val);
    }
}
