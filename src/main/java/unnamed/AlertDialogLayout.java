package unnamed;

/**
 * Tracking event of a guest new-line application: its outcome, where the form was opened from and
 * the request type applied for.
 */
public class AlertDialogLayout {

    private final setNavigationIcon status;
    private final String source;
    private final String requestType;

    public AlertDialogLayout(setNavigationIcon status, String source, String requestType) {
        this.status = status;
        this.source = source;
        this.requestType = requestType;
    }

    @Override
    public String toString() {
        return "lead_application status=" + status + " source=" + source + " type=" + requestType;
    }
}
