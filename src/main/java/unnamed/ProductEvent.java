/*
 * A map filled once in the static block links two product ids to their event names.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The analytics event of a Tivibu Go product, by the product's id; products without one are not
 * reported.
 */
public final class ProductEvent {

    private static final Map<String, ProductEvent> BY_PRODUCT = new HashMap<>();

    static {
        BY_PRODUCT.put("TGO-BASIC", new ProductEvent("DigitalPackagesTivibuBasicClicked"));
        BY_PRODUCT.put("TGO-PLUS", new ProductEvent("DigitalPackagesTivibuPlusClicked"));
    }

    private final String event;

    private ProductEvent(String event) {
        this.event = event;
    }

    public String getEvent() {
        return event;
    }

    /** The event of the product; null when it has none. */
    public static ProductEvent valueOf(String productId) {
        // The lookup is exact and case-sensitive; a null id also returns null, because HashMap
        // allows a null key.
        return BY_PRODUCT.get(productId);
    }
}
