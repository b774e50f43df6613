/*
 * Builds an analytics event that carries the parent catalog title, the sub-catalog title and
 * whether the packages are credit card packages, under fixed keys.
 */
package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * The user went from one package catalog to a sub-catalog.
 */
public class CatalogNavigationEvent extends BaseEvent {

    public CatalogNavigationEvent(String parentCatalogTitle, String catalogTitle, boolean creditCardPackages) {
        super("Tarife Paket - Gezinme");
        putString("Üst Kategori", parentCatalogTitle);
        putString("Kategori", catalogTitle);
        putBoolean("Kredi Kartı Paketi", creditCardPackages);
    }
}
