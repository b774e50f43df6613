package com.zenmefen.oim.analytics.events;

public class UnificationOfferEvent extends BaseEvent{
    /**
     * For example, LATER gives the event name "BirlestirmeTeklifiDahaSonra".
     */
    public UnificationOfferEvent(UnificationChoice choice) {
        super("BirlestirmeTeklifi" + choice.val);
    }

    public enum UnificationChoice{
        UNIFY("Birlestir"), LATER("DahaSonra");

        private final String val;

        UnificationChoice(String val){
            this.val = val;
        }
    }
}
