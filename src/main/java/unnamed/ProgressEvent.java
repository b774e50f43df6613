/*
 * Immutable carrier: status is final and fixed at construction.
 */
package unnamed;

/**
 * Posted on the {@link EventBus} when a guest query has finished: its outcome.
 */
public class ProgressEvent {

    public final Status status;

    public ProgressEvent(Status status) {
        this.status = status;
    }
}
