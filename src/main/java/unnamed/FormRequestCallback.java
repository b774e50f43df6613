/*
 * Single-method callback through which a request's reply text is handed back to the caller.
 */
package unnamed;

/**
 * Receives the reply of a guest request (FormRequest); null when the request failed.
 */
public interface FormRequestCallback {

    void onResponse(String response);
}
