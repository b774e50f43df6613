/*
 * Records a package purchase from a dashboard usage card as a tracking event carrying the result's
 * value, the package name and the category. The result is dereferenced here, so it must not be
 * null.
 */
package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * A package bought from a dashboard usage card; the category is "İnt", "Ses" or "SMS".
 */
public class DashboardPurchaseEvent extends BaseEvent {

    public DashboardPurchaseEvent(ProcessResult result, String packageName, String category) {
        super("Dashboard - Paket Satın Al");
        putString("İşlem Sonucu", result.getValue());
        putString("Paket Adı", packageName);
        putString("Kategori", category);
    }
}
