package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/**
 * The home internet's subscription services (MELB2), under /broadband/moim/resources, for the subscription a
 * request names (UserName and ServiceNo, checked against MELA's subscribers): the monthly quota and its
 * notification preferences, the Wi-Fi packages' usage, the cancellation (its reasons, the request), the
 * community memberships (join, leave). State from melb2.json, per subscription (its ADSL number).
 */
public final class Melb2Part implements StandInServer.Part {

    static final String PATH = MelaPart.PATH;
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final StandInServer server;
    private JsonObject state;

    Melb2Part(StandInServer server) {
        this.server = server;
        reset();
        server.route(PATH + "subscriber/quota", (s, r) -> quota(r));
        server.route(PATH + "subscriber/quota/notification", (s, r) -> notification(r));
        server.route(PATH + "subscriber/wifiusage", (s, r) -> wifiUsage(r));
        server.route(PATH + "subscription/cancel/reasons", (s, r) -> cancelReasons(r));
        server.route(PATH + "subscription/cancel", (s, r) -> cancel(r));
        server.route(PATH + "subscriber/community", (s, r) -> community(r));
    }

    @Override
    public synchronized void reset() {
        state = StandInServer.load("melb2.json", JsonObject.class);
    }

    // ---- test API ----

    /** The reason the subscription's cancellation was asked for, or null. */
    public synchronized String cancelReason(String adslNo) {
        JsonElement reason = subscription(adslNo).get("cancelReason");
        return reason == null ? null : reason.getAsString();
    }

    /** The communities the subscription is a member of. */
    public synchronized java.util.List<String> communities(String adslNo) {
        java.util.List<String> keys = new java.util.ArrayList<>();
        for (JsonElement c : subscription(adslNo).getAsJsonArray("communities")) {
            keys.add(c.getAsJsonObject().get("key").getAsString());
        }
        return keys;
    }

    public synchronized JsonObject notificationPreferences(String adslNo) {
        return subscription(adslNo).getAsJsonObject("notification").deepCopy();
    }

    // ---- services ----

    /** The subscription the request names, after MELA's check of its subscriber; null when unknown. */
    private JsonObject subscription(Request r) {
        MelaPart.Subscription known = server.part(MelaPart.class).subscription(r);
        return known == null ? null : subscription(known.adslNo);
    }

    private JsonObject subscription(String adslNo) {
        JsonObject all = state.getAsJsonObject("subscriptions");
        if (!all.has(adslNo)) {
            JsonObject empty = new JsonObject();
            empty.add("quotas", new JsonArray());
            empty.add("wifi", new JsonArray());
            JsonObject notification = new JsonObject();
            notification.addProperty("sms", false);
            notification.addProperty("email", false);
            empty.add("notification", notification);
            empty.add("communities", new JsonArray());
            all.add(adslNo, empty);
        }
        return all.getAsJsonObject(adslNo);
    }

    private synchronized JsonObject quota(Request r) {
        JsonObject sub = subscription(r);
        if (sub == null) {
            return status("status", "401", message("unknownSubscription"));
        }
        JsonObject answer = status("status", "200", "");
        JsonObject data = new JsonObject();
        data.addProperty("code", "100");
        data.addProperty("period", sub.has("quotaUpdated") ? sub.get("quotaUpdated").getAsString() : null);
        data.add("quotaList", sub.getAsJsonArray("quotas"));
        answer.add("data", data);
        return answer;
    }

    /** Reads the quota notification preferences, or changes them when the request carries them. */
    private synchronized JsonObject notification(Request r) {
        JsonObject sub = subscription(r);
        if (sub == null) {
            return status("status", "401", message("unknownSubscription"));
        }
        JsonObject preferences = sub.getAsJsonObject("notification");
        if (r.param("Sms") != null) {
            preferences.addProperty("sms", Boolean.parseBoolean(r.param("Sms")));
            preferences.addProperty("email", Boolean.parseBoolean(r.param("Email")));
        }
        JsonObject answer = status("status", "200", "");
        answer.addProperty("sms", preferences.get("sms").getAsBoolean());
        answer.addProperty("email", preferences.get("email").getAsBoolean());
        return answer;
    }

    private synchronized JsonObject wifiUsage(Request r) {
        JsonObject sub = subscription(r);
        if (sub == null) {
            JsonObject answer = new JsonObject();
            answer.addProperty("status", 401);
            answer.addProperty("message", message("unknownSubscription"));
            return answer;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 200);
        answer.add("items", sub.getAsJsonArray("wifi"));
        return answer;
    }

    private synchronized JsonObject cancelReasons(Request r) {
        if (subscription(r) == null) {
            return status("statusCode", "401", message("unknownSubscription"));
        }
        JsonArray reasons = new JsonArray();
        for (JsonElement reason : state.getAsJsonArray("cancelReasons")) {
            JsonObject item = new JsonObject();
            item.add("reason", reason);
            reasons.add(item);
        }
        JsonObject result = result("100", "");
        result.add("reasons", reasons);
        JsonObject answer = status("statusCode", "200", "");
        answer.add("result", result);
        return answer;
    }

    /** A cancellation is taken once, for one of the reasons offered. */
    private synchronized JsonObject cancel(Request r) {
        JsonObject sub = subscription(r);
        if (sub == null) {
            return status("statusCode", "401", message("unknownSubscription"));
        }
        JsonObject answer = status("statusCode", "200", "");
        String reason = r.param("Reason");
        if (reason == null || !state.getAsJsonArray("cancelReasons").contains(new com.google.gson.JsonPrimitive(reason))) {
            answer.add("result", result("101", message("noReason")));
        } else if (sub.has("cancelReason")) {
            answer.add("result", result("102", message("alreadyCancelled")));
        } else {
            sub.addProperty("cancelReason", reason);
            sub.addProperty("cancelDate", LocalDateTime.now().format(DATE_TIME));
            answer.add("result", result("100", ""));
        }
        return answer;
    }

    /** No key: the memberships; a key: joins (POST) or leaves (DELETE) that community. */
    private synchronized JsonObject community(Request r) {
        JsonObject sub = subscription(r);
        if (sub == null) {
            return status("code", "401", message("unknownSubscription"));
        }
        JsonArray members = sub.getAsJsonArray("communities");
        String key = r.param("Key");
        if (key == null) {
            JsonObject answer = status("code", "200", "");
            JsonArray items = new JsonArray();
            for (JsonElement m : members) {
                JsonObject item = m.getAsJsonObject().deepCopy();
                JsonObject links = state.getAsJsonObject("communities").getAsJsonObject(item.get("key").getAsString());
                JsonObject params = new JsonObject();
                params.add("melveren_selfy_evde_url", links.get("evde"));
                params.add("melveren_selfy_servisler_url", links.get("servisler"));
                item.add("params", params);
                items.add(item);
            }
            answer.add("items", items);
            return answer;
        }
        if (!state.getAsJsonObject("communities").has(key)) {
            return status("code", "1057", message("unknownCommunity"));
        }
        JsonElement membership = null;
        for (JsonElement m : members) {
            if (key.equals(m.getAsJsonObject().get("key").getAsString())) {
                membership = m;
            }
        }
        if ("DELETE".equals(r.method)) {
            if (membership == null) {
                return status("code", "1057", message("notMember"));
            }
            members.remove(membership);
            return status("code", "200", "");
        }
        if (membership != null) {
            return status("code", "1052", message("alreadyMember"));
        }
        JsonObject joined = new JsonObject();
        joined.addProperty("key", key);
        joined.addProperty("date", LocalDateTime.now().format(DATE_TIME));
        members.add(joined);
        return status("code", "200", "");
    }

    // ---- answers ----

    private static JsonObject status(String name, String code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty(name, code);
        answer.addProperty("message", message);
        return answer;
    }

    private static JsonObject result(String code, String message) {
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.addProperty("message", message);
        return result;
    }

    private String message(String key) {
        return state.getAsJsonObject("messages").get(key).getAsString();
    }
}
