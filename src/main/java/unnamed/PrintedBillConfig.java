/*
 * Singleton that reads the notice switch from RemoteConfig on every isEnabled call, so nothing is
 * cached here and a refreshed config takes effect on the next call.
 */
package unnamed;

/**
 * Whether the bills tab tells a line whose bills are printed about it: remote config switch
 * "printed_bill_notice".
 */
public final class PrintedBillConfig {

    private static final PrintedBillConfig INSTANCE = new PrintedBillConfig();

    private PrintedBillConfig() {
    }

    public static PrintedBillConfig getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return RemoteConfig.getInstance().getBoolean("printed_bill_notice");
    }
}
