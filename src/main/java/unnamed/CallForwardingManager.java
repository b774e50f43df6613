/*
 * Process-wide holder of the last call forwarding answer, set by a screen after it loads and
 * searched by forward type. All access is synchronized on the single instance, so a reader never
 * sees a half-replaced answer. clear drops the answer, after which get returns null.
 */
package unnamed;

import com.zenmefen.oim.models.callforwarding.CallForwardingListBean;
import com.zenmefen.oim.more.network_services.call_forwarding.model.CallForwardingResponse;
import com.zenmefen.oim.more.network_services.call_forwarding.model.ForwardType;

/** The line's call forwardings as last read, while a call forwarding screen is open. */
public final class CallForwardingManager {

    private static final CallForwardingManager INSTANCE = new CallForwardingManager();

    private CallForwardingResponse forwardings;

    private CallForwardingManager() {
    }

    public static CallForwardingManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setForwardings(CallForwardingResponse forwardings) {
        this.forwardings = forwardings;
    }

    /** The forwarding of the type as last read, or null. */
    public synchronized CallForwardingListBean get(ForwardType type) {
        // Returns the first entry whose forward type equals the type's value. With no answer, or
        // no list in it, the result is null, just as when nothing matches.
        if (forwardings != null && forwardings.getCallForwardingList() != null) {
            for (CallForwardingListBean forwarding : forwardings.getCallForwardingList()) {
                // type.getValue() is the receiver, so an entry with a null forward type is skipped
                // without failing, while a null type argument throws.
                if (type.getValue().equals(forwarding.getForwardType())) {
                    return forwarding;
                }
            }
        }
        return null;
    }

    public synchronized void clear() {
        forwardings = null;
    }
}
