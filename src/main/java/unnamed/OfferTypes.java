/*
 * Maps each campaign offer kind to a fixed int id, read through getOfferTypeId; ids run from 1 for
 * EFATURA to 5 for PCOM_TARIFE.
 */
package unnamed;

/**
 * Kinds of campaign offer that the offer screen treats apart: an e-bill offer asks for an e-mail
 * address. The older campaign screen (bitek) also lays out campaigns and tariffs, each from the
 * internet channel too (PCOM); any other type is an ovit offer.
 */
public enum OfferTypes {
    EFATURA(1),
    KAMPANYA(2),
    TARIFE(3),
    PCOM_KAMPANYA(4),
    PCOM_TARIFE(5);

    private final int offerTypeId;

    OfferTypes(int offerTypeId) {
        this.offerTypeId = offerTypeId;
    }

    public int getOfferTypeId() {
        return offerTypeId;
    }
}
