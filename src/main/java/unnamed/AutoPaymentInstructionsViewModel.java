/*
 * Holds the device address the page learns from getConnectionInfo and hands it to each
 * cancellation. setSource must be called first, and setIpAddress and setPort before
 * cancelInstruction, or the request goes out without those fields.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

/**
 * The automatic payment instruction page's model: the device's address (IP address and port) the
 * requests carry, and the cancellation of the instruction.
 */
public class AutoPaymentInstructionsViewModel extends ViewModel {

    private AutoPaymentDataSource source;
    private String port;
    private String ipAddress;

    public void setSource(AutoPaymentDataSource source) {
        this.source = source;
    }

    /** The device's address, for the session of this token (the data source sends the session's). */
    public LiveData<Resource<ConnectionInfo>> getConnectionInfo(String sessionToken) {
        // Passes a null customer id, so the connection request body carries no CustomerId.
        return source.connectionInfo(null);
    }

    public void setPort(String port) {
        this.port = port;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    /** Cancels the instruction of the account: LOADING, then SUCCESS or ERROR. */
    public LiveData<Resource<String>> cancelInstruction(String sessionToken, String userId, String customerId, String accountId) {
        // Uses the last port and address set; the session values come from the data source.
        return source.cancelInstruction(userId, customerId, accountId, ipAddress, port);
    }
}
