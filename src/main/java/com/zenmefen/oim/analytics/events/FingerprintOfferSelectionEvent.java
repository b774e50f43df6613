package com.zenmefen.oim.analytics.events;

public class FingerprintOfferSelectionEvent extends BaseEvent {

    /**
     * The choice becomes part of the event name, giving "ParmakIziTeklifKabul" or
     * "ParmakIziTeklifIlgilenmiyorum".
     */
    public FingerprintOfferSelectionEvent(OfferChoice choice) {
        super("ParmakIziTeklif" + choice.val);
    }

    public enum OfferChoice {

        ACCEPT("Kabul"),
        NOT_INTERESTED("Ilgilenmiyorum");

        private final String val;

        OfferChoice(String val) {
            this.val = val;
        }
    }
}
