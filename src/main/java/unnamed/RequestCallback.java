/*
 * Callback for payment requests, typed by the model T, with a separate method for each kind of
 * outcome.
 */
package unnamed;

/**
 * The answer of a payment service request: its model, the service's refusal (onError), a refusal
 * that ends the session (onFailure) or no usable answer (onNoData).
 */
public interface RequestCallback<T> {

    void onSuccess(T model);

    void onError(String error);

    void onFailure(String error);

    void onNoData();
}
