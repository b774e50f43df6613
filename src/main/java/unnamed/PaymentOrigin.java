/*
 * Holds constants only, with no fields or behaviour. Java serializes enum constants by name, so
 * renaming one breaks matching against any value written under the old name.
 */
package unnamed;

/**
 * Where a package purchase or a card payment was started from (for bill payments: which bill
 * screen). The package list, the package detail and the card payment screens hand it on as a
 * Serializable extra.
 */
public enum PaymentOrigin {
    FROM_TARIFF_AND_PACKAGES,
    FROM_TARIFF_AND_PACKAGES_CREDIT_CARD_PACKAGES,
    FROM_ADVANTAGEOUS_PACKAGES,
    FROM_CREDIT_CARD_PACKAGES,
    FROM_GUEST_CREDIT_CARD_PACKAGES,
    FROM_GUEST_CREDIT_CARD_PACKAGES_FOR_VEHICLE,
    FROM_MY_OWN_BILL_PAYMENT,
    FROM_MY_BILLS_PAY_RIGHT_NOW,
    FROM_OTHER_BILL_PAYMENT
}
