/*
 * Analytics event with no parameters, sent under one fixed name.
 */
package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * The package detail screen was opened from a package list.
 */
public class PackageDetailOpenedEvent extends BaseEvent {

    public PackageDetailOpenedEvent() {
        super("Tarife Paket - Detay Açıldı");
    }
}
