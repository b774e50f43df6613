/*
 * Tracking event recording the catalogue title, package title and price of a package picked from a
 * list, under fixed event and parameter names.
 */
package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * A package was picked from a package list.
 */
public class PackageSelectedEvent extends BaseEvent {

    public PackageSelectedEvent(String catalogTitle, String packageTitle, String price) {
        super("Tarife Paket - Seçim");
        putString("Kategori", catalogTitle);
        putString("Paket Adı", packageTitle);
        putString("Tutarı", price);
    }
}
