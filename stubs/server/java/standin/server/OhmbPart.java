package standin.server;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The home phone's feature services (OHMB): security settings, bills and payments, bill upper limit and
 * usage notices, forward-dated transactions, faults, tariffs, campaigns, contacts upload, other
 * subscriptions and nearby offices. State from ohmb.json: the home-phone lines with their user, bills,
 * settings and records. Answers are the home phone's envelope ({"success", "code", "description"}, data
 * beside them). A request names its line by token, hizmetNo, userId or tckn; one that names none is for
 * the line of the session that the home-phone login opened ({@link #signIn}).
 */
public final class OhmbPart implements StandInServer.Part {

    static final class State {
        List<Line> lines;
        Map<String, String> messages;
    }

    public static final class Line {
        public int userId;
        public String userCode;
        public String password;
        public String phonePassword;
        public String hizmetNo;
        public String tckn;
        public String customerId;
        public String name;
        public String surname;
        public String email;
        public String gsm;
    }

    private final SecureRandom random = new SecureRandom();
    private State state;
    private final Map<String, Line> sessions = new HashMap<>();
    private Line session;
    private final Map<Integer, String> pendingGsm = new HashMap<>();
    private final Map<Integer, String> gsmCodes = new HashMap<>();
    private final Map<Integer, String> confirmedGsm = new HashMap<>();

    OhmbPart(StandInServer server) {
        reset();
        server.route("/landline/rest/parolaDegistir", (s, r) -> changePassword(r));
        server.route("/landline/rest/sifreDegistir", (s, r) -> changePhonePassword(r));
        server.route("/landline/rest/ePostaDegistir", (s, r) -> changeEmail(r));
        server.route("/landline/rest/kullaniciKoduDegistir", (s, r) -> changeUserCode(r));
        server.route("/landline/rest/gsmTeyitOnayKoduGonder", (s, r) -> sendGsmCode(r));
        server.route("/landline/rest/dogrulamaKoduCheck", (s, r) -> checkGsmCode(r));
        server.route("/landline/rest/gsmNoGuncelle", (s, r) -> updateGsm(r));
    }

    @Override
    public synchronized void reset() {
        state = StandInServer.load("ohmb.json", State.class);
        sessions.clear();
        session = null;
        pendingGsm.clear();
        gsmCodes.clear();
        confirmedGsm.clear();
    }

    // ---- the session (the home-phone login opens it) ----

    /** Opens a session for the line with this user code and password: its token, or null when they don't match. */
    public synchronized String signIn(String userCode, String password) {
        for (Line line : state.lines) {
            if (line.userCode.equalsIgnoreCase(userCode) && line.password.equals(password)) {
                String token = UUID.randomUUID().toString();
                sessions.put(token, line);
                session = line;
                return token;
            }
        }
        return null;
    }

    /** The line's user details as the home-phone screens read them (the session's UserDetail). */
    public synchronized JsonObject userDetail(String hizmetNo) {
        Line line = byHizmetNo(hizmetNo);
        JsonObject detail = new JsonObject();
        detail.addProperty("kullaniciId", line.userId);
        detail.addProperty("kullaniciKodu", line.userCode);
        detail.addProperty("hizmetNo", line.hizmetNo);
        detail.addProperty("tckn", line.tckn);
        detail.addProperty("musteriId", line.customerId);
        detail.addProperty("ad", line.name);
        detail.addProperty("soyad", line.surname);
        detail.addProperty("eposta", line.email);
        detail.addProperty("gsm", line.gsm);
        return detail;
    }

    // ---- test API ----

    /** The confirmation code last sent to this GSM number, or null. */
    public synchronized String lastGsmCode(int userId) {
        return gsmCodes.get(userId);
    }

    /** The line's current settings, as stored (password, e-mail, GSM, user code). */
    public synchronized Line line(String hizmetNo) {
        return byHizmetNo(hizmetNo);
    }

    // ---- security settings ----

    private synchronized JsonObject changePassword(Request r) {
        Line line = line(r);
        if (line == null) {
            return failure("401", message("noSession"));
        }
        if (!line.password.equals(r.param("oldPassword"))) {
            return failure("1", message("wrongPassword"));
        }
        String next = r.param("newPassword");
        if (next == null || !next.equals(r.param("newPasswordRepeat"))) {
            return failure("2", message("passwordMismatch"));
        }
        if (next.equals(line.password)) {
            return failure("3", message("samePassword"));
        }
        line.password = next;
        return success(message("ok"));
    }

    private synchronized JsonObject changePhonePassword(Request r) {
        Line line = line(r);
        if (line == null) {
            return failure("401", message("noSession"));
        }
        if (!line.phonePassword.equals(r.param("oldPassword"))) {
            return failure("1", message("wrongPhonePassword"));
        }
        String next = r.param("newPassword");
        if (next == null || !next.matches("\\d{6,20}")) {
            return failure("2", message("phonePasswordFormat"));
        }
        if (!next.equals(r.param("newPasswordRepeat"))) {
            return failure("3", message("passwordMismatch"));
        }
        line.phonePassword = next;
        return success(message("ok"));
    }

    private synchronized JsonObject changeEmail(Request r) {
        Line line = line(r);
        if (line == null) {
            return failure("401", message("noSession"));
        }
        if (!line.email.equalsIgnoreCase(String.valueOf(r.param("eskiEposta")))) {
            return failure("1", message("wrongEmail"));
        }
        String next = r.param("yeniEposta");
        if (next == null || !next.equals(r.param("yeniEpostaTekrar"))) {
            return failure("2", message("emailMismatch"));
        }
        line.email = next;
        return success(message("ok"));
    }

    private synchronized JsonObject changeUserCode(Request r) {
        Line line = line(r);
        if (line == null) {
            return withData(failure("401", null), message("noSession"));
        }
        if (!line.userCode.equalsIgnoreCase(String.valueOf(r.param("eskiKullaniciKodu")))) {
            return withData(failure("1", null), message("wrongUserCode"));
        }
        String next = r.param("yeniKullaniciKodu");
        if (next == null || !next.equals(r.param("yeniKullaniciKoduTekrar"))) {
            return withData(failure("2", null), message("userCodeMismatch"));
        }
        for (Line other : state.lines) {
            if (other != line && other.userCode.equalsIgnoreCase(next)) {
                return withData(failure("3", null), message("userCodeTaken"));
            }
        }
        line.userCode = next;
        return withData(success(null), message("userCodeChanged"));
    }

    private synchronized JsonObject sendGsmCode(Request r) {
        Line line = line(r);
        if (line == null) {
            return failure("401", message("noSession"));
        }
        String gsm = r.param("gsmNo");
        if (gsm == null || !gsm.matches("5\\d{9}")) {
            return failure("1", message("gsmFormat"));
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        pendingGsm.put(line.userId, gsm);
        gsmCodes.put(line.userId, code);
        confirmedGsm.remove(line.userId);
        return success(String.format(message("codeSent"), gsm));
    }

    private synchronized JsonObject checkGsmCode(Request r) {
        Line line = line(r);
        if (line == null) {
            return failure("401", message("noSession"));
        }
        String code = gsmCodes.get(line.userId);
        if (code == null || !code.equals(r.param("dogrulamaKodu"))) {
            return failure("1", message("wrongCode"));
        }
        confirmedGsm.put(line.userId, pendingGsm.get(line.userId));
        gsmCodes.remove(line.userId);
        return success(message("codeConfirmed"));
    }

    private synchronized JsonObject updateGsm(Request r) {
        Line line = line(r);
        if (line == null) {
            return failure("401", message("noSession"));
        }
        String gsm = r.param("gsmNo");
        if (gsm == null || !gsm.equals(confirmedGsm.get(line.userId))) {
            return failure("1", message("gsmNotConfirmed"));
        }
        line.gsm = gsm;
        confirmedGsm.remove(line.userId);
        return success(message("ok"));
    }

    // ---- lines and answers ----

    /** The request's line: by its token (an unknown token has none), hizmetNo, userId or tckn, else the session's. */
    private Line line(Request r) {
        if (r.param("token") != null) {
            return sessions.get(r.param("token"));
        }
        for (Line line : state.lines) {
            if (line.hizmetNo.equals(r.param("hizmetNo")) || String.valueOf(line.userId).equals(r.param("userId"))
                    || line.tckn.equals(r.param("tckn"))) {
                return line;
            }
        }
        return session;
    }

    private Line byHizmetNo(String hizmetNo) {
        for (Line line : state.lines) {
            if (line.hizmetNo.equals(hizmetNo)) {
                return line;
            }
        }
        throw new IllegalArgumentException("no home-phone line " + hizmetNo);
    }

    private String message(String key) {
        return state.messages.get(key);
    }

    private static JsonObject success(String description) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.addProperty("code", "0");
        answer.addProperty("description", description);
        return answer;
    }

    private static JsonObject failure(String code, String description) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", false);
        answer.addProperty("code", code);
        answer.addProperty("description", description);
        return answer;
    }

    /** The answer with its description under "data" too, as some screens read it. */
    private static JsonObject withData(JsonObject answer, String description) {
        JsonObject data = new JsonObject();
        data.addProperty("description", description);
        answer.add("data", data);
        answer.addProperty("description", description);
        return answer;
    }
}
