package unnamed;

/**
 * Kinds of campaign offer that the offer screen treats apart: an e-bill offer asks for an e-mail
 * address.
 */
public enum OfferTypes {
    EFATURA(1);

    private final int offerTypeId;

    OfferTypes(int offerTypeId) {
        this.offerTypeId = offerTypeId;
    }

    public int getOfferTypeId() {
        return offerTypeId;
    }
}
