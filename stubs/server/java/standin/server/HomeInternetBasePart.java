package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.time.LocalDate;
import java.util.UUID;

/**
 * The home-internet services, under /broadband/moim/resources: the login (credential check, single
 * password, picture password, default subscription), the single password's code and change, the dashboard's
 * line summary, the modem (restart, remote control), the ADSL and Wi-Fi passwords and the secure-internet
 * profile. State from home_internet_base.json: the subscribers with their credentials and subscriptions. Every request
 * after the login names the subscriber (UserName) and the subscription in use (ServiceNo, the default one
 * when empty). Codes are made at random; tests read them through {@link #lastCode(String)}.
 * The home internet's bills, products and subscription services build on {@link #subscriber(Request)} and {@link #subscription(Request)}.
 */
public final class HomeInternetBasePart implements StandInServer.Part {

    static final String PATH = "/broadband/moim/resources/";
    /** The secure-internet profile that switches the internet off (the modem's remote control closed). */
    static final int INTERNET_OFF_PROFILE = 118;

    static final class State {
        List<Subscriber> subscribers;
        /** the secure-internet profiles offered; combined options have their own ids */
        List<JsonObject> secureProfiles;
        /** the contact form's service types, each with its topic types and their topics */
        List<JsonObject> contactTypes;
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
        /** the campaigns offered to the subscriber, and the ones for the years with us */
        List<JsonObject> offers;
        List<JsonObject> specialForMe;
        /** the forward-dated transactions, each with its detail lines */
        List<JsonObject> transactions;
        transient List<String> acceptedOffers = new java.util.ArrayList<>();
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
        String adslPassword;
        String wifiName;
        String wifiPassword;
        int modemRestarts;
        /** the internet switched off from afar (modem remote control closed) */
        boolean internetOff;
        /** the secure-internet profile history, the profile in use first */
        List<ProfileChange> profileHistory;
        /** the line's freeze, while it is frozen (else null) */
        LineFreeze freeze;
    }

    static final class LineFreeze {
        String id;
        String startDate;
        String endDate;
        String products;
    }

    static final class ProfileChange {
        int profileId;
        String date;

        ProfileChange(int profileId, String date) {
            this.profileId = profileId;
            this.date = date;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> lastCodes = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    /** the subscriber last logged in on a device (its Android id) */
    private final Map<String, String> devices = new HashMap<>();
    private final Map<String, String> searches = new HashMap<>();
    private final List<Map<String, String>> contactMessages = new java.util.ArrayList<>();
    private final StandInServer server;
    private State state;

    HomeInternetBasePart(StandInServer server) {
        reset();
        server.route(PATH + "login", (s, r) -> login(r));
        server.route(PATH + "login/channel", (s, r) -> channelLogin(r));
        server.route(PATH + "login/singlepassword", (s, r) -> sendCode(r));
        server.route(PATH + "login/singlepassword/resend", (s, r) -> sendCode(r));
        server.route(PATH + "login/defaultuser", (s, r) -> defaultUser(r));
        server.route(PATH + "dashboard/summary", (s, r) -> summary(r));
        server.route(PATH + "modem/restart", (s, r) -> modemRestart(r));
        server.route(PATH + "modem/status", (s, r) -> modemStatus(r));
        server.route(PATH + "modem/remotecontrol", (s, r) -> remoteControl(r));
        server.route(PATH + "modem/wireless", (s, r) -> wirelessPassword(r));
        server.route(PATH + "adsl/password", (s, r) -> adslPassword(r));
        server.route(PATH + "login/singlepassword/change", (s, r) -> changeSinglePassword(r));
        server.route(PATH + "secureinternet/profiles", (s, r) -> secureProfiles());
        server.route(PATH + "secureinternet/profile", (s, r) -> secureProfile(r));
        server.route(PATH + "secureinternet/profile/update", (s, r) -> secureProfileUpdate(r));
        server.route(PATH + "fault/check", (s, r) -> faultCheck(r));
        server.route(PATH + "fault/list", (s, r) -> faultList(r));
        server.route(PATH + "problem/query", (s, r) -> problemQuery(r));
        server.route(PATH + "problem/detail", (s, r) -> problemDetail(r));
        server.route(PATH + "linefreeze", (s, r) -> lineFreeze(r));
        server.route(PATH + "linefreeze/cancel", (s, r) -> lineFreezeCancel(r));
        server.route(PATH + "linefreeze/contract/{id}", (s, r) -> lineFreezeContract(r));
        server.route(PATH + "campaign/unica/offers", (s, r) -> offers(r));
        server.route(PATH + "campaign/unica/accept", (s, r) -> acceptOffer(r));
        server.route(PATH + "campaign/specialforme", (s, r) -> specialForMe(r));
        server.route(PATH + "ith/list", (s, r) -> transactions(r));
        server.route(PATH + "ith/detail", (s, r) -> transactionDetail(r));
        server.route(PATH + "contact/info", (s, r) -> contactInfo(r));
        server.route(PATH + "contact/servicetypes", (s, r) -> contactChoices(r, state.contactTypes, "ServiceTypes"));
        server.route(PATH + "contact/topictypes", (s, r) -> contactChoices(r, contactChildren(state.contactTypes, r.param("ServiceTypeId"), "TopicTypes"), "TopicTypes"));
        server.route(PATH + "contact/topics", (s, r) -> contactChoices(r, contactTopics(r.param("TopicTypeId")), "Topics"));
        server.route(PATH + "contact/message", (s, r) -> contactMessage(r));
        server.route(PATH + "subscriber/subscriptions", (s, r) -> subscriptions(r));
        server.route(PATH + "subscriber/associate", (s, r) -> associate(r));
        this.server = server;
    }

    @Override
    public synchronized void reset() {
        state = StandInServer.load("home_internet_base.json", State.class);
        lastCodes.clear();
        sessions.clear();
        devices.clear();
        searches.clear();
        contactMessages.clear();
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

    public synchronized void setDefaultSubscription(String userName, String adslNo) {
        byUserName(userName).defaultAdslNo = adslNo;
    }

    /** The picture password the subscriber chose, or null. */
    public synchronized String picture(String userName) {
        return byUserName(userName).picture;
    }

    /** The subscription's ADSL password, its Wi-Fi network name and password, and how often its modem was restarted. */
    public synchronized String adslPassword(String adslNo) {
        return subscriptionOf(adslNo).adslPassword;
    }

    public synchronized String wifi(String adslNo) {
        Subscription s = subscriptionOf(adslNo);
        return s.wifiName + "/" + s.wifiPassword;
    }

    public synchronized int modemRestarts(String adslNo) {
        return subscriptionOf(adslNo).modemRestarts;
    }

    public synchronized boolean internetOff(String adslNo) {
        return subscriptionOf(adslNo).internetOff;
    }

    /** The ids of the campaigns the subscriber accepted. */
    public synchronized List<String> acceptedOffers(String userName) {
        return new java.util.ArrayList<>(byUserName(userName).acceptedOffers);
    }

    /** The messages sent with the contact form, oldest first (the form's fields by their request names). */
    public synchronized List<Map<String, String>> contactMessages() {
        return new java.util.ArrayList<>(contactMessages);
    }

    /** Whether the subscription's line is frozen. */
    public synchronized boolean frozen(String adslNo) {
        return subscriptionOf(adslNo).freeze != null;
    }

    /** The secure-internet profile in use. */
    public synchronized int secureProfile(String adslNo) {
        return subscriptionOf(adslNo).profileHistory.get(0).profileId;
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
        devices.put(r.param("DeviceId"), subscriber.userName);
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
        devices.put(device, subscriber.userName);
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

    /** Unsynchronized (subscription(r) locks): the subscription services' part, which asks this part under its own lock, tells its TV and Alo package. */
    private JsonObject summary(Request r) {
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
        summary.addProperty("LineFrozen", subscription.freeze != null);
        summary.addProperty("Tivibu", server.part(HomeInternetSubscriptionPart.class).has(subscription.adslNo, "tivibu"));
        summary.addProperty("AloPackage", server.part(HomeInternetSubscriptionPart.class).has(subscription.adslNo, "aloPackage"));
        JsonObject answer = ok();
        answer.add("Summary", summary);
        return answer;
    }

    // ---- modem ----

    private synchronized JsonObject modemRestart(Request r) {
        Subscription subscription = subscription(r);
        if (subscription == null) {
            return status(401, message("loginRequired"));
        }
        subscription.modemRestarts++;
        JsonObject answer = status(200, null);
        answer.addProperty("message", message("modemRestarted"));
        return answer;
    }

    /** The remote-control state as the modem's profile: the internet-off profile while it is switched off. */
    private synchronized JsonObject modemStatus(Request r) {
        Subscription subscription = subscription(r);
        if (subscription == null) {
            return status(401, message("loginRequired"));
        }
        JsonObject profile = new JsonObject();
        profile.addProperty("profileValue", subscription.internetOff ? INTERNET_OFF_PROFILE : subscription.profileHistory.get(0).profileId);
        JsonArray profiles = new JsonArray();
        profiles.add(profile);
        JsonObject result = new JsonObject();
        result.add("status", code(100, ""));
        result.add("profileStatuses", profiles);
        JsonObject answer = status(200, null);
        answer.add("result", result);
        return answer;
    }

    private synchronized JsonObject remoteControl(Request r) {
        Subscription subscription = subscription(r);
        if (subscription == null) {
            return status(401, message("loginRequired"));
        }
        if (!"OPEN".equals(r.param("State")) && !"CLOSED".equals(r.param("State"))) {
            return status(400, message("missingParameter", "State"));
        }
        JsonObject answer = status(200, null);
        if ("OPEN".equals(r.param("State")) == !subscription.internetOff) {
            answer.add("result", code(101, message(subscription.internetOff ? "alreadyOff" : "alreadyOn")));
            return answer;
        }
        subscription.internetOff = !"OPEN".equals(r.param("State"));
        answer.add("result", code(100, ""));
        return answer;
    }

    // ---- passwords ----

    /** The modem's Wi-Fi network and password, of the subscriber last logged in on the device (ClientId). */
    private synchronized JsonObject wirelessPassword(Request r) {
        Subscriber subscriber = byUserNameOrNull(devices.get(r.param("ClientId")));
        Subscription subscription = subscriber == null ? null : defaultSubscriptionOrNull(subscriber);
        JsonObject answer = new JsonObject();
        if (subscription == null) {
            answer.addProperty("StatusCode", 401);
            answer.addProperty("Message", message("loginRequired"));
            return answer;
        }
        String name = r.param("NetworkName");
        String password = r.param("Password");
        if (name == null || password == null || password.length() < 8) {
            answer.addProperty("StatusCode", 400);
            answer.addProperty("Message", message("wifiInvalid"));
            return answer;
        }
        subscription.wifiName = name;
        subscription.wifiPassword = password;
        answer.addProperty("StatusCode", 200);
        answer.addProperty("Message", "");
        return answer;
    }

    private synchronized JsonObject adslPassword(Request r) {
        Subscription subscription = subscription(r);
        JsonObject answer = new JsonObject();
        if (subscription == null) {
            answer.addProperty("statusCode", "401");
            answer.addProperty("message", message("loginRequired"));
            return answer;
        }
        if (!subscription.adslPassword.equals(r.param("OldPassword"))) {
            answer.addProperty("statusCode", "412");
            answer.addProperty("message", message("wrongPassword"));
            return answer;
        }
        JsonObject result = new JsonObject();
        String password = r.param("NewPassword");
        if (password == null || password.length() < 6 || password.equals(subscription.adslPassword)) {
            result.addProperty("code", "101");
            result.addProperty("message", message("adslPasswordInvalid"));
        } else {
            subscription.adslPassword = password;
            result.addProperty("code", "100");
            result.addProperty("message", "");
        }
        answer.addProperty("statusCode", "200");
        answer.add("result", result);
        return answer;
    }

    /** The single password, changed when the current one is given; too weak a new one is refused (result 10). */
    private synchronized JsonObject changeSinglePassword(Request r) {
        Subscriber subscriber = byCredential(r.param("SsoCredential"));
        if (subscriber == null || subscriber.password == null || !subscriber.password.equals(r.param("CurrentPassword"))) {
            return status(412, message("wrongPassword"));
        }
        String password = r.param("NewPassword");
        JsonObject result = new JsonObject();
        JsonObject answer = status(200, null);
        answer.add("result", result);
        if (password == null || !password.matches("(?=.*[0-9])(?=.*[A-Za-z]).{6,}") || password.equals(subscriber.password)) {
            result.addProperty("resultCode", 10);
            return answer;
        }
        subscriber.password = password;
        JsonArray items = new JsonArray();
        items.add(item("username", subscriber.userName));
        items.add(item("password", ""));
        result.addProperty("resultCode", 0);
        result.add("items", items);
        return answer;
    }

    // ---- secure internet ----

    private synchronized JsonObject secureProfiles() {
        JsonArray profiles = new JsonArray();
        state.secureProfiles.forEach(p -> profiles.add(p.deepCopy()));
        JsonObject answer = new JsonObject();
        answer.add("profiles", profiles);
        return answer;
    }

    /** The profile in use and the ones before it, newest first. */
    private synchronized JsonObject secureProfile(Request r) {
        Subscription subscription = subscription(r);
        if (subscription == null) {
            return status(401, message("loginRequired"));
        }
        JsonArray history = new JsonArray();
        for (ProfileChange change : subscription.profileHistory) {
            JsonObject profile = secureProfileOrNull(change.profileId);
            JsonObject item = new JsonObject();
            item.addProperty("profileId", change.profileId);
            item.addProperty("profileName", profile == null ? "" : profile.get("name").getAsString());
            item.addProperty("profileDetail", profile == null ? "" : profile.get("detail").getAsString());
            item.addProperty("date", change.date);
            history.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("result", code(100, ""));
        data.add("history", history);
        JsonObject answer = status(200, null);
        answer.add("data", data);
        return answer;
    }

    private synchronized JsonObject secureProfileUpdate(Request r) {
        Subscription subscription = subscription(r);
        if (subscription == null) {
            return status(401, message("loginRequired"));
        }
        JsonObject answer = status(200, null);
        int profileId = r.param("ProfileId") == null ? -1 : Integer.parseInt(r.param("ProfileId"));
        if (secureProfileOrNull(profileId) == null || profileId == INTERNET_OFF_PROFILE) {
            answer.add("result", code(101, message("unknownProfile")));
            return answer;
        }
        subscription.profileHistory.add(0, new ProfileChange(profileId, LocalDate.now().toString()));
        answer.add("result", code(100, ""));
        return answer;
    }

    // ---- technical support ----

    /** Starts a fault check of the line; its id names it when the faults are asked for. */
    private synchronized JsonObject faultCheck(Request r) {
        Subscription subscription = subscription(r);
        if (subscription == null) {
            return refusal(401, message("loginRequired"));
        }
        String id = UUID.randomUUID().toString();
        searches.put(id, subscription.adslNo);
        JsonObject answer = ok();
        answer.addProperty("Solution", id);
        return answer;
    }

    /** The faults the check found on the line: a frozen line, the internet switched off from afar. */
    private synchronized JsonObject faultList(Request r) {
        Subscription subscription = subscription(r);
        if (subscription == null || !subscription.adslNo.equals(searches.get(r.param("Solution")))) {
            return refusal(404, message("unknownSearch"));
        }
        JsonArray faults = new JsonArray();
        if (subscription.freeze != null) {
            faults.add(fault(message("faultService"), message("faultFrozen"), 3, message("faultFrozenAction")));
        }
        if (subscription.internetOff) {
            faults.add(fault(message("faultService"), message("faultInternetOff"), 1, message("faultCallAction")));
        }
        JsonObject answer = ok();
        answer.add("Faults", faults);
        return answer;
    }

    private static JsonObject fault(String service, String description, int action, String actionText) {
        JsonObject fault = new JsonObject();
        fault.addProperty("ServiceName", service);
        fault.addProperty("Description", description);
        fault.addProperty("Action", action);
        fault.addProperty("ActionText", actionText);
        return fault;
    }

    /** Starts the determination of a problem the subscriber chose. */
    private synchronized JsonObject problemQuery(Request r) {
        Subscription subscription = subscription(r);
        if (subscription == null) {
            return refusal(401, message("loginRequired"));
        }
        String type = r.param("ProblemType");
        if (type == null || !state.messages.containsKey("problem_" + type)) {
            return refusal(2, message("unknownProblem"));
        }
        String id = UUID.randomUUID().toString();
        searches.put(id, subscription.adslNo + "/" + type);
        JsonObject answer = ok();
        answer.addProperty("SearchId", id);
        return answer;
    }

    /** What was found for the problem, from the line's state. */
    private synchronized JsonObject problemDetail(Request r) {
        Subscription subscription = subscription(r);
        String search = searches.get(r.param("SearchId"));
        if (subscription == null || search == null || !search.startsWith(subscription.adslNo + "/")) {
            return refusal(404, message("unknownSearch"));
        }
        JsonObject answer = ok();
        answer.addProperty("DetailText", subscription.freeze != null ? message("problemFrozen")
                : subscription.internetOff ? message("problemInternetOff")
                : message("problem_" + search.substring(search.indexOf('/') + 1)));
        return answer;
    }

    // ---- line freeze ----

    private synchronized JsonObject lineFreeze(Request r) {
        Subscription subscription = subscription(r);
        if (subscription == null) {
            return refusal(401, message("loginRequired"));
        }
        if (subscription.freeze == null) {
            return refusal(3, message("notFrozen"));
        }
        JsonObject answer = ok();
        answer.addProperty("Id", "http://127.0.0.1:" + server.port() + PATH + "linefreeze/contract/" + subscription.freeze.id);
        answer.addProperty("LineNumber", subscription.adslNo);
        answer.addProperty("StartDate", subscription.freeze.startDate);
        answer.addProperty("EndDate", subscription.freeze.endDate);
        answer.addProperty("Products", subscription.freeze.products);
        return answer;
    }

    private synchronized JsonObject lineFreezeCancel(Request r) {
        Subscription subscription = subscription(r);
        if (subscription == null) {
            return refusal(401, message("loginRequired"));
        }
        JsonObject answer = ok();
        boolean accepted = subscription.freeze != null && subscription.adslNo.equals(r.param("LineNumber"));
        if (accepted) {
            subscription.freeze = null;
        }
        answer.addProperty("Accepted", accepted);
        return answer;
    }

    /** The contract of a line's freeze, as the page shows it. */
    private synchronized String lineFreezeContract(Request r) {
        return String.format(message("freezeContract"), r.pathParam("id"));
    }

    // ---- campaigns ----

    /** The campaigns offered to the subscriber that they have not accepted yet. */
    private synchronized JsonObject offers(Request r) {
        Subscriber subscriber = subscriber(r);
        if (subscriber == null) {
            return refusal(401, message("loginRequired"));
        }
        JsonArray offers = new JsonArray();
        for (JsonObject offer : subscriber.offers) {
            if (!subscriber.acceptedOffers.contains(offer.get("Id").getAsString())) {
                offers.add(offer.deepCopy());
            }
        }
        JsonObject answer = ok();
        answer.add("Offers", offers);
        return answer;
    }

    private synchronized JsonObject acceptOffer(Request r) {
        Subscriber subscriber = subscriber(r);
        if (subscriber == null) {
            return refusal(401, message("loginRequired"));
        }
        String id = r.param("OfferId");
        boolean offered = subscriber.offers.stream().anyMatch(o -> o.get("Id").getAsString().equals(id));
        if (!offered || subscriber.acceptedOffers.contains(id)) {
            return refusal(2, message("offerUnavailable"));
        }
        subscriber.acceptedOffers.add(id);
        return ok();
    }

    private synchronized JsonObject specialForMe(Request r) {
        Subscriber subscriber = subscriber(r);
        if (subscriber == null) {
            return refusal(401, message("loginRequired"));
        }
        JsonArray campaigns = new JsonArray();
        subscriber.specialForMe.forEach(c -> campaigns.add(c.deepCopy()));
        JsonObject answer = ok();
        answer.add("Campaigns", campaigns);
        return answer;
    }

    // ---- forward-dated transactions ----

    /** The transactions applied for between the two dates (yyyy-MM-dd, both included), newest first. */
    private synchronized JsonObject transactions(Request r) {
        Subscriber subscriber = subscriber(r);
        if (subscriber == null) {
            return refusal(401, message("loginRequired"));
        }
        String begin = r.param("BeginDate");
        String end = r.param("EndDate");
        if (begin == null || end == null || !begin.matches("\\d{4}-\\d{2}-\\d{2}") || !end.matches("\\d{4}-\\d{2}-\\d{2}") || begin.compareTo(end) > 0) {
            return refusal(2, message("invalidDates"));
        }
        List<JsonObject> found = new java.util.ArrayList<>();
        for (JsonObject transaction : subscriber.transactions) {
            String day = transaction.get("ApplicationDate").getAsString().substring(0, 10);
            if (day.compareTo(begin) >= 0 && day.compareTo(end) <= 0) {
                JsonObject item = transaction.deepCopy();
                item.remove("Details");
                found.add(item);
            }
        }
        found.sort((a, b) -> b.get("ApplicationDate").getAsString().compareTo(a.get("ApplicationDate").getAsString()));
        JsonArray list = new JsonArray();
        found.forEach(list::add);
        JsonObject answer = ok();
        answer.add("BusinessInteractions", list);
        return answer;
    }

    private synchronized JsonObject transactionDetail(Request r) {
        Subscriber subscriber = subscriber(r);
        JsonObject answer = new JsonObject();
        if (subscriber == null) {
            answer.addProperty("StatusCode", 401);
            answer.addProperty("ResultMessage", message("loginRequired"));
            return answer;
        }
        for (JsonObject transaction : subscriber.transactions) {
            if (transaction.get("Id").getAsString().equals(r.param("Id"))
                    && transaction.get("Reference").getAsString().equals(r.param("Reference"))) {
                answer.addProperty("StatusCode", 200);
                answer.add("BusinessInteractionHistories", transaction.get("Details").deepCopy());
                return answer;
            }
        }
        answer.addProperty("StatusCode", 404);
        answer.addProperty("ResultMessage", message("unknownTransaction"));
        return answer;
    }

    // ---- contact form ----

    private synchronized JsonObject contactInfo(Request r) {
        Subscriber subscriber = subscriber(r);
        if (subscriber == null) {
            return refusal(401, message("loginRequired"));
        }
        JsonObject info = new JsonObject();
        info.addProperty("Phone", subscriber.msisdn);
        info.addProperty("AlternatePhone", defaultSubscriptionOrNull(subscriber) == null ? "" : defaultSubscriptionOrNull(subscriber).phoneNumber);
        info.addProperty("Email", subscriber.email);
        JsonObject answer = ok();
        answer.add("ContactInfo", info);
        return answer;
    }

    /** One level of the form's choices (id and name each); null: the level above named no known choice. */
    private synchronized JsonObject contactChoices(Request r, List<JsonObject> choices, String name) {
        if (subscriber(r) == null) {
            return refusal(401, message("loginRequired"));
        }
        if (choices == null) {
            return refusal(2, message("unknownChoice"));
        }
        JsonArray list = new JsonArray();
        for (JsonObject choice : choices) {
            JsonObject item = new JsonObject();
            item.addProperty("Id", choice.get("Id").getAsString());
            item.addProperty("Name", choice.get("Name").getAsString());
            list.add(item);
        }
        JsonObject answer = ok();
        answer.add(name, list);
        return answer;
    }

    private static List<JsonObject> contactChildren(List<JsonObject> choices, String id, String children) {
        for (JsonObject choice : choices) {
            if (choice.get("Id").getAsString().equals(id)) {
                List<JsonObject> list = new java.util.ArrayList<>();
                choice.getAsJsonArray(children).forEach(c -> list.add(c.getAsJsonObject()));
                return list;
            }
        }
        return null;
    }

    private List<JsonObject> contactTopics(String topicTypeId) {
        for (JsonObject serviceType : state.contactTypes) {
            List<JsonObject> topics = contactChildren(contactChildren(state.contactTypes, serviceType.get("Id").getAsString(), "TopicTypes"), topicTypeId, "Topics");
            if (topics != null) {
                return topics;
            }
        }
        return null;
    }

    /** A message is taken when its service type, topic type and topic are ones of the form, one under the other. */
    private synchronized JsonObject contactMessage(Request r) {
        Subscriber subscriber = subscriber(r);
        if (subscriber == null) {
            return refusal(401, message("loginRequired"));
        }
        JsonObject serviceType = byName(state.contactTypes, r.param("ServiceType"));
        JsonObject topicType = serviceType == null ? null : byName(contactChildren(state.contactTypes, serviceType.get("Id").getAsString(), "TopicTypes"), r.param("TopicType"));
        JsonObject topic = topicType == null ? null : byName(contactTopics(topicType.get("Id").getAsString()), r.param("Topic"));
        if (topic == null || r.param("Message") == null || r.param("Phone") == null || r.param("Mail") == null) {
            return refusal(2, message("contactIncomplete"));
        }
        Map<String, String> sent = new java.util.LinkedHashMap<>(r.params);
        sent.put("UserName", subscriber.userName);
        contactMessages.add(sent);
        JsonObject answer = ok();
        answer.addProperty("ResultMessage", message("contactReceived", String.format("BU%06d", contactMessages.size())));
        return answer;
    }

    private static JsonObject byName(List<JsonObject> choices, String name) {
        if (choices != null) {
            for (JsonObject choice : choices) {
                if (choice.get("Name").getAsString().equals(name)) {
                    return choice;
                }
            }
        }
        return null;
    }

    // ---- other subscriptions ----

    /** The subscriber's subscriptions by billing account, each with its ADSL and phone numbers. */
    private synchronized JsonObject subscriptions(Request r) {
        Subscriber subscriber = subscriber(r);
        if (subscriber == null) {
            JsonObject answer = new JsonObject();
            answer.addProperty("statusCode", 401);
            answer.addProperty("message", message("loginRequired"));
            return answer;
        }
        JsonArray accounts = new JsonArray();
        for (Subscription s : subscriber.subscriptions) {
            JsonArray parameters = new JsonArray();
            parameters.add(item("tt_xdslno", s.adslNo));
            parameters.add(item("tt_pstnno", s.phoneNumber));
            JsonObject line = new JsonObject();
            line.add("parameters", parameters);
            JsonArray lines = new JsonArray();
            lines.add(line);
            JsonObject account = new JsonObject();
            account.addProperty("accountNumber", s.accountNumber);
            account.add("subscribers", lines);
            accounts.add(account);
        }
        JsonObject result = code(100, "");
        result.add("accounts", accounts);
        JsonObject answer = new JsonObject();
        answer.addProperty("statusCode", 200);
        answer.add("result", result);
        return answer;
    }

    /** Makes another of the subscriber's subscriptions the one in use. */
    private synchronized JsonObject associate(Request r) {
        Subscriber subscriber = subscriber(r);
        JsonObject answer = new JsonObject();
        if (subscriber == null || subscriptionOrNull(subscriber, r.param("AdslNo")) == null) {
            answer.addProperty("statusCode", subscriber == null ? 401 : 400);
            answer.addProperty("message", subscriber == null ? message("loginRequired") : message("unknownSubscription", r.param("AdslNo")));
            return answer;
        }
        subscriber.defaultAdslNo = r.param("AdslNo");
        answer.addProperty("statusCode", 200);
        answer.addProperty("message", "");
        return answer;
    }

    // ---- the subscriber of a request, for this part and the bills and products part ----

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

    /** The modem, password and profile services' form: {"statusCode": 200, "errorMessage": ...}. */
    static JsonObject status(int statusCode, String errorMessage) {
        JsonObject answer = new JsonObject();
        answer.addProperty("statusCode", statusCode);
        answer.addProperty("errorMessage", errorMessage);
        return answer;
    }

    /** {"code": 100, "message": ...} */
    static JsonObject code(int code, String message) {
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.addProperty("message", message);
        return result;
    }

    private static JsonObject item(String name, String value) {
        JsonObject item = new JsonObject();
        item.addProperty("name", name);
        item.addProperty("value", value);
        return item;
    }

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

    private JsonObject secureProfileOrNull(int id) {
        for (JsonObject p : state.secureProfiles) {
            if (p.get("id").getAsInt() == id) {
                return p;
            }
        }
        return null;
    }

    private Subscription subscriptionOf(String adslNo) {
        for (Subscriber subscriber : state.subscribers) {
            Subscription s = subscriptionOrNull(subscriber, adslNo);
            if (s != null) {
                return s;
            }
        }
        throw new IllegalArgumentException("no subscription " + adslNo);
    }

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
