package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/**
 * The home internet's subscription services, under /broadband/moim/resources, for the subscription a
 * request names (UserName and ServiceNo, checked against the home-internet login's subscribers): the monthly quota and its
 * notification preferences, the Wi-Fi packages' usage, the cancellation (its reasons, the request), the
 * community memberships (join, leave), the sharing permission (given, withdrawn), the packages (their detail,
 * contract and change), the TV service. State from home_internet_subscription.json, per subscription (its ADSL number).
 */
public final class HomeInternetSubscriptionPart implements StandInServer.Part {

    static final String PATH = HomeInternetBasePart.PATH;
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private static final DateTimeFormatter SLASHED = DateTimeFormatter.ofPattern("yyyy/MM/dd");
    private static final java.security.SecureRandom RANDOM = new java.security.SecureRandom();

    private final StandInServer server;
    private JsonObject state;
    /** The order appointment's one-time codes sent, by national id. */
    private final java.util.Map<String, String> codes = new java.util.HashMap<>();
    /** The order appointment's customers (their ids) whose one-time code was checked. */
    private final java.util.Set<String> verified = new java.util.HashSet<>();

    HomeInternetSubscriptionPart(StandInServer server) {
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
        // a package's detail, contract and change (screens 6 and 88)
        server.route(PATH + "subscriber/package/detail", (s, r) -> packageDetail(r));
        server.route(PATH + "subscriber/package/contract/{id}", (s, r) -> packageContract(r));
        server.route(PATH + "subscriber/package/change/confirm", (s, r) -> changePackage(r));
        server.route(PATH + "appointment/customer", (s, r) -> customerQuery(r));
        server.route(PATH + "appointment/otp", (s, r) -> sendCode(r));
        server.route(PATH + "appointment/otp/verify", (s, r) -> checkCode(r));
        server.route(PATH + "appointment/orders", (s, r) -> orders(r));
        server.route(PATH + "appointment/order", (s, r) -> orderDetail(r));
        server.route(PATH + "appointment/slots", (s, r) -> freeDays(r));
        server.route(PATH + "appointment/create", (s, r) -> setAppointment(r));
        server.route(PATH + "appointment/cancel", (s, r) -> cancelAppointment(r));
        // the sharing permission
        server.route(PATH + "subscriber/permission", (s, r) -> sharingPermission(r));
    }

    @Override
    public synchronized void reset() {
        state = StandInServer.load("home_internet_subscription.json", JsonObject.class);
        codes.clear();
        verified.clear();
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

    /** The subscription's state as the server holds it now (its pending package change, TV service, ...). */
    public synchronized JsonObject subscriptionState(String adslNo) {
        return subscription(adslNo).deepCopy();
    }

    /** The one-time code last sent to the order appointment's customer (by national id), or null. */
    public synchronized String appointmentCode(String tckn) {
        return codes.get(tckn);
    }

    /** The order's appointment ("yyyy/MM/dd HH:mm-HH:mm"), or null when it has none. */
    public synchronized String appointment(String orderNumber) {
        for (JsonElement c : appointments().getAsJsonArray("customers")) {
            for (JsonElement o : c.getAsJsonObject().getAsJsonArray("orders")) {
                JsonObject order = o.getAsJsonObject();
                if (order.get("orderNumber").getAsString().equals(orderNumber) && order.has("appointment")) {
                    JsonObject held = order.getAsJsonObject("appointment");
                    return held.get("date").getAsString() + " " + held.get("time").getAsString();
                }
            }
        }
        return null;
    }

    // ---- services ----

    /** The subscription the request names, after the home-internet login's check of its subscriber; null when unknown. */
    private JsonObject subscription(Request r) {
        HomeInternetBasePart.Subscription known = server.part(HomeInternetBasePart.class).subscription(r);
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

    /** Whether the subscription has the service ("tivibu": TV, "aloPackage": a home-phone package), for the dashboard's line summary. */
    synchronized boolean has(String adslNo, String service) {
        return subscription(adslNo).has(service);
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

    /** The subscription's information rows: its package (the home-internet login's), speed and price from the catalogue, commitment. */
    private synchronized JsonObject packageInfo(Request r) {
        HomeInternetBasePart.Subscription known = server.part(HomeInternetBasePart.class).subscription(r);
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

    /** The packages of a kind the subscription can change to (a campaign's: those of the campaign Code); the one in use is marked. */
    private synchronized JsonObject packages(Request r) {
        HomeInternetBasePart.Subscription known = server.part(HomeInternetBasePart.class).subscription(r);
        JsonObject answer = new JsonObject();
        if (known == null) {
            answer.addProperty("ResultCode", 401);
            answer.addProperty("ResultMessage", message("unknownSubscription"));
            return answer;
        }
        JsonArray list = new JsonArray();
        JsonArray catalogue = state.getAsJsonObject("packages").getAsJsonArray(r.param("Type") == null ? "packages" : r.param("Type"));
        // the TV packages: the TV package in use is marked; the Alo packages: the subscription's Alo package
        JsonObject tv = subscription(known.adslNo).getAsJsonObject("tivibu");
        String inUse = "tivibu-package-list".equals(r.param("Type")) ? (tv == null ? null : tvPackage(tv))
                : "alo-packages".equals(r.param("Type")) ? aloPackage(known.adslNo) : known.packageName;
        if (catalogue != null) {
            for (JsonElement p : catalogue) {
                JsonObject item = p.getAsJsonObject().deepCopy();
                if (item.has("Campaign") && !item.get("Campaign").getAsString().equals(r.param("Code"))) {
                    continue;
                }
                item.addProperty("Current", item.get("Name").getAsString().equals(inUse));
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

    /** The pending change moves to the date asked for (yyyy-MM-dd), which must lie ahead; or (ExistingOrder false) a new change. */
    private synchronized JsonObject tvChangeDate(Request r) {
        JsonObject[] refusal = new JsonObject[1];
        JsonObject tv = tv(r, refusal);
        if (tv == null) {
            return refusal[0];
        }
        if ("false".equals(r.param("ExistingOrder"))) {
            return tvNewOrder(tv, r.param("PackageId"));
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

    // ---- a package's detail, contract and change (screens 6 and 88) ----

    /** The package (of any kind the subscription can change to, the TV packages too) with this id, or null. */
    private JsonObject catalogPackage(String id) {
        for (java.util.Map.Entry<String, JsonElement> kind : state.getAsJsonObject("packages").entrySet()) {
            for (JsonElement p : kind.getValue().getAsJsonArray()) {
                if (p.getAsJsonObject().get("Id").getAsString().equals(id)) {
                    return p.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** A package's offer: its name, monthly price, description and items (joined by ";"). */
    private synchronized JsonObject packageDetail(Request r) {
        JsonObject p = catalogPackage(r.param("PackageId"));
        if (subscription(r) == null || p == null) {
            return confirmation(1, message(p == null ? "unknownPackage" : "unknownSubscription"));
        }
        JsonObject offer = new JsonObject();
        offer.add("productOfferIdField", p.get("Id"));
        offer.add("productOfferSpecIdField", p.get("SpecId"));
        offer.addProperty("priceField", String.format(new java.util.Locale("tr", "TR"), "%.2f TL", p.get("Price").getAsDouble()));
        offer.add("offerNameField", p.get("Name"));
        offer.add("descriptionField", p.get("Description"));
        java.util.List<String> items = new java.util.ArrayList<>();
        p.getAsJsonArray("Items").forEach(i -> items.add(i.getAsString()));
        offer.addProperty("subItemsField", String.join(";", items));
        JsonObject answer = confirmation(0, "");
        JsonArray offers = new JsonArray();
        offers.add(offer);
        answer.getAsJsonObject("UnderlyingResponse").add("productOfferField", offers);
        return answer;
    }

    private synchronized String packageContract(Request r) {
        JsonObject p = catalogPackage(r.pathParam("id"));
        return p == null ? "" : String.format(message("packageContract"), p.get("Name").getAsString());
    }

    /**
     * Orders the change to a package (PackageId, with its OfferSpecId; a campaign's package with its CampaignId)
     * for the first day of next month; with an OrderId, the pending change of that id is updated, else a new one
     * takes the place of any pending. Refused for an unknown package, the package in use or the one already planned.
     */
    private synchronized JsonObject changePackage(Request r) {
        HomeInternetBasePart.Subscription known = server.part(HomeInternetBasePart.class).subscription(r);
        JsonObject p = catalogPackage(r.param("PackageId"));
        if (known == null) {
            return confirmation(1, message("unknownSubscription"));
        }
        JsonObject sub = subscription(known.adslNo);
        JsonObject order = sub.has("packageOrder") ? sub.getAsJsonObject("packageOrder") : null;
        String refused = p == null || !p.get("SpecId").getAsString().equals(r.param("OfferSpecId"))
                || !java.util.Objects.equals(p.has("Campaign") ? p.get("Campaign").getAsString() : null, r.param("CampaignId")) ? "unknownPackage"
                : p.get("Name").getAsString().equals(known.packageName) || p.get("Name").getAsString().equals(aloPackage(known.adslNo)) ? "packageInUse"
                : r.param("OrderId") != null && (order == null || !order.get("OrderId").getAsString().equals(r.param("OrderId"))) ? "noOrder"
                : order != null && p.get("Name").getAsString().equals(order.get("PlannedPackage").getAsString()) ? "packagePlanned" : null;
        if (refused != null) {
            return confirmation(1, message(refused));
        }
        if (r.param("OrderId") == null) {
            order = new JsonObject();
            order.addProperty("OrderId", "PCO-" + (3000 + RANDOM.nextInt(7000)));
            order.addProperty("CurrentPackage", known.packageName);
            sub.add("packageOrder", order);
        }
        String date = java.time.LocalDate.now().withDayOfMonth(1).plusMonths(1).format(DateTimeFormatter.ofPattern("dd.MM.yyyy"));
        order.add("PlannedPackage", p.get("Name"));
        order.add("PlannedPackageDescription", p.get("Description"));
        order.add("CampaignId", p.get("Campaign"));
        order.addProperty("PlannedDate", date);
        JsonObject answer = confirmation(0, "");
        JsonObject result = answer.getAsJsonObject("UnderlyingResponse");
        result.addProperty("resultDescField", String.format(message("packageOrdered"), date, p.get("Name").getAsString()));
        result.addProperty("transactionIdField", RANDOM.nextInt(1_000_000));
        answer.addProperty("UnderlyingResultCode", "0");
        return answer;
    }

    /**
     * A new TV package change to the package (at the first day of next month), in place of any pending one;
     * refused for a package that is no TV package, the one in use or the one already pending.
     */
    private JsonObject tvNewOrder(JsonObject tv, String packageId) {
        JsonObject p = null;
        for (JsonElement each : state.getAsJsonObject("packages").getAsJsonArray("tivibu-package-list")) {
            p = each.getAsJsonObject().get("Id").getAsString().equals(packageId) ? each.getAsJsonObject() : p;
        }
        JsonObject pending = tv.has("order") && !tv.get("order").isJsonNull() ? tv.getAsJsonObject("order") : null;
        String refused = p == null ? "unknownPackage" : p.get("Name").getAsString().equals(tvPackage(tv)) ? "packageInUse"
                : pending != null && pending.get("PackageId").getAsString().equals(packageId) ? "packagePlanned" : null;
        JsonObject answer = new JsonObject();
        if (refused != null) {
            answer.addProperty("resultCode", "105");
            answer.addProperty("message", message(refused));
            return answer;
        }
        String date = java.time.LocalDate.now().withDayOfMonth(1).plusMonths(1).format(DateTimeFormatter.ofPattern("dd.MM.yyyy"));
        JsonObject order = new JsonObject();
        order.addProperty("OrderId", "ORD-" + (7000 + RANDOM.nextInt(3000)));
        order.add("PackageId", p.get("Id"));
        order.add("Name", p.get("Name"));
        order.addProperty("Description", tvPackage(tv) + " yerine " + p.get("Name").getAsString());
        order.addProperty("StartDate", date);
        tv.add("order", order);
        answer.addProperty("resultCode", "100");
        answer.addProperty("message", String.format(message("packageOrdered"), date, p.get("Name").getAsString()));
        return answer;
    }

    /** The subscription's Alo (home-phone) package, or null. */
    private String aloPackage(String adslNo) {
        JsonObject sub = subscription(adslNo);
        return sub.has("aloPackage") ? sub.get("aloPackage").getAsString() : null;
    }

    /** The TV package in use (the details' "Paket" row). */
    private static String tvPackage(JsonObject tv) {
        for (JsonElement item : tv.getAsJsonArray("items")) {
            if ("Paket".equals(item.getAsJsonObject().get("title").getAsString())) {
                return item.getAsJsonObject().get("value").getAsString();
            }
        }
        return null;
    }

    /**
     * A package change's or purchase's answer: ResultCode 0 and the underlying result 0 when done, else 1 with
     * the reason; the underlying description tells what was done.
     */
    static JsonObject confirmation(int code, String message) {
        JsonObject result = new JsonObject();
        result.addProperty("resultCodeField", code);
        result.addProperty("resultDescField", message);
        JsonObject answer = new JsonObject();
        answer.addProperty("ResultCode", code);
        answer.addProperty("ResultMessage", code == 0 ? "" : message);
        answer.addProperty("ProcessUniqueIdentifier", java.util.UUID.randomUUID().toString());
        answer.add("UnderlyingResponse", result);
        return answer;
    }

    // ---- the order appointment: customer query, one-time code, orders, free days, appointment ----

    private JsonObject appointments() {
        return state.getAsJsonObject("appointments");
    }

    private JsonObject customer(String field, String value) {
        for (JsonElement c : appointments().getAsJsonArray("customers")) {
            if (c.getAsJsonObject().get(field).getAsString().equals(value)) {
                return c.getAsJsonObject();
            }
        }
        return null;
    }

    /** The customer of the national id, when the mobile number is theirs. */
    private JsonObject customer(Request r) {
        JsonObject c = customer("tckn", r.param("Tckn"));
        return c != null && c.get("gsm").getAsString().equals(r.param("Gsm")) ? c : null;
    }

    /** Success with the customer's id, or without one when the numbers name no customer. */
    private synchronized JsonObject customerQuery(Request r) {
        if (r.param("Tckn") == null || r.param("Gsm") == null) {
            return code(103, message("appointmentNoCustomer"));
        }
        JsonObject c = customer(r);
        JsonObject answer = code(100, "");
        answer.add("customerId", c == null ? null : c.get("customerId"));
        return answer;
    }

    private synchronized JsonObject sendCode(Request r) {
        if (customer(r) == null) {
            return code(101, message("appointmentNoCustomer"));
        }
        codes.put(r.param("Tckn"), String.format("%06d", RANDOM.nextInt(1_000_000)));
        JsonObject answer = code(100, "");
        answer.add("seconds", appointments().get("codeSeconds"));
        return answer;
    }

    /** A right code opens the customer's orders; a code is good once. */
    private synchronized JsonObject checkCode(Request r) {
        String sent = codes.get(r.param("Tckn"));
        if (sent == null) {
            return code(105, message("appointmentNoCode"));
        }
        if (!sent.equals(r.param("Code"))) {
            return code(104, "");
        }
        codes.remove(r.param("Tckn"));
        verified.add(customer("tckn", r.param("Tckn")).get("customerId").getAsString());
        return code(100, "");
    }

    private synchronized JsonObject orders(Request r) {
        if (!verified.contains(r.param("Tckn"))) {
            return code(401, message("appointmentUnverified"));
        }
        JsonObject answer = code(100, "");
        answer.add("orders", customer("customerId", r.param("Tckn")).getAsJsonArray("orders"));
        return answer;
    }

    /**
     * The order the request names, of a customer whose code was checked (and, for a new time, whose appointment
     * can change); else null, and why in refusal[0].
     */
    private JsonObject order(Request r, JsonObject[] refusal, boolean newTime) {
        if (!verified.contains(r.param("Tckn"))) {
            refusal[0] = code(401, message("appointmentUnverified"));
            return null;
        }
        for (JsonElement o : customer("customerId", r.param("Tckn")).getAsJsonArray("orders")) {
            if (o.getAsJsonObject().get("orderNumber").getAsString().equals(r.param("OrderId"))) {
                boolean changeable = !newTime || o.getAsJsonObject().get("reschedulable").getAsBoolean();
                refusal[0] = changeable ? null : code(103, message("appointmentNotChangeable"));
                return changeable ? o.getAsJsonObject() : null;
            }
        }
        refusal[0] = code(101, message("appointmentNoOrder"));
        return null;
    }

    private synchronized JsonObject orderDetail(Request r) {
        JsonObject[] refusal = new JsonObject[1];
        JsonObject order = order(r, refusal, false);
        if (order == null) {
            return refusal[0];
        }
        JsonObject detail = order.deepCopy();
        JsonObject held = order.getAsJsonObject("appointment");
        detail.addProperty("appointmentDate", held == null ? "" : java.time.LocalDate.parse(held.get("date").getAsString(), SLASHED)
                .format(DateTimeFormatter.ofPattern("dd.MM.yyyy")) + " " + held.get("time").getAsString());
        detail.addProperty("timeSlot", held == null ? "" : held.get("time").getAsString());
        detail.add("status", order.get("statusText"));
        JsonArray data = new JsonArray();
        data.add(detail);
        JsonObject answer = code(100, "");
        answer.add("data", data);
        return answer;
    }

    /** The free times of the days after start (Sundays left out): the times no order's appointment holds. */
    private java.util.Map<String, java.util.List<String>> freeSlots(java.time.LocalDate start) {
        java.util.Map<String, java.util.List<String>> free = new java.util.LinkedHashMap<>();
        for (java.time.LocalDate day = start.plusDays(1); free.size() < appointments().get("days").getAsInt(); day = day.plusDays(1)) {
            if (day.getDayOfWeek() != java.time.DayOfWeek.SUNDAY) {
                java.util.List<String> times = new java.util.ArrayList<>();
                appointments().getAsJsonArray("times").forEach(t -> times.add(t.getAsString()));
                free.put(day.format(SLASHED), times);
            }
        }
        for (JsonElement c : appointments().getAsJsonArray("customers")) {
            for (JsonElement o : c.getAsJsonObject().getAsJsonArray("orders")) {
                JsonObject held = o.getAsJsonObject().getAsJsonObject("appointment");
                if (held != null && free.containsKey(held.get("date").getAsString())) {
                    free.get(held.get("date").getAsString()).remove(held.get("time").getAsString());
                }
            }
        }
        return free;
    }

    /** The free days after the time the calendar opened (dd/MM/yyyy-HH:mm:ss; today when not given). */
    private synchronized JsonObject freeDays(Request r) {
        JsonObject[] refusal = new JsonObject[1];
        JsonObject order = order(r, refusal, true);
        if (order == null) {
            return refusal[0];
        }
        java.time.LocalDate start = r.param("StartDate") == null ? java.time.LocalDate.now()
                : java.time.LocalDate.parse(r.param("StartDate").substring(0, 10), DateTimeFormatter.ofPattern("dd/MM/yyyy"));
        JsonArray days = new JsonArray();
        freeSlots(start).forEach((date, times) -> {
            if (!times.isEmpty()) {
                JsonObject day = new JsonObject();
                day.addProperty("date", date);
                day.add("times", new com.google.gson.Gson().toJsonTree(times));
                days.add(day);
            }
        });
        JsonObject answer = code(100, "");
        answer.add("days", days);
        return answer;
    }

    /** The order's appointment moves to a free time (Date yyyy/MM/dd, Time). */
    private synchronized JsonObject setAppointment(Request r) {
        JsonObject[] refusal = new JsonObject[1];
        JsonObject order = order(r, refusal, true);
        if (order == null) {
            return refusal[0];
        }
        if (!freeSlots(java.time.LocalDate.now()).getOrDefault(r.param("Date"), java.util.List.of()).contains(r.param("Time"))) {
            return code(103, message("appointmentNoSlot"));
        }
        JsonObject held = new JsonObject();
        held.addProperty("date", r.param("Date"));
        held.addProperty("time", r.param("Time"));
        order.add("appointment", held);
        order.addProperty("updatedAt", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy/MM/dd-HH:mm:ss")));
        return code(100, "");
    }

    private synchronized JsonObject cancelAppointment(Request r) {
        JsonObject[] refusal = new JsonObject[1];
        JsonObject order = order(r, refusal, false);
        if (order == null) {
            return refusal[0];
        }
        if (!order.get("cancelable").getAsBoolean() || !order.has("appointment")) {
            return code(101, message("appointmentNone"));
        }
        order.remove("appointment");
        order.addProperty("updatedAt", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy/MM/dd-HH:mm:ss")));
        return code(100, "");
    }

    // ---- answers ----

    private static JsonObject code(int code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("message", message);
        return answer;
    }

    /** The sharing permission (sharingPermission, absent: not given), given or withdrawn when Permission is sent. */
    private synchronized JsonObject sharingPermission(Request r) {
        JsonObject sub = subscription(r);
        JsonObject answer = new JsonObject();
        if (sub == null) {
            answer.addProperty("status", 401);
            answer.addProperty("message", message("unknownSubscription"));
            return answer;
        }
        String text = null;
        if (r.param("Permission") != null) {
            boolean give = Boolean.parseBoolean(r.param("Permission"));
            sub.addProperty("sharingPermission", give);
            text = message(give ? "permissionGiven" : "permissionWithdrawn");
        }
        answer.addProperty("status", 200);
        answer.addProperty("permission", sub.has("sharingPermission") && sub.get("sharingPermission").getAsBoolean());
        answer.addProperty("message", text);
        return answer;
    }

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
