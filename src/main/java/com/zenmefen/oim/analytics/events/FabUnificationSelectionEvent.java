package com.zenmefen.oim.analytics.events;

public class FabUnificationSelectionEvent extends BaseEvent {

    /**
     * The choice becomes part of the event name, giving "FabBirlestirme" or "FabBirlestirmeBozma".
     */
    public FabUnificationSelectionEvent(UnificationChoice status) {
        super("Fab" + status.val);
    }

    public enum UnificationChoice {

        UNIFY("Birlestirme"),
        BREAK_OFF("BirlestirmeBozma");

        private final String val;

        UnificationChoice(String val) {
            this.val = val;
        }
    }
}
