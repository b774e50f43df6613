/*
 * Static bridge that asks SettingsService to change an opera service by its action code and relays
 * the answer to its own Callback.
 */
package unnamed;

import android.content.Context;

/**
 * Changes one of the line's opera services (e.g. "LTE_ACT", "THREEG_DEA") for the internet settings
 * screen, through the settings service's opera service change.
 */
public final class OperaServiceManager {

    /** The answer: the model, the service's refusal with its message, or no usable answer. */
    public interface Callback {
        void onSuccess(Object model);

        void onError(String message);

        void onFailure();
    }

    private OperaServiceManager() {
    }

    public static void changeServiceStatus(Context context, String action, Callback callback) {
        SettingsService.updateOperaService(context, action, new SettingsService.Callback<Object>() {
            @Override
            public void onSuccess(Object model) {
                callback.onSuccess(model);
            }

            // The names cross over: the service's onFailure with a message becomes onError, and
            // its message-less onError becomes onFailure.
            @Override
            public void onFailure(String message) {
                callback.onError(message);
            }

            @Override
            public void onError() {
                callback.onFailure();
            }
        });
    }
}
