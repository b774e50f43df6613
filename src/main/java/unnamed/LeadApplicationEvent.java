package unnamed;

/**
 * Tracking event of a guest new-line application: its outcome, where the form was opened from and
 * the request type applied for.
 */
public class LeadApplicationEvent {

    private final OperationStatus status;
    private final String source;
    private final String requestType;

    public LeadApplicationEvent(OperationStatus status, String source, String requestType) {
        this.status = status;
        this.source = source;
        this.requestType = requestType;
    }

    @Override
    public String toString() {
        return "lead_application status=" + status + " source=" + source + " type=" + requestType;
    }
}
