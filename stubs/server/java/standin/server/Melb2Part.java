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
        server.route(PATH + "subscriber/packageinfo", (s, r) -> packageInfo(r));
        server.route(PATH + "subscriber/packages", (s, r) -> packages(r));
        server.route(PATH + "subscriber/package/change", (s, r) -> packageOrder(r));
        server.route(PATH + "subscriber/package/change/cancel", (s, r) -> cancelPackageOrder(r));
        server.route(PATH + "tivibu/actions", (s, r) -> tvActions(r));
        server.route(PATH + "tivibu/order", (s, r) -> tvOrder(r));
        server.route(PATH + "tivibu/package/change", (s, r) -> tvChangeDate(r));
        server.route(PATH + "tivibu/package/cancel", (s, r) -> tvCancel(r));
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

    /** The date (dd.MM.yyyy) of the subscription's pending TV package change, or null when none is pending. */
    public synchronized String tvOrderDate(String adslNo) {
        JsonObject tv = subscription(adslNo).getAsJsonObject("tivibu");
        return tv == null || !tv.has("order") || tv.get("order").isJsonNull() ? null
                : tv.getAsJsonObject("order").get("StartDate").getAsString();
    }

    /** The id of the subscription's forward-dated package change, or null when none is pending. */
    public synchronized String packageOrderId(String adslNo) {
        JsonObject sub = subscription(adslNo);
        return sub.has("packageOrder") ? sub.getAsJsonObject("packageOrder").get("OrderId").getAsString() : null;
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

    /** The subscription's information rows: its package (MELA's), speed and price from the catalogue, commitment. */
    private synchronized JsonObject packageInfo(Request r) {
        MelaPart.Subscription known = server.part(MelaPart.class).subscription(r);
        if (known == null) {
            JsonObject answer = new JsonObject();
            answer.addProperty("statusCode", 401);
            answer.addProperty("message", message("unknownSubscription"));
            return answer;
        }
        JsonObject sub = subscription(known.adslNo);
        JsonArray items = new JsonArray();
        items.add(row("Hizmet Numarası", known.adslNo, null));
        items.add(row("Paket", known.packageName, null));
        for (JsonElement p : state.getAsJsonObject("packages").getAsJsonArray("packages")) {
            if (p.getAsJsonObject().get("Name").getAsString().equals(known.packageName)) {
                items.add(row("Hız", p.getAsJsonObject().get("Speed").getAsInt() + " Mbps", null));
                items.add(row("Aylık Ücret", String.format(new java.util.Locale("tr", "TR"), "%.2f TL", p.getAsJsonObject().get("Price").getAsDouble()), null));
            }
        }
        String commitment = sub.has("commitment") ? sub.get("commitment").getAsString() : "";
        if (!commitment.isEmpty()) {
            items.add(row("Taahhüt", "Var", commitment));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("statusCode", 200);
        answer.addProperty("packageName", known.packageName);
        answer.addProperty("commitmentMessage", commitment);
        answer.add("items", items);
        return answer;
    }

    private static JsonObject row(String name, String value, String info) {
        JsonObject row = new JsonObject();
        row.addProperty("Name", name);
        row.addProperty("Value", value);
        row.addProperty("InfoText", info);
        return row;
    }

    /** The packages of a kind the subscription can change to; the one in use is marked. */
    private synchronized JsonObject packages(Request r) {
        MelaPart.Subscription known = server.part(MelaPart.class).subscription(r);
        JsonObject answer = new JsonObject();
        if (known == null) {
            answer.addProperty("ResultCode", 401);
            answer.addProperty("ResultMessage", message("unknownSubscription"));
            return answer;
        }
        JsonArray list = new JsonArray();
        JsonArray catalogue = state.getAsJsonObject("packages").getAsJsonArray(r.param("Type") == null ? "packages" : r.param("Type"));
        if (catalogue != null) {
            for (JsonElement p : catalogue) {
                JsonObject item = p.getAsJsonObject().deepCopy();
                item.addProperty("Current", item.get("Name").getAsString().equals(known.packageName));
                list.add(item);
            }
        }
        answer.addProperty("ResultCode", 0);
        answer.addProperty("ResultMessage", list.isEmpty() ? message("unknownPackageType") : "");
        answer.add("Packages", list);
        return answer;
    }

    private synchronized JsonObject packageOrder(Request r) {
        JsonObject sub = subscription(r);
        JsonObject answer = new JsonObject();
        if (sub == null) {
            answer.addProperty("statusCode", 401);
            answer.addProperty("message", message("unknownSubscription"));
            return answer;
        }
        answer.addProperty("statusCode", 200);
        answer.add("order", sub.get("packageOrder"));
        return answer;
    }

    private synchronized JsonObject cancelPackageOrder(Request r) {
        JsonObject sub = subscription(r);
        JsonObject answer = new JsonObject();
        if (sub == null) {
            answer.addProperty("statusCode", 401);
            answer.addProperty("message", message("unknownSubscription"));
            return answer;
        }
        if (!sub.has("packageOrder") || !sub.getAsJsonObject("packageOrder").get("OrderId").getAsString().equals(r.param("OrderId"))) {
            answer.addProperty("statusCode", 404);
            answer.addProperty("message", message("noOrder"));
            return answer;
        }
        sub.remove("packageOrder");
        answer.addProperty("statusCode", 200);
        return answer;
    }

    /** The TV service of the subscription named, or null (the answer then tells why). */
    private JsonObject tv(Request r, JsonObject[] refusal) {
        JsonObject sub = subscription(r);
        JsonObject tv = sub == null ? null : sub.getAsJsonObject("tivibu");
        if (tv == null) {
            refusal[0] = new JsonObject();
            refusal[0].addProperty("statusCode", sub == null ? 401 : 404);
            refusal[0].addProperty("message", message(sub == null ? "unknownSubscription" : "noTv"));
        }
        return tv;
    }

    private synchronized JsonObject tvActions(Request r) {
        JsonObject[] refusal = new JsonObject[1];
        JsonObject tv = tv(r, refusal);
        if (tv == null) {
            return refusal[0];
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("statusCode", 200);
        answer.add("subscriberNo", tv.get("subscriberNo"));
        answer.add("items", tv.get("items"));
        return answer;
    }

    private synchronized JsonObject tvOrder(Request r) {
        JsonObject[] refusal = new JsonObject[1];
        JsonObject tv = tv(r, refusal);
        if (tv == null) {
            return refusal[0];
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("statusCode", 200);
        answer.add("order", tv.has("order") ? tv.get("order") : null);
        return answer;
    }

    /** The pending change moves to the date asked for (yyyy-MM-dd), which must lie ahead. */
    private synchronized JsonObject tvChangeDate(Request r) {
        JsonObject[] refusal = new JsonObject[1];
        JsonObject tv = tv(r, refusal);
        if (tv == null) {
            return refusal[0];
        }
        JsonObject order = tv.has("order") && !tv.get("order").isJsonNull() ? tv.getAsJsonObject("order") : null;
        JsonObject answer = new JsonObject();
        if (order == null || !order.get("PackageId").getAsString().equals(r.param("PackageId"))) {
            answer.addProperty("resultCode", "104");
            answer.addProperty("message", message("noOrder"));
            return answer;
        }
        java.time.LocalDate date;
        try {
            date = java.time.LocalDate.parse(r.param("Date") == null ? "" : r.param("Date"));
        } catch (java.time.format.DateTimeParseException e) {
            date = null;
        }
        if (date == null || !date.isAfter(java.time.LocalDate.now())) {
            answer.addProperty("resultCode", "101");
            answer.addProperty("message", message("noDate"));
            return answer;
        }
        order.addProperty("StartDate", date.format(DateTimeFormatter.ofPattern("dd.MM.yyyy")));
        answer.addProperty("resultCode", "100");
        answer.addProperty("message", "");
        return answer;
    }

    private synchronized JsonObject tvCancel(Request r) {
        JsonObject[] refusal = new JsonObject[1];
        JsonObject tv = tv(r, refusal);
        if (tv == null) {
            return refusal[0];
        }
        JsonObject answer = new JsonObject();
        JsonObject order = tv.has("order") && !tv.get("order").isJsonNull() ? tv.getAsJsonObject("order") : null;
        if (order == null || !order.get("PackageId").getAsString().equals(r.param("PackageId"))) {
            answer.addProperty("statusCode", 404);
            answer.addProperty("message", message("noOrder"));
            return answer;
        }
        tv.remove("order");
        answer.addProperty("statusCode", 200);
        answer.addProperty("message", "");
        return answer;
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
