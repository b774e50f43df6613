package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import com.zenmefen.oim.deeplink.DeepLinkPages;

/**
 * The mobile line's More tab services: the e-SIM activation code, the line reset, the help
 * content with its contact form, and the network problem reports. State from more.json: the lines
 * with what they may use, the help topics (answers' app links are written "{appLink}/path", the
 * app's own link base put in) and the network problem choices. Activation codes are made at random.
 */
public final class MorePart implements StandInServer.Part {

    static final class State {
        List<Line> lines;
        int eSimCodeTimeoutSeconds;
        JsonArray helpTopics;
        JsonArray networkIssueTopics;
        Map<String, String> messages;
        List<App> apps;
        List<SecureInternet> secureInternet;
        List<SelfyOwner> selfy;
        List<VasService> vasServices;
        List<VasSubscription> vasSubscriptions;
        int nextVasSubscription;
        List<GiftLine> giftLines;
        List<GiftPackage> giftPackages;
        List<DirectoryCity> directoryCities;
        List<Map<String, String>> directory;
        List<Map<String, String>> flexiMenu;
        Map<String, List<String>> flexiPicked;
    }

    /** A city of the older phone book pages, with its districts. */
    static final class DirectoryCity {
        String cityCode;
        String cityDesc;
        List<String> provinces;
    }

    /** A line of the older gift internet screens: whether it may give and ask, and its transfers, newest first. */
    static final class GiftLine {
        String msisdn;
        boolean enabled;
        List<Map<String, Object>> transfers;
    }

    /** A gift internet package: title, price and amount (below 10 in GB, else MB). */
    static final class GiftPackage {
        String title;
        String price;
        int data;
    }

    /** The owner of a line who may join Selfy: identity number, birth date (d/M/yyyy) and whether a member yet. */
    static final class SelfyOwner {
        String msisdn;
        String tckn;
        String birthDate;
        boolean member;
    }

    /** A line's secure internet profile (1 none, 2 child, 3 family with its sub-profiles 4-6) and its changes, newest first. */
    static final class SecureInternet {
        String msisdn;
        int profile;
        List<Integer> subProfiles;
        List<Map<String, String>> history;
    }

    private static final Map<Integer, String> PROFILE_NAMES = Map.of(1, "Güvenli İnternet Hizmeti İstemiyorum", 2, "Çocuk", 3, "Aile");

    /** One of the other apps; a guest is shown only those marked for guests. */
    static final class App {
        String appname;
        String appdesc;
        String appicon;
        String appurl;
        boolean guest;
    }

    /** A value-added service of the catalogue; inputList as the app reads it. */
    static final class VasService {
        String offerKey;
        String name;
        String summary;
        String description;
        String serviceGroupType;
        String serviceType;
        String period;
        double price;
        JsonArray inputList;
    }

    /** A line's subscription to a service, for one value. */
    public static final class VasSubscription {
        public String msisdn;
        public String offerKey;
        public String subscriptionId;
        public String value;
        public String startDate;
        public String renewalDate;
    }

    private static final java.time.format.DateTimeFormatter DAY = java.time.format.DateTimeFormatter.ofPattern("dd.MM.yyyy");

    /** A contact form or network problem report that arrived. */
    public static final class Report {
        public final String msisdn;
        public final Map<String, String> fields;

        Report(String msisdn, Map<String, String> fields) {
            this.msisdn = msisdn;
            this.fields = fields;
        }
    }

    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[A-Za-z]{2,}");

    static final class Line {
        String msisdn;
        boolean eSim;
        boolean resetInProgress;
    }

    private final SecureRandom random = new SecureRandom();
    private State state;
    private final Map<String, String> eSimCodes = new HashMap<>();
    private final List<Report> contactMessages = new ArrayList<>();
    private final List<Report> networkReports = new ArrayList<>();

    MorePart(StandInServer server) {
        reset();
        server.route("/mobile/esim/otp", (s, r) -> eSimCode(r));
        server.route("/mobile/line/reset", (s, r) -> lineReset(r));
        server.route("/mobile/help/topics", (s, r) -> helpTopics(r));
        server.route("/mobile/help/contact", (s, r) -> contact(r));
        server.route("/mobile/help/network-problem/options", (s, r) -> networkIssueOptions(r));
        server.route("/mobile/help/network-problem", (s, r) -> networkReport(r));
        server.route("/mobile/apps/android/v1", (s, r) -> apps(r));
        server.route("/mobile/subscribers/{msisdn}/selfy", (s, r) -> selfy(r));
        server.route("/mobile/subscribers/{msisdn}/secure-internet/profile", (s, r) -> secureInternetProfile(r));
        server.route("/mobile/subscribers/{msisdn}/secure-internet/profile/change", (s, r) -> secureInternetChange(r));
        server.route("/mobile/subscribers/{msisdn}/secure-internet/history", (s, r) -> secureInternetHistory(r));
        server.route("/mobile/subscribers/{msisdn}/gift-internet/status", (s, r) -> giftStatus(r));
        server.route("/mobile/subscribers/{msisdn}/gift-internet/packages", (s, r) -> giftPackages(r));
        server.route("/mobile/subscribers/{msisdn}/gift-internet/send", (s, r) -> giftTransfer(r, r.param("receiverMsisdn"), true));
        server.route("/mobile/subscribers/{msisdn}/gift-internet/request", (s, r) -> giftTransfer(r, r.pathParam("msisdn"), false));
        server.route("/mobile/subscribers/{msisdn}/gift-internet/reports", (s, r) -> giftReports(r));
        server.route("/mobile/subscribers/{msisdn}/directory/number", (s, r) -> directoryByNumber(r));
        server.route("/mobile/subscribers/{msisdn}/directory/name", (s, r) -> directoryByName(r));
        server.route("/mobile/subscribers/{msisdn}/directory/cities", (s, r) -> directoryCities(r));
        server.route("/mobile/subscribers/{msisdn}/directory/provinces", (s, r) -> directoryProvinces(r));
        server.route("/mobile/subscribers/{msisdn}/flexi-ivr/status", (s, r) -> flexiStatus(r));
        server.route("/mobile/subscribers/{msisdn}/flexi-ivr/all", (s, r) -> flexiList(r, null));
        server.route("/mobile/subscribers/{msisdn}/flexi-ivr/selected", (s, r) -> "PUT".equals(r.method) ? flexiSave(r)
                : flexiList(r, state.flexiPicked.get(r.pathParam("msisdn"))));
        server.route("/mobile/vas/services", (s, r) -> vasServices(r));
        server.route("/mobile/vas/subscribe", (s, r) -> vasSubscribe(r));
        server.route("/mobile/vas/unsubscribe", (s, r) -> vasUnsubscribe(r));
    }

    @Override
    public synchronized void reset() {
        state = StandInServer.load("more.json", State.class);
        eSimCodes.clear();
        contactMessages.clear();
        networkReports.clear();
    }

    // ---- test API ----

    /** The e-SIM activation code last given to the line, or null. */
    public synchronized String eSimCode(String msisdn) {
        return eSimCodes.get(msisdn);
    }

    /** Whether a reset of the line is under way. */
    public synchronized boolean resetInProgress(String msisdn) {
        Line line = line(msisdn);
        return line != null && line.resetInProgress;
    }

    /** The contact form messages that arrived, oldest first. */
    public synchronized List<Report> contactMessages() {
        return new ArrayList<>(contactMessages);
    }

    /** The network problem reports that arrived, oldest first. */
    public synchronized List<Report> networkReports() {
        return new ArrayList<>(networkReports);
    }

    // ---- e-SIM ----

    private synchronized JsonObject eSimCode(Request r) {
        Line line = line(r.param("msisdn"));
        if (line == null) {
            return StandInServer.refusal("401", message("unknownLine"));
        }
        if (!line.eSim) {
            return StandInServer.refusal("1", message("noESim"));
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        eSimCodes.put(line.msisdn, code);
        JsonObject answer = StandInServer.ok();
        answer.addProperty("otp", code);
        answer.addProperty("timeout", state.eSimCodeTimeoutSeconds);
        return answer;
    }

    // ---- line reset ----

    private synchronized JsonObject lineReset(Request r) {
        Line line = line(r.param("msisdn"));
        if (line == null) {
            return StandInServer.refusal("401", message("unknownLine"));
        }
        if (line.resetInProgress) {
            return StandInServer.refusal("2", message("resetInProgress"));
        }
        line.resetInProgress = true;
        JsonObject answer = StandInServer.ok();
        answer.addProperty("message", message("resetStarted"));
        return answer;
    }

    // ---- help and support ----

    private synchronized JsonObject helpTopics(Request r) {
        if (line(r.param("msisdn")) == null) {
            return StandInServer.refusal("401", message("unknownLine"));
        }
        String topics = state.helpTopics.toString().replace("{appLink}", DeepLinkPages.APP_DEEP_LINK_BASE);
        JsonObject answer = StandInServer.ok();
        answer.add("topics", com.google.gson.JsonParser.parseString(topics));
        return answer;
    }

    private synchronized JsonObject contact(Request r) {
        Line line = line(r.param("msisdn"));
        if (line == null) {
            return StandInServer.refusal("401", message("unknownLine"));
        }
        String text = r.param("message");
        if (r.param("fullName") == null || r.param("email") == null || !EMAIL.matcher(r.param("email")).matches()) {
            return StandInServer.refusal("3", message("contactIncomplete"));
        }
        if (text == null || text.trim().length() <= 10 || text.trim().length() >= 1000) {
            return StandInServer.refusal("4", message("contactMessageLength"));
        }
        if (question(r.param("questionId")) == null) {
            return StandInServer.refusal("5", message("unknownQuestion"));
        }
        contactMessages.add(new Report(line.msisdn, Map.copyOf(withoutNulls(r.params))));
        JsonObject answer = StandInServer.ok();
        answer.addProperty("message", message("contactReceived", contactMessages.size()));
        return answer;
    }

    private synchronized JsonObject networkIssueOptions(Request r) {
        if (line(r.param("msisdn")) == null) {
            return StandInServer.refusal("401", message("unknownLine"));
        }
        JsonObject data = new JsonObject();
        data.add("topic", state.networkIssueTopics.deepCopy());
        JsonObject answer = StandInServer.ok();
        answer.add("data", data);
        return answer;
    }

    private synchronized JsonObject networkReport(Request r) {
        Line line = line(r.param("msisdn"));
        if (line == null) {
            return StandInServer.refusal("401", message("unknownLine"));
        }
        JsonObject problem = networkIssue(r.param("topicId"), r.param("problemId"));
        if (problem == null || !hasTech(problem, r.param("techId"))) {
            return StandInServer.refusal("6", message("unknownProblem"));
        }
        double latitude;
        double longitude;
        try {
            latitude = Double.parseDouble(r.param("latitude"));
            longitude = Double.parseDouble(r.param("longitude"));
        } catch (RuntimeException e) {
            return StandInServer.refusal("7", message("noLocation"));
        }
        if (Math.abs(latitude) > 90 || Math.abs(longitude) > 180 || r.param("date") == null) {
            return StandInServer.refusal("7", message("noLocation"));
        }
        networkReports.add(new Report(line.msisdn, Map.copyOf(withoutNulls(r.params))));
        JsonObject answer = StandInServer.ok();
        answer.addProperty("message", message("networkReportReceived", networkReports.size()));
        return answer;
    }

    private JsonObject question(String questionId) {
        for (JsonElement topic : state.helpTopics) {
            for (JsonElement question : topic.getAsJsonObject().getAsJsonArray("question_and_answers")) {
                if (question.getAsJsonObject().get("id").getAsString().equals(questionId)) {
                    return question.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private JsonObject networkIssue(String topicId, String problemId) {
        for (JsonElement topic : state.networkIssueTopics) {
            if (topic.getAsJsonObject().get("id").getAsString().equals(topicId)) {
                for (JsonElement problem : topic.getAsJsonObject().getAsJsonArray("problem")) {
                    if (problem.getAsJsonObject().get("id").getAsString().equals(problemId)) {
                        return problem.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    private static boolean hasTech(JsonObject problem, String techId) {
        for (JsonElement tech : problem.getAsJsonArray("technology")) {
            if (tech.getAsJsonObject().get("id").getAsString().equals(techId)) {
                return true;
            }
        }
        return false;
    }

    private static Map<String, String> withoutNulls(Map<String, String> params) {
        Map<String, String> copy = new HashMap<>();
        params.forEach((k, v) -> {
            if (v != null) {
                copy.put(k, v);
            }
        });
        return copy;
    }

    // ---- Selfy ----

    /** Whether the line joined Selfy. */
    public synchronized boolean selfyMember(String msisdn) {
        for (SelfyOwner owner : state.selfy) {
            if (owner.msisdn.equals(msisdn)) {
                return owner.member;
            }
        }
        return false;
    }

    /** Joining in the older answer form: errorCode 9999 when joined. */
    private synchronized JsonObject selfy(Request r) {
        JsonObject answer = new JsonObject();
        SelfyOwner owner = null;
        for (SelfyOwner candidate : state.selfy) {
            if (candidate.msisdn.equals(r.pathParam("msisdn"))) {
                owner = candidate;
            }
        }
        java.time.format.DateTimeFormatter dayMonthYear = java.time.format.DateTimeFormatter.ofPattern("d/M/yyyy");
        boolean sameDay;
        try {
            sameDay = owner != null && java.time.LocalDate.parse(String.valueOf(r.param("birthDate")), dayMonthYear)
                    .equals(java.time.LocalDate.parse(owner.birthDate, dayMonthYear));
        } catch (java.time.format.DateTimeParseException e) {
            sameDay = false;
        }
        if (owner == null || line(owner.msisdn) == null) {
            answer.addProperty("errorCode", "7777");
            answer.addProperty("errorMessage", message("unknownLine"));
        } else if (!owner.tckn.equals(r.param("tckn")) || !sameDay) {
            answer.addProperty("errorCode", "1");
            answer.addProperty("errorMessage", message("selfyMismatch"));
        } else if (owner.member) {
            answer.addProperty("errorCode", "2");
            answer.addProperty("errorMessage", message("selfyAlreadyMember"));
        } else {
            owner.member = true;
            answer.addProperty("errorCode", "9999");
            answer.addProperty("errorMessage", message("selfyJoined"));
        }
        return answer;
    }

    // ---- secure internet ----

    /** The line's secure internet profile code, or 0. */
    public synchronized int secureInternetProfile(String msisdn) {
        SecureInternet line = secureInternet(msisdn);
        return line == null ? 0 : line.profile;
    }

    private SecureInternet secureInternet(String msisdn) {
        for (SecureInternet line : state.secureInternet) {
            if (line.msisdn.equals(msisdn)) {
                return line;
            }
        }
        return null;
    }

    private synchronized JsonObject secureInternetProfile(Request r) {
        SecureInternet line = secureInternet(r.pathParam("msisdn"));
        if (line == null || line(line.msisdn) == null) {
            return StandInServer.refusal("401", message("unknownLine"));
        }
        JsonObject answer = StandInServer.ok();
        answer.addProperty("currentProfile", PROFILE_NAMES.get(line.profile));
        JsonArray all = new JsonArray();
        for (int code = 1; code <= 3; code++) {
            JsonObject item = new JsonObject();
            item.addProperty("code", code);
            item.addProperty("isSelect", code == line.profile);
            JsonArray subs = new JsonArray();
            for (int sub = 4; code == 3 && sub <= 6; sub++) {
                JsonObject subItem = new JsonObject();
                subItem.addProperty("code", sub);
                subItem.addProperty("isSelect", line.profile == 3 && line.subProfiles.contains(sub));
                subs.add(subItem);
            }
            item.add("subProfiles", subs);
            all.add(item);
        }
        answer.add("allprofile", all);
        answer.add("profileHistory", new com.google.gson.Gson().toJsonTree(line.history));
        return answer;
    }

    /** A change in the older answer form: errorCode 9999 when made. */
    private synchronized JsonObject secureInternetChange(Request r) {
        SecureInternet line = secureInternet(r.pathParam("msisdn"));
        JsonObject answer = new JsonObject();
        int code;
        try {
            code = Integer.parseInt(String.valueOf(r.param("maincode")));
        } catch (NumberFormatException e) {
            code = 0;
        }
        List<Integer> subs = new ArrayList<>();
        String subList = r.param("subcodelist");
        boolean validSubs = true;
        for (String sub : subList == null || subList.isEmpty() ? new String[0] : subList.split("-")) {
            validSubs &= sub.matches("[456]") && code == 3;
            if (validSubs) {
                subs.add(Integer.parseInt(sub));
            }
        }
        if (line == null || line(line.msisdn) == null) {
            answer.addProperty("errorCode", "7777");
            answer.addProperty("errorMessage", message("unknownLine"));
        } else if ("true".equals(r.param("isChild"))) {
            answer.addProperty("errorCode", "2");
            answer.addProperty("errorMessage", message("secureInternetChildLine"));
        } else if (!PROFILE_NAMES.containsKey(code) || !validSubs) {
            answer.addProperty("errorCode", "1");
            answer.addProperty("errorMessage", message("secureInternetUnknownProfile"));
        } else {
            line.profile = code;
            line.subProfiles = subs;
            Map<String, String> change = new HashMap<>();
            change.put("processDate", java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm")));
            change.put("profileName", PROFILE_NAMES.get(code));
            line.history.add(0, change);
            answer.addProperty("errorCode", "9999");
            answer.addProperty("errorMessage", message("secureInternetChanged", PROFILE_NAMES.get(code)));
        }
        return answer;
    }

    private synchronized JsonObject secureInternetHistory(Request r) {
        SecureInternet line = secureInternet(r.pathParam("msisdn"));
        JsonObject answer = new JsonObject();
        if (line == null || line(line.msisdn) == null) {
            answer.addProperty("errorCode", "7777");
            answer.addProperty("errorMessage", message("unknownLine"));
            return answer;
        }
        answer.addProperty("errorCode", "9999");
        answer.addProperty("errorMessage", "");
        answer.add("profileHistory", new com.google.gson.Gson().toJsonTree(line.history));
        return answer;
    }

    // ---- other apps ----

    private synchronized JsonObject apps(Request r) {
        boolean loggedIn = "true".equals(r.param("loggedIn"));
        JsonArray result = new JsonArray();
        for (App app : state.apps) {
            if (loggedIn || app.guest) {
                JsonObject item = new JsonObject();
                item.addProperty("appname", app.appname);
                item.addProperty("appdesc", app.appdesc);
                item.addProperty("appicon", app.appicon);
                item.addProperty("appurl", app.appurl);
                result.add(item);
            }
        }
        JsonObject answer = StandInServer.ok();
        answer.add("result", result);
        return answer;
    }

    // ---- value-added services ----

    /** The line's subscriptions to the service, oldest first. */
    public synchronized List<VasSubscription> vasSubscriptions(String msisdn, String offerKey) {
        List<VasSubscription> found = new ArrayList<>();
        for (VasSubscription sub : state.vasSubscriptions) {
            if (sub.msisdn.equals(msisdn) && sub.offerKey.equals(offerKey)) {
                found.add(sub);
            }
        }
        return found;
    }

    private synchronized JsonObject vasServices(Request r) {
        Line line = line(r.param("msisdn"));
        if (line == null) {
            return StandInServer.refusal("401", message("unknownLine"));
        }
        JsonArray list = new JsonArray();
        for (VasService service : state.vasServices) {
            JsonObject item = new com.google.gson.Gson().toJsonTree(service).getAsJsonObject();
            JsonArray active = new JsonArray();
            for (VasSubscription sub : vasSubscriptions(line.msisdn, service.offerKey)) {
                JsonObject a = new JsonObject();
                a.addProperty("subscriptionId", sub.subscriptionId);
                a.addProperty("value", sub.value);
                a.addProperty("startDate", sub.startDate);
                a.addProperty("renewalDate", sub.renewalDate);
                active.add(a);
            }
            item.addProperty("subscriptionStatus", active.size() > 0);
            item.add("vasActiveServiceList", active);
            list.add(item);
        }
        JsonObject answer = StandInServer.ok();
        answer.add("subscriptions", list);
        return answer;
    }

    private synchronized JsonObject vasSubscribe(Request r) {
        Line line = line(r.param("msisdn"));
        if (line == null) {
            return StandInServer.refusal("401", message("unknownLine"));
        }
        VasService service = vasService(r.param("offerKey"));
        if (service == null) {
            return StandInServer.refusal("8", message("vasUnknownService"));
        }
        String value = r.param("value");
        if (value == null || value.trim().isEmpty() || !validVasValue(service, value)) {
            return StandInServer.refusal("9", message("vasInvalidValue"));
        }
        java.time.LocalDate today = java.time.LocalDate.now();
        for (VasSubscription sub : vasSubscriptions(line.msisdn, service.offerKey)) {
            if (sub.value.equals(value)) {
                if (!"true".equals(r.param("now"))) {
                    return withMessage(message("vasRenewalAtDate", value, sub.renewalDate));
                }
                sub.startDate = today.format(DAY);
                sub.renewalDate = today.plusMonths(1).format(DAY);
                return withMessage(message("vasRenewed", value, sub.renewalDate));
            }
        }
        VasSubscription sub = new VasSubscription();
        sub.msisdn = line.msisdn;
        sub.offerKey = service.offerKey;
        sub.subscriptionId = "VAS" + (++state.nextVasSubscription);
        sub.value = value;
        sub.startDate = today.format(DAY);
        sub.renewalDate = today.plusMonths(1).format(DAY);
        state.vasSubscriptions.add(sub);
        return withMessage(message("vasSubscribed", value, service.name));
    }

    private synchronized JsonObject vasUnsubscribe(Request r) {
        Line line = line(r.param("msisdn"));
        if (line == null) {
            return StandInServer.refusal("401", message("unknownLine"));
        }
        for (VasSubscription sub : vasSubscriptions(line.msisdn, String.valueOf(r.param("offerKey")))) {
            if (sub.subscriptionId.equals(r.param("subscriptionId"))) {
                state.vasSubscriptions.remove(sub);
                return withMessage(message("vasCancelled", sub.value));
            }
        }
        return StandInServer.refusal("10", message("vasNoSubscription"));
    }

    /** A date input takes a past day (dd.MM.yyyy); a list input one of its choices. */
    private static boolean validVasValue(VasService service, String value) {
        if (service.inputList == null || service.inputList.size() == 0) {
            return true;
        }
        JsonObject input = service.inputList.get(0).getAsJsonObject();
        String type = input.has("type") ? input.get("type").getAsString() : "";
        if ("DATEPICKER".equals(type)) {
            try {
                return !java.time.LocalDate.parse(value, DAY).isAfter(java.time.LocalDate.now());
            } catch (java.time.format.DateTimeParseException e) {
                return false;
            }
        }
        if ("DROPDOWN".equals(type)) {
            return input.getAsJsonArray("options").contains(new com.google.gson.JsonPrimitive(value));
        }
        return true;
    }

    private VasService vasService(String offerKey) {
        for (VasService service : state.vasServices) {
            if (service.offerKey.equals(offerKey)) {
                return service;
            }
        }
        return null;
    }

    private static JsonObject withMessage(String message) {
        JsonObject answer = StandInServer.ok();
        answer.addProperty("message", message);
        return answer;
    }

    // ---- gift internet (the older answer form: errorCode 9999 when done) ----

    /** A line's gift internet transfers, newest first: "Gönderilen 5051234567 1". */
    public synchronized List<String> giftTransfers(String msisdn) {
        List<String> list = new ArrayList<>();
        for (Map<String, Object> t : giftLine(msisdn).transfers) {
            list.add(t.get("requestTypeDesc") + " " + t.get("secondMsisdn") + " " + ((Number) t.get("data")).intValue());
        }
        return list;
    }

    private GiftLine giftLine(String msisdn) {
        for (GiftLine line : state.giftLines) {
            if (line.msisdn.equals(msisdn)) {
                return line;
            }
        }
        return null;
    }

    private static JsonObject errorForm(String code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("errorCode", code);
        answer.addProperty("errorMessage", message);
        return answer;
    }

    private synchronized JsonObject giftStatus(Request r) {
        GiftLine line = giftLine(r.pathParam("msisdn"));
        if (line == null || line(line.msisdn) == null) {
            return errorForm("7777", message("unknownLine"));
        }
        JsonObject answer = errorForm("9999", "");
        answer.addProperty("result", line.enabled);
        return answer;
    }

    private synchronized JsonObject giftPackages(Request r) {
        GiftLine line = giftLine(r.pathParam("msisdn"));
        if (line == null || line(line.msisdn) == null) {
            return errorForm("7777", message("unknownLine"));
        }
        if (!line.enabled) {
            return errorForm("1", message("giftOff"));
        }
        JsonObject answer = errorForm("9999", "");
        answer.add("result", new com.google.gson.Gson().toJsonTree(state.giftPackages));
        return answer;
    }

    /** A gift sent to the other line or asked from it; the asking or giving line is the msisdn parameter. */
    private synchronized JsonObject giftTransfer(Request r, String other, boolean send) {
        GiftLine line = giftLine(r.param("msisdn"));
        if (line == null || line(line.msisdn) == null) {
            return errorForm("7777", message("unknownLine"));
        }
        GiftPackage chosen = null;
        for (GiftPackage p : state.giftPackages) {
            if (p.title.replace(" ", "").equals(r.param("packageId"))) {
                chosen = p;
            }
        }
        GiftLine target = other == null ? null : giftLine(other);
        JsonObject answer = errorForm("9999", "");
        if (chosen == null || !line.enabled) {
            return errorForm("2", message("giftUnknownPackage"));
        } else if (target == null || target == line || !target.enabled) {
            answer.addProperty("errorMessage", message("giftOtherLine", other));
            answer.addProperty("result", "false");
            return answer;
        }
        String day = java.time.LocalDate.now().format(DAY);
        line.transfers.add(0, Map.of("secondMsisdn", target.msisdn, "data", chosen.data, "date", day,
                "requestTypeDesc", message(send ? "giftSent" : "giftAsked")));
        target.transfers.add(0, Map.of("secondMsisdn", line.msisdn, "data", chosen.data, "date", day,
                "requestTypeDesc", message(send ? "giftReceived" : "giftAskedBy")));
        answer.addProperty("result", "true");
        return answer;
    }

    private synchronized JsonObject giftReports(Request r) {
        GiftLine line = giftLine(r.pathParam("msisdn"));
        if (line == null || line(line.msisdn) == null) {
            return errorForm("7777", message("unknownLine"));
        }
        java.time.LocalDate from;
        java.time.LocalDate to;
        try {
            from = java.time.LocalDate.parse(String.valueOf(r.param("startDate")), DAY);
            to = java.time.LocalDate.parse(String.valueOf(r.param("endDate")), DAY);
        } catch (java.time.format.DateTimeParseException e) {
            return errorForm("3", message("giftBadDates"));
        }
        JsonArray list = new JsonArray();
        for (Map<String, Object> t : line.transfers) {
            java.time.LocalDate day = java.time.LocalDate.parse((String) t.get("date"), DAY);
            if (!day.isBefore(from) && !day.isAfter(to)) {
                list.add(new com.google.gson.Gson().toJsonTree(t));
            }
        }
        JsonObject answer = errorForm("9999", "");
        answer.add("sendDataReportVOs", list);
        return answer;
    }

    // ---- the older phone book pages (errorCode form) ----

    private static final java.util.Locale TR = java.util.Locale.forLanguageTag("tr");

    private JsonObject directoryAnswer(Request r, List<Map<String, String>> found, String notFound) {
        if (line(r.pathParam("msisdn")) == null) {
            return errorForm("7777", message("unknownLine"));
        }
        if (found.isEmpty()) {
            return errorForm("1", message(notFound));
        }
        StringBuilder text = new StringBuilder();
        for (Map<String, String> entry : found) {
            text.append(text.length() == 0 ? "" : "\n").append(message("directoryEntry", entry.get("name"),
                    entry.get("surname"), entry.get("msisdn"), entry.get("city"), entry.get("province")));
        }
        JsonObject answer = errorForm("9999", "");
        answer.addProperty("result", text.toString());
        return answer;
    }

    private synchronized JsonObject directoryByNumber(Request r) {
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> entry : state.directory) {
            if (entry.get("msisdn").equals(r.param("number"))) {
                found.add(entry);
            }
        }
        return directoryAnswer(r, found, "directoryNoNumber");
    }

    /** Same name and surname (Turkish case ignored) in the city, and in the district when one is given. */
    private synchronized JsonObject directoryByName(Request r) {
        List<Map<String, String>> found = new ArrayList<>();
        String province = r.param("province");
        for (Map<String, String> entry : state.directory) {
            if (entry.get("name").toLowerCase(TR).equals(String.valueOf(r.param("name")).trim().toLowerCase(TR))
                    && entry.get("surname").toLowerCase(TR).equals(String.valueOf(r.param("surname")).trim().toLowerCase(TR))
                    && entry.get("city").equals(r.param("city"))
                    && (province == null || province.isEmpty() || entry.get("province").equals(province))) {
                found.add(entry);
            }
        }
        return directoryAnswer(r, found, "directoryNoName");
    }

    private synchronized JsonObject directoryCities(Request r) {
        if (line(r.pathParam("msisdn")) == null) {
            return errorForm("7777", message("unknownLine"));
        }
        JsonArray cities = new JsonArray();
        for (DirectoryCity city : state.directoryCities) {
            JsonObject item = new JsonObject();
            item.addProperty("cityCode", city.cityCode);
            item.addProperty("cityDesc", city.cityDesc);
            cities.add(item);
        }
        JsonObject answer = errorForm("9999", "");
        answer.add("cityInfoVOs", cities);
        return answer;
    }

    private synchronized JsonObject directoryProvinces(Request r) {
        if (line(r.pathParam("msisdn")) == null) {
            return errorForm("7777", message("unknownLine"));
        }
        for (DirectoryCity city : state.directoryCities) {
            if (city.cityCode.equals(r.param("cityCode"))) {
                JsonArray provinces = new JsonArray();
                for (String province : city.provinces) {
                    JsonObject item = new JsonObject();
                    item.addProperty("provinceDesc", province);
                    provinces.add(item);
                }
                JsonObject answer = errorForm("9999", "");
                answer.add("provinceInfoVOs", provinces);
                return answer;
            }
        }
        return errorForm("2", message("directoryNoCity"));
    }

    // ---- flexible IVR (errorCode form): a line with picked entries has the service ----

    /** The line's picked flexible IVR entries in menu order, or null. */
    public synchronized List<String> flexiPicked(String msisdn) {
        return state.flexiPicked.get(msisdn);
    }

    private synchronized JsonObject flexiStatus(Request r) {
        if (line(r.pathParam("msisdn")) == null) {
            return errorForm("7777", message("unknownLine"));
        }
        JsonObject answer = errorForm("9999", "");
        answer.addProperty("result", state.flexiPicked.containsKey(r.pathParam("msisdn")));
        return answer;
    }

    /** All entries (ids null), or those of the ids in their order. */
    private synchronized JsonObject flexiList(Request r, List<String> ids) {
        if (line(r.pathParam("msisdn")) == null) {
            return errorForm("7777", message("unknownLine"));
        }
        JsonArray list = new JsonArray();
        for (String id : ids != null ? ids : state.flexiMenu.stream().map(e -> e.get("id")).toList()) {
            list.add(new com.google.gson.Gson().toJsonTree(state.flexiMenu.stream().filter(e -> e.get("id").equals(id)).findFirst().get()));
        }
        JsonObject answer = errorForm("9999", "");
        answer.add("flexiIVRVO", list);
        return answer;
    }

    /** 6 to 8 different entries of the menu, ";" between their ids. */
    private synchronized JsonObject flexiSave(Request r) {
        String msisdn = r.pathParam("msisdn");
        if (line(msisdn) == null || !msisdn.equals(r.param("msisdn"))) {
            return errorForm("7777", message("unknownLine"));
        }
        List<String> ids = List.of(String.valueOf(r.param("ids")).split(";"));
        boolean known = ids.stream().allMatch(id -> state.flexiMenu.stream().anyMatch(e -> e.get("id").equals(id)));
        if (!known || ids.size() < 6 || ids.size() > 8 || ids.stream().distinct().count() != ids.size()) {
            return errorForm("4", message("flexiInvalid"));
        }
        state.flexiPicked.put(msisdn, new ArrayList<>(ids));
        return errorForm("9999", message("flexiSaved"));
    }

    // ---- common ----

    private Line line(String msisdn) {
        if (msisdn == null) {
            return null;
        }
        for (Line line : state.lines) {
            if (line.msisdn.equals(msisdn)) {
                return line;
            }
        }
        return null;
    }

    private String message(String key, Object... args) {
        return String.format(state.messages.get(key), args);
    }
}
