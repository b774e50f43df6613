/*
 * Flattens the session parameters into a key/value array, posts them through LoginRequest, and
 * turns the parsed BaseModel into either the success step or an error event.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.zenmefen.oim.models.BaseModel;

import java.util.Map;

/**
 * Sends a FAB page's request with the session's parameters; success runs the given step, any
 * failure posts its message as an error event.
 */
final class FabRequests {

    private FabRequests() {
    }

    static void post(String url, Gson gson, MutableLiveData<Event<String>> errorEvent, Runnable onSuccess) {
        Map<String, String> session = SessionHelper.getInstance().getSessionParams();
        // Keys and values alternate in map iteration order: {a=1, b=null} becomes ["a", "1", "b",
        // ""]. Null values become "", so the array never holds null.
        String[] params = new String[session.size() * 2];
        int i = 0;
        for (Map.Entry<String, String> entry : session.entrySet()) {
            params[i++] = entry.getKey();
            params[i++] = entry.getValue() == null ? "" : entry.getValue();
        }
        LoginRequest.post(url, response -> {
            BaseModel model = null;
            if (response != null) {
                try {
                    model = gson.fromJson(response, BaseModel.class);
                } catch (RuntimeException e) {
                    model = null;
                }
            }
            if (model != null && model.isSuccessFull()) {
                onSuccess.run();
            } else {
                // The server's message comes first. Without a parsed model or a message, the
                // "login_connection_error" text is posted.
                errorEvent.setValue(new Event<>(model != null && model.getMessage() != null
                        ? model.getMessage() : TextResources.getInstance().get("login_connection_error")));
            }
        }, params);
    }
}
