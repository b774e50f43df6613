package unnamed;

/**
 * Tracking event of a usage request: its outcome and the line type.
 */
public class StatusEvent {

    private final RequestStatus status;
    private final LineType lineType;

    public StatusEvent(RequestStatus status) {
        this(status, null);
    }

    public StatusEvent(RequestStatus status, LineType lineType) {
        this.status = status;
        this.lineType = lineType;
    }

    @Override
    public String toString() {
        return "usage_status status=" + status + (lineType == null ? "" : " line=" + lineType);
    }
}
