/*
 * Immutable wrapper that pairs a Status with optional data and a message; each static factory
 * fixes which of these fields are set for its state.
 */
package unnamed;

/**
 * A value loaded from the server together with its loading state; LiveData hands these to the
 * screens, which show progress while LOADING and read {@link #data} on SUCCESS.
 */
public class Resource<T> {

    public final Status status;
    public final T data;
    public final String message;

    public Resource(Status status, T data, String message) {
        this.status = status;
        this.data = data;
        this.message = message;
    }

    public static <T> Resource<T> success(T data) {
        return new Resource<>(Status.SUCCESS, data, null);
    }

    /**
     * An error keeps its message and may still carry data, so a screen can show earlier content
     * alongside the failure.
     */
    public static <T> Resource<T> error(String message, T data) {
        return new Resource<>(Status.ERROR, data, message);
    }

    /**
     * Loading can carry data too, such as content shown while a reload runs; the message is always
     * null.
     */
    public static <T> Resource<T> loading(T data) {
        return new Resource<>(Status.LOADING, data, null);
    }

    public T getData() {
        return data;
    }
}
