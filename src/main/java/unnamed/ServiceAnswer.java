/*
 * Parses a service answer text with Gson into a JsonObject and reads its return code or its
 * message. Any parse or read failure becomes null.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zenmefen.oim.models.BaseModel;

/** Reads the mobile services' answers. */
final class ServiceAnswer {

    private ServiceAnswer() {
    }

    /** The service's answer when it is a success ({@code "returnCode": "0"}); null otherwise. */
    static JsonObject success(String response) {
        try {
            // Null or empty text gives null; text that is not a JSON object throws inside the try
            // and is logged.
            JsonObject answer = TextUtils.isEmpty(response) ? null : new Gson().fromJson(response, JsonObject.class);
            // The code is compared as text, so both "returnCode": "0" and "returnCode": 0 count as
            // success; an answer without the key is a failure.
            return answer != null && answer.has("returnCode")
                    && BaseModel.SUCCESS_CODE.equals(answer.get("returnCode").getAsString()) ? answer : null;
        } catch (RuntimeException e) {
            ErrorLogger.log(e);
            return null;
        }
    }

    /** The message of an answer, or null. */
    static String message(String response) {
        try {
            JsonObject answer = TextUtils.isEmpty(response) ? null : new Gson().fromJson(response, JsonObject.class);
            // A JSON null message makes getAsString throw, and the catch turns that into null
            // without logging.
            return answer != null && answer.has("message") ? answer.get("message").getAsString() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
