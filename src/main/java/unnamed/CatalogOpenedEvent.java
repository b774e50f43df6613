/*
 * Builds an analytics event whose only parameter is the opened sub-catalog's title.
 */
package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * A sub-catalog of the package list was opened.
 */
public class CatalogOpenedEvent extends BaseEvent {

    public CatalogOpenedEvent(String catalogTitle) {
        super("Tarife Paket - Kategori");
        putString("Kategori", catalogTitle);
    }
}
