/*
 * The action codes run 1 to 5 while ordinals start at 0; KABUL has ordinal 0 but code 1, and
 * getActionCode returns the code.
 */
package unnamed;

/**
 * The answers a user can give to a campaign offer, with the action codes the offer's buttons and
 * the server use.
 */
public enum OfferAction {
    KABUL(1),
    ILGILENMIYORUM(2),
    SONRA_HATIRLAT(3),
    ONAY_VERIYORUM(4),
    ONAY_VERMIYORUM(5);

    private final int actionCode;

    OfferAction(int actionCode) {
        this.actionCode = actionCode;
    }

    public int getActionCode() {
        return actionCode;
    }
}
