package standin.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The home-internet services (MELA), under /broadband/moim/resources: the login (credential check, single
 * password, picture password, default subscription), the single password's code, and the dashboard's line
 * summary. State from mela.json: the subscribers with their credentials and subscriptions. Every request
 * after the login names the subscriber (UserName) and the subscription in use (ServiceNo, the default one
 * when empty). Codes are made at random; tests read them through {@link #lastCode(String)}.
 * MELB's home-internet services build on {@link #subscriber(Request)} and {@link #subscription(Request)}.
 */
public final class MelaPart implements StandInServer.Part {

    static final String PATH = "/broadband/moim/resources/";

    static final class State {
        List<Subscriber> subscribers;
        Map<String, String> messages;
    }

    static final class Subscriber {
        String userName;
        /** the phone numbers and e-mail addresses the subscriber logs in with */
        List<String> credentials;
        String tckn;
        String msisdn;
        /** the single password; null until one is made */
        String password;
        String firstName;
        String lastName;
        String email;
        /** the picture password and the device it was chosen on; null until chosen */
        String picture;
        String pictureDevice;
        /** the subscription in use when the login names none; null: the only one */
        String defaultAdslNo;
        List<Subscription> subscriptions;
        transient String pendingCode;
        transient String passwordDevice;
    }

    static final class Subscription {
        String adslNo;
        String phoneNumber;
        String accountNumber;
        String adslUsername;
        String packageName;
        String speed;
        boolean limitless;
        double usedGb;
        double quotaGb;
        double unpaidAmount;
        String dueDate;
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> lastCodes = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private State state;

    MelaPart(StandInServer server) {
        reset();
        server.route(PATH + "login", (s, r) -> login(r));
        server.route(PATH + "login/channel", (s, r) -> channelLogin(r));
        server.route(PATH + "login/singlepassword", (s, r) -> sendCode(r));
        server.route(PATH + "login/singlepassword/resend", (s, r) -> sendCode(r));
        server.route(PATH + "login/defaultuser", (s, r) -> defaultUser(r));
        server.route(PATH + "dashboard/summary", (s, r) -> summary(r));
    }

    @Override
    public synchronized void reset() {
        state = StandInServer.load("mela.json", State.class);
        lastCodes.clear();
        sessions.clear();
    }

    // ---- test API ----

    /** The last single-password code sent to this phone number, or null. */
    public synchronized String lastCode(String msisdn) {
        return lastCodes.get(msisdn);
    }

    /** The subscriber's single password (null: none made yet). */
    public synchronized String password(String userName) {
        return byUserName(userName).password;
    }

    /** The subscription the subscriber's logins start with. */
    public synchronized String defaultSubscription(String userName) {
        return byUserName(userName).defaultAdslNo;
    }

    /** The picture password the subscriber chose, or null. */
    public synchronized String picture(String userName) {
        return byUserName(userName).picture;
    }

    // ---- login ----

    private synchronized JsonObject login(Request r) {
        if (r.param("ImageId") != null) {
            return pictureLogin(r);
        }
        Subscriber subscriber = byCredential(r.param("SsoCredential"));
        if (r.param("Password") == null) {
            // the credential check: which login it needs
            if (subscriber == null) {
                JsonObject answer = loginRefusal("400", message("unknownCredential"));
                answer.addProperty("ErrorKey", "Invalid");
                return answer;
            }
            JsonObject answer = loginOk();
            answer.addProperty("PasswordRequired", subscriber.password != null);
            return answer;
        }
        JsonObject result = new JsonObject();
        JsonObject answer = loginOk();
        answer.add("Result", result);
        String password = r.param("Password");
        if (subscriber == null || !(password.equals(subscriber.password) || password.equals(subscriber.pendingCode))) {
            result.addProperty("ErrorCode", "20");
            return answer;
        }
        if (password.equals(subscriber.pendingCode)) {
            // the code sent becomes the single password
            subscriber.password = subscriber.pendingCode;
            subscriber.pendingCode = null;
        }
        subscriber.passwordDevice = r.param("DeviceId");
        result.addProperty("ErrorCode", "0");
        answer.addProperty("Username", subscriber.userName);
        Subscription subscription = defaultSubscriptionOrNull(subscriber);
        JsonObject account = new JsonObject();
        account.addProperty("MelverenUsername", subscription == null ? "" : subscriber.userName);
        account.addProperty("MelverenPassword", "");
        account.addProperty("AdslUsername", subscription == null ? "" : subscription.adslUsername);
        account.addProperty("AdslServiceId", subscription == null ? "" : subscription.adslNo);
        account.addProperty("RememberFlag", true);
        result.add("Account", account);
        if (subscription == null) {
            // several subscriptions and none chosen yet: the customer picks one
            JsonObject customer = new JsonObject();
            customer.addProperty("SessionId", newSession(subscriber));
            customer.add("Subscriptions", subscriptionList(subscriber));
            result.add("Customer", customer);
        }
        return answer;
    }

    /** The picture password: chosen once after a single-password login on the device, then the login itself. */
    private JsonObject pictureLogin(Request r) {
        String device = r.param("DeviceId");
        String image = r.param("ImageId");
        Subscriber subscriber = byUserNameOrNull(r.param("LoginUsername"));
        JsonObject answer = ok();
        if (subscriber != null && subscriber.picture == null && device != null && device.equals(subscriber.passwordDevice)) {
            subscriber.picture = image;
            subscriber.pictureDevice = device;
        } else {
            subscriber = null;
            for (Subscriber s : state.subscribers) {
                if (device != null && device.equals(s.pictureDevice) && image.equals(s.picture)) {
                    subscriber = s;
                }
            }
        }
        if (subscriber == null) {
            answer.addProperty("Status", "ERROR");
            answer.addProperty("Code", 401);
            return answer;
        }
        answer.addProperty("Status", "OK");
        answer.addProperty("Code", 200);
        answer.addProperty("ImageId", newSession(subscriber));
        return answer;
    }

    /** The picture login of a remembered subscriber. */
    private synchronized JsonObject channelLogin(Request r) {
        Subscriber subscriber = byUserNameOrNull(r.param("LoginUsername"));
        if (subscriber == null || subscriber.picture == null) {
            JsonObject answer = loginRefusal("1", message("unknownCredential"));
            answer.addProperty("ErrorKey", "Invalid");
            return answer;
        }
        if (!subscriber.pictureDevice.equals(r.param("AndroidId"))) {
            JsonObject answer = loginRefusal("1", message("otherDevice"));
            answer.addProperty("ErrorKey", "InvalidDeviceId");
            return answer;
        }
        if (!subscriber.picture.equals(r.param("Password"))) {
            JsonObject answer = loginRefusal("1", message("wrongPicture"));
            answer.addProperty("ErrorKey", "InvalidImageId");
            return answer;
        }
        Subscription subscription = defaultSubscriptionOrNull(subscriber);
        JsonObject user = new JsonObject();
        user.addProperty("Username", subscriber.userName);
        user.addProperty("Password", "");
        user.addProperty("AdslUsername", subscription == null ? "" : subscription.adslUsername);
        user.addProperty("ServiceId", subscription == null ? "" : subscription.adslNo);
        user.addProperty("Remember", true);
        JsonObject data = new JsonObject();
        data.addProperty("StatusCode", "0");
        data.add("User", user);
        JsonObject answer = loginOk();
        answer.addProperty("LoginUsername", subscriber.userName);
        answer.add("Data", data);
        return answer;
    }

    /** Sends a new single-password code to the subscriber's phone when the identity number and phone match. */
    private synchronized JsonObject sendCode(Request r) {
        Subscriber subscriber = byCredential(r.param("SsoCredential"));
        if (subscriber == null || !subscriber.tckn.equals(r.param("TcKimlikNo")) || !subscriber.msisdn.equals(r.param("Msisdn"))) {
            return message(refusal(1, message("identityMismatch")));
        }
        subscriber.pendingCode = String.format("%06d", random.nextInt(1_000_000));
        lastCodes.put(subscriber.msisdn, subscriber.pendingCode);
        JsonObject answer = ok();
        answer.addProperty("Message", message("codeSent", subscriber.msisdn));
        return answer;
    }

    /** Makes one of the subscriber's subscriptions the one the logins start with. */
    private synchronized JsonObject defaultUser(Request r) {
        Subscriber subscriber = sessions.containsKey(r.param("SessionId")) ? byUserNameOrNull(sessions.get(r.param("SessionId"))) : null;
        if (subscriber == null || !subscriber.userName.equals(r.param("Username"))) {
            return message(refusal(401, message("loginRequired")));
        }
        if (subscriptionOrNull(subscriber, r.param("AdslNo")) == null) {
            return message(refusal(2, message("unknownSubscription", r.param("AdslNo"))));
        }
        subscriber.defaultAdslNo = r.param("AdslNo");
        JsonObject answer = ok();
        answer.addProperty("FeatureEnabled", true);
        return answer;
    }

    // ---- dashboard ----

    private synchronized JsonObject summary(Request r) {
        Subscription subscription = subscription(r);
        if (subscription == null) {
            return refusal(401, message("loginRequired"));
        }
        JsonObject summary = new JsonObject();
        summary.addProperty("ServiceNo", subscription.adslNo);
        summary.addProperty("Package", subscription.packageName);
        summary.addProperty("Speed", subscription.speed);
        summary.addProperty("Limitless", subscription.limitless);
        summary.addProperty("UsedGb", subscription.usedGb);
        summary.addProperty("QuotaGb", subscription.quotaGb);
        summary.addProperty("UnpaidAmount", subscription.unpaidAmount);
        summary.addProperty("DueDate", subscription.dueDate);
        JsonObject answer = ok();
        answer.add("Summary", summary);
        return answer;
    }

    // ---- the subscriber of a request, for this part and MELB's ----

    /** The subscriber a request names (UserName), or null. */
    synchronized Subscriber subscriber(Request r) {
        return byUserNameOrNull(r.param("UserName"));
    }

    /** The subscription a request names (ServiceNo; empty: the default one) of its subscriber, or null. */
    synchronized Subscription subscription(Request r) {
        Subscriber subscriber = subscriber(r);
        if (subscriber == null) {
            return null;
        }
        return r.param("ServiceNo") == null ? defaultSubscriptionOrNull(subscriber) : subscriptionOrNull(subscriber, r.param("ServiceNo"));
    }

    // ---- answers ----

    /** {"ResultCode": 0, "ResultMessage": ""} */
    static JsonObject ok() {
        JsonObject answer = new JsonObject();
        answer.addProperty("ResultCode", 0);
        answer.addProperty("ResultMessage", "");
        return answer;
    }

    static JsonObject refusal(int code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("ResultCode", code);
        answer.addProperty("ResultMessage", message);
        return answer;
    }

    /** The same refusal with its text also under "Message", as the login services' answers carry it. */
    private static JsonObject message(JsonObject refusal) {
        refusal.addProperty("Message", refusal.get("ResultMessage").getAsString());
        return refusal;
    }

    private static JsonObject loginOk() {
        JsonObject answer = new JsonObject();
        answer.addProperty("ResultCode", "0");
        return answer;
    }

    private static JsonObject loginRefusal(String code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("ResultCode", code);
        answer.addProperty("ResultMessage", message);
        return answer;
    }

    String message(String key, Object... args) {
        return String.format(state.messages.get(key), args);
    }

    // ---- helpers ----

    private String newSession(Subscriber subscriber) {
        String session = UUID.randomUUID().toString();
        sessions.put(session, subscriber.userName);
        return session;
    }

    private JsonArray subscriptionList(Subscriber subscriber) {
        JsonArray list = new JsonArray();
        for (Subscription s : subscriber.subscriptions) {
            JsonObject item = new JsonObject();
            item.addProperty("AdslNo", s.adslNo);
            item.addProperty("PhoneNumber", s.phoneNumber);
            item.addProperty("AccountNumber", s.accountNumber);
            list.add(item);
        }
        return list;
    }

    private Subscriber byCredential(String credential) {
        for (Subscriber s : state.subscribers) {
            if (s.credentials.contains(credential)) {
                return s;
            }
        }
        return null;
    }

    private Subscriber byUserNameOrNull(String userName) {
        for (Subscriber s : state.subscribers) {
            if (s.userName.equals(userName)) {
                return s;
            }
        }
        return null;
    }

    private Subscriber byUserName(String userName) {
        Subscriber s = byUserNameOrNull(userName);
        if (s == null) {
            throw new IllegalArgumentException("no subscriber " + userName);
        }
        return s;
    }

    private static Subscription subscriptionOrNull(Subscriber subscriber, String adslNo) {
        for (Subscription s : subscriber.subscriptions) {
            if (s.adslNo.equals(adslNo)) {
                return s;
            }
        }
        return null;
    }

    /** The subscription logins start with: the chosen default, or the only one. */
    private static Subscription defaultSubscriptionOrNull(Subscriber subscriber) {
        if (subscriber.defaultAdslNo != null) {
            return subscriptionOrNull(subscriber, subscriber.defaultAdslNo);
        }
        return subscriber.subscriptions.size() == 1 ? subscriber.subscriptions.get(0) : null;
    }
}
