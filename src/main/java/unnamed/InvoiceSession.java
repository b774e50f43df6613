/*
 * Process-wide singleton that holds one preferences object. Every accessor is synchronized on the
 * instance, so reads and writes from different threads see each other. clear drops the reference,
 * so getPreferences returns null until the next store.
 */
package unnamed;

import com.zenmefen.oim.ayarlar.invoice_preference_operations.models.InvoicePreferencesResponse;

/**
 * The bill delivery preferences last loaded, shared by the invoice preference screens while they
 * are open.
 */
public final class InvoiceSession {

    private static final InvoiceSession INSTANCE = new InvoiceSession();

    private InvoicePreferencesResponse preferences;

    private InvoiceSession() {
    }

    public static InvoiceSession getInstance() {
        return INSTANCE;
    }

    public synchronized InvoicePreferencesResponse getPreferences() {
        return preferences;
    }

    public synchronized void setPreferences(InvoicePreferencesResponse preferences) {
        this.preferences = preferences;
    }

    public synchronized void clear() {
        preferences = null;
    }
}
