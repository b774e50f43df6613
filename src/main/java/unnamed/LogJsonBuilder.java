/*
 * Builds the body of an error log as a flat JSON string: the given type, message and user, plus
 * the platform, the OS release, the device's maker and model, and the current time.
 */
package unnamed;

import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Builds the JSON body of a /rest/mobileLogger error log.
 */
public final class LogJsonBuilder {

    private LogJsonBuilder() {
    }

    public static String build(String logType, String message, String userId) {
        JSONObject json = new JSONObject();
        try {
            json.put("logType", logType);
            json.put("message", message);
            // org.json drops a key whose value is null, so a missing message or user id is left
            // out rather than sent as null.
            json.put("userId", userId);
            json.put("platform", "android");
            json.put("osVersion", Build.VERSION.RELEASE);
            json.put("device", Build.MANUFACTURER + " " + Build.MODEL);
            // Locale.US keeps the timestamp's digits in ASCII whatever the device locale; the time
            // is the device's local time.
            json.put("date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        } catch (JSONException e) {
            // Turns the checked JSONException into an unchecked one so callers need no try block.
            throw new IllegalStateException(e);
        }
        return json.toString();
    }
}
