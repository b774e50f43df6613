/*
 * Serves the /landline routes registered in the constructor. Each handler builds a JSON reply with
 * success, code and description, or returns raw bytes, from the state that reset() loads from
 * home_phone_base.json through StandInServer.load, and reset() also empties every session map. All
 * handlers are synchronized on the part, so the single captcha slot, the fail counters, the open
 * session and the shared serial behind fault, request and application numbers change one call at a
 * time. Captchas need their order: an image request fills the slot, and the next check, right or
 * wrong, empties it, so each code answers one form. Five login failures block a user until a
 * password reminder succeeds or reset() runs. Passwords, e-mail addresses, bills and payment
 * orders are read and changed through server.part(HomePhoneFeaturesPart.class).
 */
package standin.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * The home phone's base and guest services, under /landline: the login (captcha, blocked
 * check, password, lines of the user with the user's details, wholesale line check), campaign
 * offers, logout, the password and user-code reminders, the mother's maiden name check, and the
 * guest operations: unpaid bills and their card payment, e-bills with the mobile approval code,
 * faults, requests, automatic payment orders, receipts, nearest offices, the guest menu and the
 * phone application.
 * State from home_phone_base.json: the users with their lines, bills, e-bills, faults, payment orders,
 * offices and offers. The server serves one device: a login opens its session, the logout ends it.
 * Captcha codes and approval codes are made at random; tests read them through the methods below.
 */
public final class HomePhoneBasePart implements StandInServer.Part {

    static final class State {
        List<User> users;
        List<String> eBillLines;
        JsonArray faultTypes;
        List<Fault> faults;
        List<Office> offices;
        JsonArray guestMenus;
        List<JsonObject> campaignOffers;
        String campaignImagePath;
        JsonArray requestTypes;
        Map<String, String> messages;
    }

    /** A home-phone user: their lines (the first one's account in HomePhoneFeaturesPart holds the password and contacts). */
    static final class User {
        String userCode;
        String tckn;
        String motherMaidenName;
        List<Line> lines;
    }

    static final class Line {
        String number;
        long subscriptionId;
        String userId;
        String customerId;
        boolean toptan;
        int passwordStatus;
    }

    static final class Fault {
        String serviceNo;
        String refNo;
        String faultType;
        String status;
        String contactName;
        String contactPhone;
        String contactGsm;
        String contactEmail;
        String reportTime;
        String appointmentTime;
    }

    static final class Office {
        String ad;
        String adres;
        String enlem;
        String boylam;
        String telefon;
    }

    private static final Gson GSON = new Gson();
    private static final int MAX_FAILS = 5;

    private final StandInServer server;
    private final SecureRandom random = new SecureRandom();
    private State state;
    private String captcha;
    private final Map<String, Integer> failCounts = new HashMap<>();
    private User sessionUser;
    private final Map<String, String> deviceTokens = new HashMap<>();
    private final Map<String, String> approvalCodes = new HashMap<>();
    /** The guest captchas by token (the guest mobile bill query's), each good once. */
    private final Map<String, String> captchaTokens = new HashMap<>();
    private String lastGuestCaptcha;
    /** The captcha texts a guest screen has had checked (good once, for its next request). */
    private final Set<String> checkedGuestCaptchas = new HashSet<>();
    private final Set<String> verifiedLines = new HashSet<>();
    private final Map<String, Integer> answeredOffers = new LinkedHashMap<>();
    private final List<String> sentMails = new ArrayList<>();
    private final List<JsonObject> requests = new ArrayList<>();
    private final List<JsonObject> applications = new ArrayList<>();
    private boolean surveyOpen;
    private int serial;

    HomePhoneBasePart(StandInServer server) {
        this.server = server;
        reset();
        server.route("/landline/rest/generateNativeCaptcha", (s, r) -> newCaptcha());
        server.route("/landline/rest/checkCaptchaBloke", (s, r) -> checkBlocked(r));
        server.route("/landline/login", (s, r) -> login(r));
        server.route("/landline/rest/checkGuvenliParola", (s, r) -> securePassword());
        server.route("/landline/rest/aboneDetay", (s, r) -> lines());
        server.route("/landline/rest/saveDeviceTokenForUser", (s, r) -> deviceToken(r));
        server.route("/landline/rest/checkToptanHatKiralama", (s, r) -> wholesaleCheck(r));
        server.route("/landline/rest/getCampaignOffers", (s, r) -> campaignOffers());
        server.route("/landline/rest/saveCampaignOfferResult", (s, r) -> offerResult(r));
        server.route("/landline/images/kampanya/{name}", (s, r) -> png(320, 160, 0x1565C0));
        server.route("/landline/rest/getActiveSurvey", (s, r) -> survey());
        server.route("/landline/rest/getSurveyUserPref", (s, r) -> survey());
        server.route("/landline/rest/endSession", (s, r) -> endSession(r));
        server.route("/landline/logout.jsp", (s, r) -> logout());
        server.route("/landline/rest/sifreHatirlat", (s, r) -> passwordReminder(r));
        server.route("/landline/rest/kullaniciKoduHatirlat", (s, r) -> userCodeReminder(r));
        server.route("/landline/rest/getInvalidCount3", (s, r) -> "\"" + failCounts.getOrDefault("reminder", 0) + "\"");
        server.route("/landline/rest/akskontrol", (s, r) -> maidenNameCheck(r));
        server.route("/landline/rest/misafirMenuler", (s, r) -> guestMenus());
        server.route("/landline/rest/misafirCaptcha", (s, r) -> guestCaptcha());
        server.route("/landline/rest/misafirCaptchaDogrula", (s, r) -> guestCaptchaCheck(r));
        server.route("/mobile/guest/bills", (s, r) -> guestMobileBills(r));
        server.route("/landline/rest/misafirOdenmemisFaturaSorgula", (s, r) -> guestBills(r));
        server.route("/landline/rest/misafirMobilOnayKoduHatirlat", (s, r) -> approvalCode(r));
        server.route("/landline/rest/misafirEFaturaListele", (s, r) -> eBills(r));
        server.route("/landline/rest/misafirEFatura", (s, r) -> eBillPdf(r));
        server.route("/landline/rest/misafirArizaSikayetTipiLookup", (s, r) -> faultTypes(r));
        server.route("/landline/rest/misafirArizaBirak", (s, r) -> reportFault(r));
        server.route("/landline/rest/misafirArizaSorgulaAll", (s, r) -> queryFaults(r));
        server.route("/landline/rest/misafirBildirim", (s, r) -> guestRequest(r));
        server.route("/landline/rest/misafirTalimatSorgula", (s, r) -> orderQuery(r));
        server.route("/landline/rest/misafirTalimatVer", (s, r) -> orderGive(r));
        server.route("/landline/rest/misafirTalimatGuncelle", (s, r) -> orderUpdate(r));
        server.route("/landline/rest/misafirTalimatIptal", (s, r) -> orderCancel(r));
        server.route("/landline/rest/misafirMakbuzGonderFatura", (s, r) -> sendReceipt(r));
        server.route("/landline/rest/misafirOfisbayi", (s, r) -> offices(r));
        server.route("/landline/rest/misafirOnTalepFirmaQuery", (s, r) -> requestTypes());
        server.route("/landline/rest/misafirOnSiparisOlustur", (s, r) -> apply(r));
    }

    @Override
    public synchronized void reset() {
        state = StandInServer.load("home_phone_base.json", State.class);
        captcha = null;
        failCounts.clear();
        sessionUser = null;
        deviceTokens.clear();
        approvalCodes.clear();
        captchaTokens.clear();
        lastGuestCaptcha = null;
        checkedGuestCaptchas.clear();
        verifiedLines.clear();
        answeredOffers.clear();
        sentMails.clear();
        requests.clear();
        applications.clear();
        surveyOpen = false;
        serial = 0;
    }

    // ---- test API ----

    /** The text of the last captcha image. */
    public synchronized String lastCaptcha() {
        return captcha;
    }

    /** The text of the last captcha given with a token (the guest mobile bill query's). */
    public synchronized String lastGuestCaptcha() {
        return lastGuestCaptcha;
    }

    /** The user code of the open session, or null. */
    public synchronized String sessionUser() {
        return sessionUser == null ? null : sessionUser.userCode;
    }

    /** The approval code last sent for an e-bill line, or null. */
    public synchronized String approvalCode(String serviceNo) {
        return approvalCodes.get(serviceNo);
    }

    /** The fault reports of a line, oldest first, as "refNo type status". */
    public synchronized List<String> faults(String serviceNo) {
        List<String> list = new ArrayList<>();
        for (Fault f : state.faults) {
            if (f.serviceNo.equals(serviceNo)) {
                list.add(f.refNo + " " + f.faultType + " " + f.status);
            }
        }
        return list;
    }

    /** The action code the user answered an offer with, or null. */
    public synchronized Integer offerAnswer(String offerId) {
        return answeredOffers.get(offerId);
    }

    /** The mails sent, as "address: subject". */
    public synchronized List<String> sentMails() {
        return new ArrayList<>(sentMails);
    }

    /** The guest requests received (their parameters). */
    public synchronized List<JsonObject> guestRequests() {
        return new ArrayList<>(requests);
    }

    public synchronized List<JsonObject> applications() {
        return new ArrayList<>(applications);
    }

    /** A survey is open for the logged-in users (the logout then shows its invitation). */
    public synchronized void setSurveyOpen(boolean open) {
        surveyOpen = open;
    }

    // ---- captcha ----

    private synchronized byte[] newCaptcha() {
        captcha = captchaCode();
        return png(120, 40, 0xE0E0E0);
    }

    private String captchaCode() {
        String letters = "ABCDEFGHJKLMNPRSTUVYZ23456789";
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            code.append(letters.charAt(random.nextInt(letters.length())));
        }
        return code.toString();
    }

    /** Whether the captcha answer is the last one issued; an answer is good once. */
    private boolean takeCaptcha(String answer) {
        boolean ok = captcha != null && captcha.equalsIgnoreCase(answer);
        captcha = null;
        return ok;
    }

    /** A plain image of one colour (the captcha's text is read through {@link #lastCaptcha()}). */
    static byte[] png(int width, int height, int rgb) {
        byte[] row = new byte[1 + width * 3];
        for (int x = 0; x < width; x++) {
            row[1 + 3 * x] = (byte) (rgb >> 16);
            row[2 + 3 * x] = (byte) (rgb >> 8);
            row[3 + 3 * x] = (byte) rgb;
        }
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < height; y++) {
            raw.writeBytes(row);
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        byte[] buffer = new byte[raw.size() + 64];
        byte[] idat = java.util.Arrays.copyOf(buffer, deflater.deflate(buffer));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        java.nio.ByteBuffer header = java.nio.ByteBuffer.allocate(13).putInt(width).putInt(height)
                .put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0);
        chunk(out, "IHDR", header.array());
        chunk(out, "IDAT", idat);
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        out.writeBytes(java.nio.ByteBuffer.allocate(4).putInt(data.length).array());
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        out.writeBytes(typeBytes);
        out.writeBytes(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        out.writeBytes(java.nio.ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    // ---- login ----

    /** A user by user code, T.C. identity number or one of their line numbers. */
    private User user(String name) {
        for (User u : state.users) {
            if (u.userCode.equalsIgnoreCase(name) || u.tckn.equals(name)) {
                return u;
            }
            for (Line line : u.lines) {
                if (line.number.equals(name)) {
                    return u;
                }
            }
        }
        return null;
    }

    private synchronized JsonObject checkBlocked(Request r) {
        User user = user(String.valueOf(r.param("userName")));
        if (user == null) {
            return answer(false, "10", message("unknownUser"));
        }
        int fails = failCounts.getOrDefault(user.userCode, 0);
        JsonObject status = new JsonObject();
        status.addProperty("passwordResetRequired", false);
        status.addProperty("blocked", fails >= MAX_FAILS);
        status.addProperty("captchaRequired", fails >= 1);
        JsonObject answer = answer(true, "0", fails >= MAX_FAILS ? message("blocked")
                : fails >= 1 ? message("captchaRequired") : "");
        answer.add("status", status);
        return answer;
    }

    /** "success", or "fails:false:message" (the screen shows a captcha from the first failure on). */
    private synchronized String login(Request r) {
        User user = user(String.valueOf(r.param("userName")));
        if (user == null) {
            return "0:false:" + message("unknownUser");
        }
        int fails = failCounts.getOrDefault(user.userCode, 0);
        if (fails >= MAX_FAILS) {
            return fails + ":false_bloke:" + message("blocked");
        }
        if (fails >= 1 && !takeCaptcha(r.param("captchaCode"))) {
            return fails + ":false:" + message("wrongCaptcha");
        }
        if (features().signIn(user.userCode, String.valueOf(r.param("password"))) == null) {
            failCounts.put(user.userCode, fails + 1);
            return (fails + 1) + ":false:" + message("wrongPassword");
        }
        failCounts.remove(user.userCode);
        sessionUser = user;
        return "success";
    }

    private synchronized JsonObject securePassword() {
        return sessionUser == null ? answer(false, "401", message("notLoggedIn")) : answer(true, "0", "");
    }

    private synchronized JsonElement lines() {
        if (sessionUser == null) {
            return answer(false, "401", message("notLoggedIn"));
        }
        // each line with the user's code and details on it (the app's PhoneLine and UserDetail)
        JsonArray lines = new JsonArray();
        for (Line line : sessionUser.lines) {
            JsonObject item = GSON.toJsonTree(line).getAsJsonObject();
            features().userDetail(line.number).entrySet().forEach(e -> item.add(e.getKey(), e.getValue()));
            item.add("username", item.get("kullaniciKodu"));
            lines.add(item);
        }
        return lines;
    }

    private synchronized JsonObject deviceToken(Request r) {
        if (sessionUser == null) {
            return answer(false, "401", message("notLoggedIn"));
        }
        deviceTokens.put(sessionUser.userCode, r.param("token"));
        return answer(true, "0", "");
    }

    private synchronized JsonObject wholesaleCheck(Request r) {
        Line line = line(r.param("number"));
        if (sessionUser == null || line == null || !sessionUser.lines.contains(line)) {
            return answer(false, "401", message("notLoggedIn"));
        }
        return line.toptan ? answer(false, "1", message("toptan")) : answer(true, "0", "");
    }

    // ---- campaign offers ----

    private synchronized JsonObject campaignOffers() {
        JsonArray offers = new JsonArray();
        if (sessionUser != null) {
            for (JsonObject offer : state.campaignOffers) {
                String id = offer.get("id").getAsString();
                boolean mine = sessionUser.lines.stream().anyMatch(l -> l.userId.equals(offer.get("userId").getAsString()));
                if (mine && !answeredOffers.containsKey(id)) {
                    offers.add(offer);
                }
            }
        }
        JsonObject data = new JsonObject();
        data.add("campaignOffers", offers);
        JsonObject answer = answer(true, "0", "");
        answer.addProperty("hasOffer", offers.size() > 0);
        answer.addProperty("imagePath", state.campaignImagePath);
        answer.add("returnData", data);
        return answer;
    }

    /** The answer to an offer; accepting an e-bill offer needs a valid e-mail address. "Later" keeps the offer. */
    private synchronized JsonObject offerResult(Request r) {
        if (sessionUser == null) {
            return answer(false, "401", message("notLoggedIn"));
        }
        String id = r.param("offerId");
        JsonObject offer = state.campaignOffers.stream().filter(o -> o.get("id").getAsString().equals(id)).findFirst().orElse(null);
        if (offer == null || r.param("actionCode") == null) {
            return answer(false, "1", message("missingParameter", "offerId"));
        }
        int action = Integer.parseInt(r.param("actionCode"));
        if (action == 1 && offer.get("offerTypeId").getAsInt() == 1 && !isEmail(r.param("email"))) {
            return answer(false, "2", message("invalidEmail"));
        }
        if (action != 3) {
            answeredOffers.put(id, action);
        }
        return answer(true, "0", "");
    }

    // ---- logout ----

    private synchronized JsonObject survey() {
        JsonObject answer = answer(true, "0", "");
        answer.addProperty("surveyOpen", surveyOpen && sessionUser != null);
        answer.addProperty("value", surveyOpen ? "ANKET-1" : null);
        JsonArray types = new JsonArray();
        if (surveyOpen) {
            types.add("1");
        }
        answer.add("surveyTypes", types);
        return answer;
    }

    private synchronized JsonObject endSession(Request r) {
        Line line = line(r.param("hizmetNo"));
        if (sessionUser == null || line == null || !sessionUser.lines.contains(line)) {
            return answer(false, "401", message("notLoggedIn"));
        }
        sessionUser = null;
        return answer(true, "0", "");
    }

    private synchronized JsonObject logout() {
        sessionUser = null;
        return answer(true, "0", "");
    }

    // ---- reminders and the mother's maiden name ----

    /** A new password is mailed when the e-mail address is the user's. */
    private synchronized JsonObject passwordReminder(Request r) {
        User user = user(String.valueOf(r.param("userName")));
        HomePhoneFeaturesPart.Line account = user == null ? null : account(user);
        if (account == null || !account.email.equalsIgnoreCase(String.valueOf(r.param("email")))) {
            return answer(false, "1", message("wrongEmail"));
        }
        account.password = "Yeni" + (1000 + random.nextInt(9000)) + "!";
        failCounts.remove(user.userCode);
        // No mail goes out here. The new password replaces the account's, and the mail is only
        // recorded in sentMails for tests to read.
        sentMails.add(account.email + ": parola");
        return answer(true, "0", message("passwordMailSent", account.email));
    }

    /** The user code is mailed when the phone number and the e-mail (or T.C. identity number) belong to one user. */
    private synchronized JsonObject userCodeReminder(Request r) {
        int fails = failCounts.getOrDefault("reminder", 0);
        JsonObject result = new JsonObject();
        if (fails > 1 && !takeCaptcha(r.param("captchaCode"))) {
            result.addProperty("message", message("wrongCaptcha"));
            result.addProperty("invalidCount", String.valueOf(fails));
            JsonObject answer = answer(false, "2", message("wrongCaptcha"));
            answer.add("result", result);
            return answer;
        }
        User user = user(String.valueOf(r.param("phoneNumber")));
        HomePhoneFeaturesPart.Line account = user == null ? null : account(user);
        // the screen sends an e-mail address, or a T.C. identity number in mobileNumber
        boolean match = account != null && (account.email.equalsIgnoreCase(String.valueOf(r.param("email")))
                || account.tckn.equals(r.param("mobileNumber")));
        if (!match) {
            failCounts.put("reminder", fails + 1);
            result.addProperty("message", message("userCodeNotFound"));
            result.addProperty("invalidCount", String.valueOf(fails + 1));
            JsonObject answer = answer(false, "1", message("userCodeNotFound"));
            answer.add("result", result);
            return answer;
        }
        failCounts.remove("reminder");
        String to = account.email;
        sentMails.add(to + ": kullanıcı kodu");
        result.addProperty("message", message("userCodeSent", to));
        result.addProperty("invalidCount", "0");
        JsonObject answer = answer(true, "0", "");
        answer.add("result", result);
        return answer;
    }

    /** The letters at the two positions (1-based) of the logged-in user's mother's maiden name. */
    private synchronized JsonObject maidenNameCheck(Request r) {
        if (sessionUser == null) {
            return answer(false, "401", message("notLoggedIn"));
        }
        String name = sessionUser.motherMaidenName;
        try {
            int first = Integer.parseInt(r.param("sira1")) - 1;
            int second = Integer.parseInt(r.param("sira2")) - 1;
            String letters = String.valueOf(r.param("harfler")).toUpperCase(new java.util.Locale("tr"));
            if (letters.length() == 2 && letters.charAt(0) == name.charAt(first) && letters.charAt(1) == name.charAt(second)) {
                failCounts.remove("aks");
                return answer(true, "0", "");
            }
        } catch (RuntimeException e) {
            // a position outside the name or no number: a wrong answer
        }
        int fails = failCounts.merge("aks", 1, Integer::sum);
        JsonObject answer = answer(false, "1", message("aksWrong"));
        answer.addProperty("data", fails);
        return answer;
    }

    // ---- guest: the mobile bill query (captcha by token, the bills from PayPart) ----

    private synchronized JsonObject guestCaptcha() {
        String token = java.util.UUID.randomUUID().toString();
        lastGuestCaptcha = captchaCode();
        captchaTokens.put(token, lastGuestCaptcha);
        JsonObject answer = answer(true, "0", "");
        answer.addProperty("image", java.util.Base64.getEncoder().encodeToString(png(120, 40, 0xE0E0E0)));
        answer.addProperty("token", token);
        return answer;
    }

    private synchronized JsonObject guestCaptchaCheck(Request r) {
        String code = captchaTokens.remove(String.valueOf(r.param("token")));
        if (code == null || !code.equalsIgnoreCase(r.param("captchaCode"))) {
            return answer(false, "1", message("wrongCaptcha"));
        }
        checkedGuestCaptchas.add(code.toUpperCase(java.util.Locale.ROOT));
        return answer(true, "0", "");
    }

    /** A mobile number's unpaid bills for its owner's T.C. identity number, as PayPart lists another's bills. */
    private synchronized Object guestMobileBills(Request r) {
        String code = captchaTokens.remove(String.valueOf(r.param("captchaToken")));
        if (code == null || !code.equalsIgnoreCase(r.param("captcha"))) {
            return StandInServer.refusal("2", message("wrongCaptcha"));
        }
        return server.answer("/mobile/subscribers/" + r.param("msisdn") + "/bills/unpaid", "tckn=" + r.param("tckn"));
    }

    // ---- guest: menu, unpaid bills and their card payment ----

    private synchronized JsonObject guestMenus() {
        JsonObject answer = answer(true, "0", "");
        answer.add("menus", state.guestMenus);
        return answer;
    }

    private synchronized JsonObject guestBills(Request r) {
        if (!takeCaptcha(r.param("captchaCode"))) {
            return answer(false, "2", message("wrongCaptcha"));
        }
        String tckn = r.param("tckn");
        if (!isTckn(tckn)) {
            return answer(false, "1", message("invalidTckn"));
        }
        JsonArray bills = new JsonArray();
        User user = user(tckn);
        for (Line line : user == null ? new ArrayList<Line>() : user.lines) {
            for (HomePhoneFeaturesPart.Bill bill : features().line(line.number).bills) {
                if (!bill.paid) {
                    JsonObject item = new JsonObject();
                    item.addProperty("billId", bill.billId);
                    item.addProperty("billNo", bill.billNo);
                    item.addProperty("amount", bill.amount);
                    item.addProperty("dueDate", bill.dueDate);
                    item.addProperty("type", "SABIT_HAT");
                    item.addProperty("gsmNo", line.number);
                    item.addProperty("paymentPeriod", bill.period);
                    bills.add(item);
                }
            }
        }
        JsonObject answer = answer(true, "0", "");
        answer.addProperty("billName", user == null ? "" : account(user).name + " " + account(user).surname.charAt(0) + ".");
        answer.add("bills", bills);
        answer.add("legalBills", new JsonArray());
        return answer;
    }

    // ---- guest: e-bills ----

    /** Sends a new approval code to the GSM of the line's owner (code 99: the line has no e-bill). */
    private synchronized JsonObject approvalCode(Request r) {
        String serviceNo = r.param("hizmetNo");
        if (!state.eBillLines.contains(serviceNo)) {
            return answer(false, "99", message("noEBill"));
        }
        String code = String.valueOf(1000 + random.nextInt(9000));
        approvalCodes.put(serviceNo, code);
        // No SMS is sent here. The code is only stored in approvalCodes, where tests read it with
        // approvalCode(String), though the reply's message names the masked GSM.
        return answer(true, "0", message("approvalCodeSent", mask(account(user(serviceNo)).gsm)));
    }

    /** The line's bills as e-bills (id: the bill number), once its approval code was given. */
    private synchronized JsonObject eBills(Request r) {
        String serviceNo = r.param("hizmetNo");
        String code = approvalCodes.get(serviceNo);
        if (code == null || !code.equals(r.param("onayKodu"))) {
            return answer(false, "1", message("wrongApprovalCode"));
        }
        verifiedLines.add(serviceNo);
        JsonArray list = new JsonArray();
        for (HomePhoneFeaturesPart.Bill bill : features().line(serviceNo).bills) {
            JsonObject item = new JsonObject();
            item.addProperty("id", bill.billNo);
            item.addProperty("tip", "PDF");
            item.addProperty("donemBilgisi", MONTHS[Integer.parseInt(bill.period.substring(4)) - 1] + " " + bill.period.substring(0, 4));
            item.addProperty("tutar", String.format(new java.util.Locale("tr"), "%.2f TL", bill.amount));
            item.addProperty("sonOdemeTarihi", bill.dueDate);
            item.addProperty("durumKodu", "200");
            list.add(item);
        }
        JsonObject answer = answer(true, "0", "");
        answer.add("data", list);
        return answer;
    }

    private static final String[] MONTHS = {"Ocak", "Şubat", "Mart", "Nisan", "Mayıs", "Haziran", "Temmuz", "Ağustos",
            "Eylül", "Ekim", "Kasım", "Aralık"};

    /**
     * The PDF of a bill of a line whose approval code was given, as HomePhoneFeaturesPart makes it; or, asked by T.C.
     * identity number with a checked captcha, the latest bill's PDF as {"pdfContent": Base64, "fileName"}.
     */
    private synchronized Object eBillPdf(Request r) {
        if (r.param("tckn") != null) {
            JsonObject answer = new JsonObject();
            User user = user(r.param("tckn"));
            if (!checkedGuestCaptchas.remove(String.valueOf(r.param("captchaCode")).toUpperCase(java.util.Locale.ROOT))) {
                answer.addProperty("errorMessage", message("wrongCaptcha"));
            } else if (user == null || !state.eBillLines.contains(user.lines.get(0).number)) {
                answer.addProperty("errorMessage", message("noEBill"));
            } else {
                HomePhoneFeaturesPart.Bill latest = features().line(user.lines.get(0).number).bills.get(0);
                byte[] pdf = (byte[]) server.answer("/landline/rest/eFatura", "faturaNo=" + latest.billNo);
                answer.addProperty("pdfContent", java.util.Base64.getEncoder().encodeToString(pdf));
                answer.addProperty("fileName", "efatura_" + latest.period + ".pdf");
            }
            return answer;
        }
        String billNo = String.valueOf(r.param("id"));
        boolean ofVerifiedLine = verifiedLines.stream()
                .anyMatch(line -> features().line(line).bills.stream().anyMatch(b -> b.billNo.equals(billNo)));
        if (!ofVerifiedLine) {
            return answer(false, "1", message("wrongApprovalCode"));
        }
        return server.answer("/landline/rest/eFatura", "faturaNo=" + billNo);
    }

    // ---- guest: faults and requests ----

    private synchronized JsonObject faultTypes(Request r) {
        if (line(r.param("hizmetNo")) == null) {
            return answer(false, "1", message("unknownLine"));
        }
        JsonObject answer = answer(true, "0", "");
        answer.add("data", state.faultTypes);
        return answer;
    }

    private synchronized JsonObject reportFault(Request r) {
        if (!takeCaptcha(r.param("captchaCode"))) {
            return answer(false, "2", message("wrongCaptcha"));
        }
        String serviceNo = r.param("hizmetNo");
        JsonObject type = null;
        for (JsonElement t : state.faultTypes) {
            if (t.getAsJsonObject().get("id").getAsString().equals(r.param("arizaTipi"))) {
                type = t.getAsJsonObject();
            }
        }
        if (line(serviceNo) == null || type == null) {
            return answer(false, "1", message("unknownLine"));
        }
        Fault fault = new Fault();
        fault.serviceNo = serviceNo;
        fault.refNo = "AR-" + (600100 + ++serial);
        fault.faultType = type.get("name").getAsString();
        fault.status = "Açık";
        fault.contactName = r.param("irtibatAd");
        fault.contactPhone = serviceNo;
        fault.contactGsm = r.param("irtibatGsm") == null ? "" : r.param("irtibatGsm");
        fault.contactEmail = r.param("irtibatEmail") == null ? "" : r.param("irtibatEmail");
        fault.reportTime = java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm"));
        fault.appointmentTime = "";
        state.faults.add(fault);
        return answer(true, "0", message("faultCreated", fault.refNo));
    }

    private synchronized JsonObject queryFaults(Request r) {
        if (!takeCaptcha(r.param("captchaCode"))) {
            return answer(false, "2", message("wrongCaptcha"));
        }
        String serviceNo = r.param("hizmetNo");
        if (line(serviceNo) == null) {
            return answer(false, "1", message("unknownLine"));
        }
        JsonArray list = new JsonArray();
        for (int i = state.faults.size() - 1; i >= 0; i--) {
            Fault f = state.faults.get(i);
            if (f.serviceNo.equals(serviceNo)) {
                JsonObject item = new JsonObject();
                item.addProperty("refNo", f.refNo);
                item.addProperty("bildirimZamani", f.reportTime);
                item.addProperty("durumu", f.status);
                item.addProperty("randevuZamani", f.appointmentTime);
                item.addProperty("arizaTipi", f.faultType);
                item.addProperty("irtibatAd", f.contactName);
                item.addProperty("irtibatTelNo", f.contactPhone);
                item.addProperty("irtibatGSM", f.contactGsm);
                item.addProperty("irtibatEmail", f.contactEmail);
                list.add(item);
            }
        }
        JsonObject answer = answer(true, "0", "");
        answer.add("code", JsonNull.INSTANCE);
        answer.add("returnData", list);
        return answer;
    }

    private synchronized JsonObject guestRequest(Request r) {
        if (!takeCaptcha(r.param("captchaCode"))) {
            JsonObject answer = answer(false, "2", message("wrongCaptcha"));
            answer.addProperty("Message", message("wrongCaptcha"));
            return answer;
        }
        boolean contact = r.param("gsmNo") != null ? r.param("gsmNo").matches("5\\d{9}") : isEmail(r.param("eposta"));
        if (r.param("istekTipi") == null || r.param("mesaj") == null || !contact) {
            JsonObject answer = answer(false, "1", message("missingParameter", "istekTipi"));
            answer.addProperty("Message", message("missingParameter", "istekTipi"));
            return answer;
        }
        JsonObject request = new JsonObject();
        r.params.forEach(request::addProperty);
        String requestNo = "IS-" + (700100 + ++serial);
        request.addProperty("requestNo", requestNo);
        requests.add(request);
        JsonObject answer = answer(true, "0", "");
        answer.addProperty("Message", "20".equals(r.param("istekTipi")) ? message("requestCreated", requestNo) : "");
        answer.addProperty("requestNo", requestNo);
        return answer;
    }

    // ---- guest: automatic payment orders ----

    /** Code "00": no order yet (give one); "5C": an order exists (update or cancel). The line counts as verified then. */
    private synchronized JsonObject orderQuery(Request r) {
        if (!takeCaptcha(r.param("captchaCode"))) {
            return answer(false, "2", message("wrongCaptcha"));
        }
        String serviceNo = r.param("hizmetNo");
        if (line(serviceNo) == null) {
            return answer(false, "1", message("unknownLine"));
        }
        verifiedLines.add(serviceNo);
        return features().line(serviceNo).paymentOrder == null ? answer(true, "00", "") : answer(true, "5C", "");
    }

    /** A line verified by the query (the later steps send the captcha "rememberCaptcha"). */
    private String verifiedLine(Request r) {
        String serviceNo = r.param("hizmetNo");
        return verifiedLines.contains(serviceNo) && "rememberCaptcha".equals(r.param("captchaCode")) ? serviceNo : null;
    }

    private synchronized JsonObject orderGive(Request r) {
        String serviceNo = verifiedLine(r);
        if (serviceNo == null) {
            return orderAnswer(false, message("wrongCaptcha"));
        }
        if (!isCard(r.param("kartNo")) || r.param("cvc") == null || !isExpiryValid(expiry(r.param("sonKullanmaTarihi")))) {
            return orderAnswer(false, message("cardRefused"));
        }
        HomePhoneFeaturesPart.PaymentOrder order = new HomePhoneFeaturesPart.PaymentOrder();
        order.cardNumber = r.param("kartNo");
        order.expiry = expiry(r.param("sonKullanmaTarihi"));
        features().line(serviceNo).paymentOrder = order;
        return orderAnswer(true, message("orderCreated"));
    }

    private synchronized JsonObject orderUpdate(Request r) {
        String serviceNo = verifiedLine(r);
        HomePhoneFeaturesPart.PaymentOrder order = serviceNo == null ? null : features().line(serviceNo).paymentOrder;
        if (order == null) {
            return orderAnswer(false, message(serviceNo == null ? "wrongCaptcha" : "noOrder"));
        }
        if (!order.cardNumber.equals(r.param("eskiKartNo"))) {
            return orderAnswer(false, message("orderCardMismatch"));
        }
        if (!isCard(r.param("kartNo")) || r.param("cvc") == null || !isExpiryValid(expiry(r.param("sonKullanmaTarihi")))) {
            return orderAnswer(false, message("cardRefused"));
        }
        order.cardNumber = r.param("kartNo");
        order.expiry = expiry(r.param("sonKullanmaTarihi"));
        return orderAnswer(true, message("orderUpdated"));
    }

    private synchronized JsonObject orderCancel(Request r) {
        String serviceNo = verifiedLine(r);
        HomePhoneFeaturesPart.PaymentOrder order = serviceNo == null ? null : features().line(serviceNo).paymentOrder;
        if (order == null) {
            return orderAnswer(false, message(serviceNo == null ? "wrongCaptcha" : "noOrder"));
        }
        if (!order.cardNumber.equals(r.param("kartNo"))) {
            JsonObject answer = orderAnswer(false, message("orderCardMismatch"));
            answer.addProperty("code", "5D");
            return answer;
        }
        features().line(serviceNo).paymentOrder = null;
        return orderAnswer(true, message("orderCancelled"));
    }

    private static JsonObject orderAnswer(boolean success, String description) {
        JsonObject answer = answer(success, success ? "0" : "1", description);
        answer.add("bohmDescription", JsonNull.INSTANCE);
        return answer;
    }

    /** "MMyy" as sent by the order screens, as "MM/yy". */
    private static String expiry(String mmyy) {
        return mmyy == null || mmyy.length() != 4 ? null : mmyy.substring(0, 2) + "/" + mmyy.substring(2);
    }

    // ---- guest: receipts, offices, menu, phone application ----

    /** Mails the receipts of paid bills (a JSON array with their faturaNo). */
    private synchronized JsonObject sendReceipt(Request r) {
        if (!isEmail(r.param("email"))) {
            return answer(false, "1", message("invalidEmail"));
        }
        JsonArray items = JsonParser.parseString(String.valueOf(r.param("faturalar"))).getAsJsonArray();
        for (JsonElement item : items) {
            HomePhoneFeaturesPart.Bill bill = bill(item.getAsJsonObject().get("faturaNo").getAsString());
            if (bill == null || !bill.paid) {
                return answer(false, "2", message("billNotPaid"));
            }
        }
        // As with the other mails, the receipts are not sent. Only the address and the number of
        // bills are recorded in sentMails.
        sentMails.add(r.param("email") + ": makbuz " + items.size());
        return answer(true, "0", message("receiptSent", r.param("email")));
    }

    /** The offices, nearest first, with their distance from the given point. */
    private synchronized JsonObject offices(Request r) {
        double lat = Double.parseDouble(r.param("enlem"));
        double lon = Double.parseDouble(r.param("boylam"));
        List<Office> sorted = new ArrayList<>(state.offices);
        sorted.sort(Comparator.comparingDouble(o -> km(lat, lon, o)));
        JsonArray list = new JsonArray();
        for (Office office : sorted) {
            JsonObject item = GSON.toJsonTree(office).getAsJsonObject();
            item.addProperty("mesafe", String.format(java.util.Locale.US, "%.1f km", km(lat, lon, office)));
            list.add(item);
        }
        JsonObject answer = answer(true, "0", "");
        answer.add("returnData", list);
        return answer;
    }

    private static double km(double lat, double lon, Office office) {
        double lat2 = Math.toRadians(Double.parseDouble(office.enlem));
        double lat1 = Math.toRadians(lat);
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(Double.parseDouble(office.boylam) - lon);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    private synchronized JsonObject requestTypes() {
        JsonObject answer = answer(true, "0", "");
        answer.add("requestTypes", state.requestTypes);
        return answer;
    }

    private synchronized JsonObject apply(Request r) {
        if (!takeCaptcha(r.param("captchaCode"))) {
            return answer(false, "2", message("wrongCaptcha"));
        }
        if (r.param("name") == null || r.param("surname") == null || r.param("phoneNumber") == null
                || !r.param("phoneNumber").matches("5\\d{9}") || r.param("applicationType") == null) {
            return answer(false, "1", message("missingParameter", "phoneNumber"));
        }
        JsonObject application = new JsonObject();
        r.params.forEach(application::addProperty);
        String number = "BS-" + (800100 + ++serial);
        application.addProperty("applicationNo", number);
        applications.add(application);
        return answer(true, "0", message("applicationCreated", number));
    }

    // ---- helpers ----

    private static JsonObject answer(boolean success, String code, String description) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", success);
        answer.addProperty("code", code);
        answer.addProperty("description", description);
        return answer;
    }

    private String message(String key, Object... args) {
        return String.format(state.messages.get(key), args);
    }

    private Line line(String number) {
        for (User u : state.users) {
            for (Line line : u.lines) {
                if (line.number.equals(number)) {
                    return line;
                }
            }
        }
        return null;
    }

    /** The home-phone accounts (lines, users, bills, payment orders) are HomePhoneFeaturesPart's. */
    private HomePhoneFeaturesPart features() {
        return server.part(HomePhoneFeaturesPart.class);
    }

    /** The account of the user's first line: password, name, e-mail, GSM. */
    private HomePhoneFeaturesPart.Line account(User user) {
        return features().line(user.lines.get(0).number);
    }

    private HomePhoneFeaturesPart.Bill bill(String billNo) {
        for (User user : state.users) {
            for (Line line : user.lines) {
                for (HomePhoneFeaturesPart.Bill bill : features().line(line.number).bills) {
                    if (bill.billNo.equals(billNo)) {
                        return bill;
                    }
                }
            }
        }
        return null;
    }

    private static boolean isEmail(String text) {
        return text != null && text.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    /** 15-19 digits passing the Luhn check. */
    private static boolean isCard(String number) {
        if (number == null || !number.matches("\\d{15,19}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int d = number.charAt(number.length() - 1 - i) - '0';
            sum += i % 2 == 1 ? (d * 2 > 9 ? d * 2 - 9 : d * 2) : d;
        }
        return sum % 10 == 0;
    }

    /** "MM/yy" or "MM.yyyy" not before this month. */
    private static boolean isExpiryValid(String expiry) {
        if (expiry == null || !expiry.matches("\\d{2}[/.]\\d{2,4}")) {
            return false;
        }
        int month = Integer.parseInt(expiry.substring(0, 2));
        int year = Integer.parseInt(expiry.substring(3));
        year = year < 100 ? 2000 + year : year;
        java.time.YearMonth now = java.time.YearMonth.now();
        return month >= 1 && month <= 12 && !java.time.YearMonth.of(year, month).isBefore(now);
    }

    /** Eleven digits, no leading 0, the two check digits right. */
    private static boolean isTckn(String tckn) {
        if (tckn == null || !tckn.matches("[1-9]\\d{10}")) {
            return false;
        }
        int[] d = tckn.chars().map(c -> c - '0').toArray();
        int odd = d[0] + d[2] + d[4] + d[6] + d[8];
        int even = d[1] + d[3] + d[5] + d[7];
        int sum = 0;
        for (int i = 0; i < 10; i++) {
            sum += d[i];
        }
        return Math.floorMod(odd * 7 - even, 10) == d[9] && sum % 10 == d[10];
    }

    private static String mask(String gsm) {
        return gsm.substring(0, 3) + "*****" + gsm.substring(8);
    }
}
