/*
 * Callback contract for service replies in which only onResponse is abstract, so any lambda or
 * method reference taking a String fits it; the other three hooks do nothing by default.
 */
package unnamed;

/**
 * Receives the answer of a service request on the main thread.
 * <p>
 * HttpRequest calls {@link #onResponse(String)} with the response body, or with null when the
 * service could not be reached (after {@link #onConnectionError()}). Services that tell success
 * and failure apart for their callers call {@link #onSuccess(String)} / {@link #onFailure(String)}
 * with the server message; those hooks do nothing unless overridden.
 */
public interface ResponseCallback {

    void onResponse(String response);

    default void onSuccess(String message) {
    }

    default void onFailure(String message) {
    }

    default void onConnectionError() {
    }
}
