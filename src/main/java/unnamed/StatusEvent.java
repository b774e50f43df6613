/*
 * Holds an outcome and an optional line type and exposes them only through toString.
 */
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

    /** The outcome of a loaded resource. */
    public StatusEvent(Status status) {
        // LOADING, ERROR and FAIL all map to FAIL.
        this(status == Status.SUCCESS ? RequestStatus.SUCCESS : RequestStatus.FAIL, null);
    }

    public StatusEvent(RequestStatus status, LineType lineType) {
        this.status = status;
        this.lineType = lineType;
    }

    @Override
    public String toString() {
        // For example, SUCCESS with no line type gives usage_status status=SUCCESS; a line type
        // appends line= followed by its value.
        return "usage_status status=" + status + (lineType == null ? "" : " line=" + lineType);
    }
}
