/*
 * Thin bridge for the preference screen: keep puts the loaded preferences into the shared
 * InvoiceSession singleton, and open starts an activity by class from the stored context.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.zenmefen.oim.ayarlar.invoice_preference_operations.models.InvoicePreferencesResponse;

/**
 * The invoice preference screens' state: the preferences of the current load (kept in
 * {@link InvoiceSession} for the screens opened from here) and the screens the rows open.
 */
public class InvoiceRepository {

    private final Context context;

    public InvoiceRepository(Context context) {
        this.context = context;
    }

    public void keep(InvoicePreferencesResponse preferences) {
        // Overwrites whatever an earlier load stored.
        InvoiceSession.getInstance().setPreferences(preferences);
    }

    public void open(Class<?> screen) {
        context.startActivity(new Intent(context, screen));
    }
}
