/*
 * Three outcomes of a permission request: onSuccess and onError carry the server's message, and
 * onFailure means no usable answer.
 */
package unnamed;

/**
 * The answer to a sharing (ovit) permission request: granted with the server's message, refused
 * with its message, or no answer at all.
 */
public interface OvitPermissionCallback {

    void onSuccess(String message);

    void onError(String message);

    void onFailure();
}
