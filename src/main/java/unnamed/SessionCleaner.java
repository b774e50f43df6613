/*
 * Clears the static guest flag first, then empties the shared ResponseCache singleton.
 */
package unnamed;

import com.tt.ohm.misafir.GuestState;

/**
 * Ends a guest session: the guest state and the replies cached for it are dropped.
 */
public final class SessionCleaner {

    private SessionCleaner() {
    }

    public static void clearSession() {
        GuestState.active = false;
        ResponseCache.getInstance().clear();
    }
}
