/*
 * Immutable carrier: the final status is fixed when the message is built.
 */
package unnamed;

/**
 * Posted on the {@link EventBus} with a {@link ProgressEvent}: the outcome for a progress message.
 */
public class ProgressMessage {

    public final Status status;

    public ProgressMessage(Status status) {
        this.status = status;
    }
}
