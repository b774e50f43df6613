package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The mobile line's core services: the mobile login (the user with its customer data and the
 * owner's name, and on the owner's birthday the address of a greeting video under this server), the
 * TCKN login with its one-time code, the FAB's subscription merge and permission, the TL top-up amounts
 * and the mobile line application (lead). State from mobile_login.json: the subscribers with their passwords,
 * names, birth dates, lines and customer data.
 * One-time codes are made at random; tests read them through {@link #lastCode(String)}.
 */
public final class MobileLoginPart implements StandInServer.Part {

    static final class State {
        List<Subscriber> subscribers;
        List<String> creditAmounts;
        String creditUrl;
        int otpTimeoutSeconds;
        String leadFaceCaptureType;
        Map<String, String> messages;
    }

    static final class Subscriber {
        String msisdn;
        String password;
        String tckn;
        String name;
        String surname;
        String birthDate;
        boolean passwordExpired;
        /** operators of the home lines registered to the TCKN: "TT", "MELVEREN" */
        List<String> homeLines;
        /** every number the subscriber owns (mobile, home phone, internet service) */
        List<String> lines;
        JsonObject customerBean;
    }

    /** A one-time code sent for a TCKN login. */
    private static final class OtpSession {
        String tckn;
        String msisdn;
        String code;
    }

    /** A mobile line application, by its token. */
    private static final class Lead {
        boolean guest;
        String channel;
        String msisdn;
        boolean contactVerified;
        String pendingCode;
        String identityNo;
        String name;
        String surname;
        String birthDate;
        boolean credentialsConfirmed;
        String applicationNo;
    }

    private final SecureRandom random = new SecureRandom();
    private State state;
    private final Map<String, String> userTokens = new HashMap<>();
    private final Map<String, OtpSession> otpSessions = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    private final Set<String> pendingMerges = new LinkedHashSet<>();
    private final Set<String> mergePermissions = new LinkedHashSet<>();
    private final Map<String, Lead> leads = new HashMap<>();
    private int applications;

    MobileLoginPart(StandInServer server) {
        reset();
        server.route("/mobile/login", (s, r) -> mobileLogin(r));
        server.route("/mobile/credit/amounts", (s, r) -> creditAmounts());
        server.route("/oim/login/otp", (s, r) -> tcknOtp(r));
        server.route("/oim/login/otp/verify", (s, r) -> tcknOtpVerify(r));
        server.route("/oim/subscriptions/merge", (s, r) -> merge(r));
        server.route("/oim/subscriptions/permission", (s, r) -> permission(r));
        server.route("/mobile/lead/start", (s, r) -> leadStart(r));
        server.route("/mobile/lead/otp/send", (s, r) -> leadOtpSend(r));
        server.route("/mobile/lead/otp/verify", (s, r) -> leadOtpVerify(r));
        server.route("/mobile/lead/identity", (s, r) -> leadIdentity(r));
        server.route("/mobile/lead/credentials", (s, r) -> leadCredentials(r));
        server.route("/mobile/lead/complete", (s, r) -> leadComplete(r));
    }

    @Override
    public synchronized void reset() {
        state = StandInServer.load("mobile_login.json", State.class);
        userTokens.clear();
        otpSessions.clear();
        lastCodes.clear();
        pendingMerges.clear();
        mergePermissions.clear();
        leads.clear();
        applications = 0;
    }

    // ---- test API ----

    /** The last one-time code sent to this mobile number (TCKN login or application), or null. */
    public synchronized String lastCode(String msisdn) {
        return lastCodes.get(msisdn);
    }

    /** The subscriber's SMS password has expired (or not). */
    public synchronized void setPasswordExpired(String msisdn, boolean expired) {
        subscriber(msisdn).passwordExpired = expired;
    }

    /** The owner's birth date (dd.MM.yyyy); a login on that day and month carries the greeting video. */
    public synchronized void setBirthDate(String msisdn, String birthDate) {
        subscriber(msisdn).birthDate = birthDate;
    }

    /** The merge requests waiting for approval, as "userNumber>subscriptionNumber". */
    public synchronized List<String> pendingMerges() {
        return new ArrayList<>(pendingMerges);
    }

    /** The user numbers that allowed their lines to be merged. */
    public synchronized Set<String> mergePermissions() {
        return new LinkedHashSet<>(mergePermissions);
    }

    /** Number of completed mobile line applications. */
    public synchronized int completedApplications() {
        return applications;
    }

    // ---- mobile login ----

    private synchronized JsonObject mobileLogin(Request r) {
        JsonObject missing = require(r, "msisdn", "password", "deviceId");
        if (missing != null) {
            return missing;
        }
        Subscriber subscriber = subscriberOrNull(r.param("msisdn"));
        if (subscriber == null) {
            return StandInServer.refusal("1", message("notSubscriber", r.param("msisdn")));
        }
        if (subscriber.passwordExpired) {
            return StandInServer.refusal("2", message("passwordExpired"));
        }
        if (!subscriber.password.equals(r.param("password"))) {
            return StandInServer.refusal("3", message("wrongPassword"));
        }
        String token = UUID.randomUUID().toString();
        userTokens.put(token, subscriber.msisdn);
        JsonObject user = new JsonObject();
        user.addProperty("userId", subscriber.msisdn);
        JsonObject customerBean = subscriber.customerBean.deepCopy();
        customerBean.addProperty("firstLoggedInMsisdn", subscriber.msisdn);
        user.add("customerBean", customerBean);
        user.add("personalInfoBean", personalInfo(subscriber.name, subscriber.surname));
        user.addProperty("userToken", token);
        if (subscriber.birthDate.startsWith(LocalDate.now().format(DateTimeFormatter.ofPattern("dd.MM.")))) {
            user.addProperty("birthdayVideoUrl", "http://" + r.header("host") + "/mobile/birthday/" + subscriber.msisdn + ".mp4");
        }
        JsonObject answer = StandInServer.ok();
        answer.addProperty("message", "Hoş geldiniz " + subscriber.name + " " + subscriber.surname);
        answer.add("user", user);
        return answer;
    }

    private synchronized JsonObject creditAmounts() {
        JsonObject answer = StandInServer.ok();
        JsonArray amounts = new JsonArray();
        state.creditAmounts.forEach(amounts::add);
        answer.add("amounts", amounts);
        answer.addProperty("url", state.creditUrl);
        return answer;
    }

    // ---- TCKN login with a one-time code ----

    private synchronized JsonObject tcknOtp(Request r) {
        JsonObject missing = require(r, "tckn", "msisdn", "deviceId");
        if (missing != null) {
            return missing;
        }
        Subscriber subscriber = null;
        for (Subscriber s : state.subscribers) {
            if (s.tckn.equals(r.param("tckn"))) {
                subscriber = s;
            }
        }
        if (subscriber == null || subscriber.homeLines.isEmpty()) {
            return StandInServer.refusal("1", message("noHomeLine"));
        }
        if (!subscriber.msisdn.equals(r.param("msisdn"))) {
            return StandInServer.refusal("3", message("identityMismatch"));
        }
        OtpSession session = new OtpSession();
        session.tckn = subscriber.tckn;
        session.msisdn = subscriber.msisdn;
        session.code = newCode(subscriber.msisdn);
        String sessionId = UUID.randomUUID().toString();
        otpSessions.put(sessionId, session);
        JsonObject answer = StandInServer.ok();
        answer.addProperty("sessionId", sessionId);
        answer.addProperty("operator", subscriber.homeLines.get(0));
        answer.addProperty("otpTimeout", state.otpTimeoutSeconds);
        return answer;
    }

    private synchronized JsonObject tcknOtpVerify(Request r) {
        JsonObject missing = require(r, "sessionId", "code");
        if (missing != null) {
            return missing;
        }
        OtpSession session = otpSessions.get(r.param("sessionId"));
        if (session == null || !session.tckn.equals(r.param("tckn")) || !session.msisdn.equals(r.param("msisdn"))) {
            return StandInServer.refusal("2", message("sessionUnknown"));
        }
        if (!session.code.equals(r.param("code"))) {
            return StandInServer.refusal("4", message("wrongCode"));
        }
        otpSessions.remove(r.param("sessionId"));
        return StandInServer.ok();
    }

    // ---- FAB: merging subscriptions into the account ----

    private synchronized JsonObject merge(Request r) {
        JsonObject missing = require(r, "userNumber", "subscriptionNumber");
        if (missing != null) {
            return missing;
        }
        Subscriber user = owner(r.param("userNumber"));
        if (user == null) {
            return StandInServer.refusal("401", message("notLoggedIn"));
        }
        String number = r.param("subscriptionNumber");
        Subscriber owner = owner(number);
        if (owner == null) {
            return StandInServer.refusal("6", message("unknownSubscription", number));
        }
        if (owner == user) {
            return StandInServer.refusal("5", message("alreadyMerged", number));
        }
        pendingMerges.add(r.param("userNumber") + ">" + number);
        JsonObject answer = StandInServer.ok();
        answer.addProperty("message", message("mergeSent", number));
        return answer;
    }

    private synchronized JsonObject permission(Request r) {
        JsonObject missing = require(r, "userNumber");
        if (missing != null) {
            return missing;
        }
        if (owner(r.param("userNumber")) == null) {
            return StandInServer.refusal("401", message("notLoggedIn"));
        }
        mergePermissions.add(r.param("userNumber"));
        JsonObject answer = StandInServer.ok();
        answer.addProperty("message", message("permissionGiven"));
        return answer;
    }

    // ---- the mobile line application ----

    private synchronized JsonObject leadStart(Request r) {
        Lead lead = new Lead();
        lead.guest = Boolean.parseBoolean(r.param("guest"));
        lead.channel = r.param("channel") == null ? "APP" : r.param("channel");
        String msisdn = r.param("msisdn");
        if (!lead.guest && msisdn != null && subscriberOrNull(msisdn) != null) {
            // a logged-in subscriber's own number needs no code
            lead.msisdn = msisdn;
            lead.contactVerified = true;
        }
        String token = UUID.randomUUID().toString();
        leads.put(token, lead);
        JsonObject answer = StandInServer.ok();
        answer.addProperty("token", token);
        return answer;
    }

    private synchronized JsonObject leadOtpSend(Request r) {
        Lead lead = leads.get(r.header("token"));
        if (lead == null) {
            return StandInServer.refusal("7", message("leadToken"));
        }
        String msisdn = r.param("msisdn");
        if (msisdn == null || !msisdn.matches("5\\d{9}")) {
            return StandInServer.refusal("8", message("missingParameter", "msisdn"));
        }
        lead.msisdn = msisdn;
        lead.contactVerified = false;
        lead.pendingCode = newCode(msisdn);
        JsonObject answer = StandInServer.ok();
        answer.addProperty("msisdn", msisdn);
        answer.addProperty("otp_timeout", state.otpTimeoutSeconds);
        return answer;
    }

    private synchronized JsonObject leadOtpVerify(Request r) {
        Lead lead = leads.get(r.header("token"));
        if (lead == null) {
            return StandInServer.refusal("7", message("leadToken"));
        }
        if (lead.pendingCode == null || !lead.pendingCode.equals(r.param("otp"))
                || !lead.msisdn.equals(r.param("msisdn"))) {
            return StandInServer.refusal("4", message("wrongCode"));
        }
        lead.pendingCode = null;
        lead.contactVerified = true;
        return StandInServer.ok();
    }

    private synchronized JsonObject leadIdentity(Request r) {
        Lead lead = leads.get(r.header("token"));
        if (lead == null) {
            return StandInServer.refusal("7", message("leadToken"));
        }
        if (!lead.contactVerified) {
            return StandInServer.refusal("9", message("leadOtpFirst"));
        }
        if ("GET".equals(r.method)) {
            JsonObject answer = StandInServer.ok();
            answer.addProperty("faceCaptureType", state.leadFaceCaptureType);
            return answer;
        }
        String birthDate = r.param("birthDate");
        if (!validTckn(r.param("identityNo")) || r.param("name") == null || r.param("surname") == null
                || birthDate == null || !birthDate.matches("\\d{2}\\.\\d{2}\\.\\d{4}") || r.param("documentNo") == null) {
            return StandInServer.refusal("10", message("leadIdentityInvalid"));
        }
        lead.identityNo = r.param("identityNo");
        lead.name = r.param("name");
        lead.surname = r.param("surname");
        lead.birthDate = birthDate;
        lead.credentialsConfirmed = false;
        return StandInServer.ok();
    }

    private synchronized JsonObject leadCredentials(Request r) {
        Lead lead = leads.get(r.header("token"));
        if (lead == null) {
            return StandInServer.refusal("7", message("leadToken"));
        }
        if ("GET".equals(r.method)) {
            JsonObject answer = StandInServer.ok();
            answer.addProperty("identityNo", lead.identityNo == null ? "" : lead.identityNo);
            answer.addProperty("birthDate", lead.birthDate == null ? "" : lead.birthDate);
            return answer;
        }
        if (lead.identityNo == null || !lead.identityNo.equals(r.param("identityNo"))
                || !lead.birthDate.equals(r.param("birthDate"))) {
            return StandInServer.refusal("11", message("leadCredentialsMismatch"));
        }
        lead.credentialsConfirmed = true;
        return StandInServer.ok();
    }

    private synchronized JsonObject leadComplete(Request r) {
        Lead lead = leads.get(r.header("token"));
        if (lead == null) {
            return StandInServer.refusal("7", message("leadToken"));
        }
        if (!lead.contactVerified || !lead.credentialsConfirmed) {
            return StandInServer.refusal("12", message("leadIncomplete"));
        }
        if (lead.applicationNo == null) {
            applications++;
            lead.applicationNo = String.format("BSV%06d", applications);
        }
        JsonObject answer = StandInServer.ok();
        answer.addProperty("message", message("leadCompleted", lead.applicationNo));
        return answer;
    }

    // ---- helpers ----

    /** The owner's info as a login's user carries it (personalInfoBean). */
    static JsonObject personalInfo(String name, String surname) {
        JsonObject info = new JsonObject();
        info.addProperty("name", name);
        info.addProperty("surname", surname);
        return info;
    }

    /** The info of the subscriber owning this mobile number, for the other login ways; null if none. */
    synchronized JsonObject personalInfo(String msisdn) {
        Subscriber s = subscriberOrNull(msisdn);
        return s == null ? null : personalInfo(s.name, s.surname);
    }

    private JsonObject require(Request r, String... names) {
        for (String name : names) {
            if (r.param(name) == null) {
                return StandInServer.refusal("400", message("missingParameter", name));
            }
        }
        return null;
    }

    private String message(String key, Object... args) {
        return String.format(state.messages.get(key), args);
    }

    private Subscriber subscriberOrNull(String msisdn) {
        for (Subscriber s : state.subscribers) {
            if (s.msisdn.equals(msisdn)) {
                return s;
            }
        }
        return null;
    }

    private Subscriber subscriber(String msisdn) {
        Subscriber s = subscriberOrNull(msisdn);
        if (s == null) {
            throw new IllegalArgumentException("no subscriber " + msisdn);
        }
        return s;
    }

    /** The subscriber a number (mobile, home line, internet service or TCKN) belongs to, or null. */
    private Subscriber owner(String number) {
        for (Subscriber s : state.subscribers) {
            if (s.tckn.equals(number) || s.lines.contains(number)) {
                return s;
            }
        }
        return null;
    }

    private String newCode(String msisdn) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        lastCodes.put(msisdn, code);
        return code;
    }

    /** The T.C. identity number's checksum rules. */
    static boolean validTckn(String id) {
        if (id == null || !id.matches("[1-9]\\d{10}")) {
            return false;
        }
        int[] d = new int[11];
        for (int i = 0; i < 11; i++) {
            d[i] = id.charAt(i) - '0';
        }
        int odd = d[0] + d[2] + d[4] + d[6] + d[8];
        int even = d[1] + d[3] + d[5] + d[7];
        int sum = 0;
        for (int i = 0; i < 10; i++) {
            sum += d[i];
        }
        return Math.floorMod(odd * 7 - even, 10) == d[9] && sum % 10 == d[10];
    }
}
