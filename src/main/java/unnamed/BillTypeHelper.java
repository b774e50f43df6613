/*
 * Keeps one app-wide instance that mirrors a single string in private shared preferences and
 * caches it in billType. setBillType writes and then rereads, so getBillType gives the new value
 * at once.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The bill type a guest bill query is narrowed to ("" for all types), as chosen before the query.
 */
public final class BillTypeHelper {

    private static final String PREFS = "guest_bill_type";
    private static final String KEY_TYPE = "type";
    private static BillTypeHelper instance;

    private final SharedPreferences prefs;
    private String billType = "";

    private BillTypeHelper(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        refresh();
    }

    public static synchronized BillTypeHelper getInstance(Context context) {
        if (instance == null) {
            instance = new BillTypeHelper(context);
        }
        return instance;
    }

    /** Reads the chosen type again. */
    public void refresh() {
        billType = prefs.getString(KEY_TYPE, "");
    }

    public String getBillType() {
        return billType;
    }

    public void setBillType(String type) {
        // A null type is stored as an empty string. apply writes in the background, but
        // SharedPreferences updates its in-memory copy at once, so the refresh below already reads
        // the new value.
        prefs.edit().putString(KEY_TYPE, type == null ? "" : type).apply();
        refresh();
    }
}
