package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * The mobile line's login ways and help: a corporate firm manager's user codes, their lines
 * (paged, searchable) and switching to one of them. State from login_ways.json; a wrong user code, line
 * or manager is refused with a message, and changed labels show in later answers. The logins'
 * users carry the owner's info: a corporate line's names from login_ways.json, a subscriber's from the mobile login's.
 */
public final class LoginWaysPart implements StandInServer.Part {

    static final class State {
        int pageSize;
        List<Manager> managers;
        List<String> securityImages;
        JsonObject parameters;
        Map<String, String> pictures;
        Map<String, String> messages;
    }

    static final class Manager {
        String msisdn;
        List<UserCode> userCodes;
        Map<String, List<Line>> lines;
    }

    static final class UserCode {
        String code;
        String label;
    }

    static final class Line {
        String firstName;
        String lastName;
        String msisdn;
    }

    private final StandInServer server;
    private State state;
    /** Fingerprint passwords by "msisdn/device". */
    private final Map<String, String> fingerprints = new HashMap<>();
    /** Chosen security images by "user/device". */
    private final Map<String, String> chosenImages = new HashMap<>();
    /** Picture passes by "msisdn/device", and the wrong tries since the last login. */
    private final Map<String, String> picturePasses = new HashMap<>();
    private final Map<String, Integer> wrongPictures = new HashMap<>();

    LoginWaysPart(StandInServer server) {
        this.server = server;
        reset();
        server.route("/mobile/corporate/userCodes", (s, r) -> userCodes(r));
        server.route("/mobile/corporate/userCodes/labels", (s, r) -> saveLabels(r));
        server.route("/mobile/corporate/lines", (s, r) -> lines(r));
        server.route("/mobile/corporate/lines/select", (s, r) -> selectLine(r));
        server.route("/mobile/parameters", (s, r) -> parameters());
        server.route("/mobile/fingerprint/activate", (s, r) -> activateFingerprint(r));
        server.route("/mobile/fingerprint/login", (s, r) -> loginWithFingerprint(r));
        server.route("/mobile/picturePass/pictures", (s, r) -> pictures(r));
        server.route("/mobile/picturePass/picture/{id}", (s, r) -> picture(r));
        server.route("/mobile/picturePass/select", (s, r) -> selectPicture(r));
        server.route("/mobile/picturePass/login", (s, r) -> loginWithPicture(r));
        server.route("/mobile/picturePass/reset", (s, r) -> resetPicture(r));
        server.route("/mobile/securityImages", (s, r) -> securityImages(r, false));
        server.route("/mobile/securityImages/selected", (s, r) -> securityImages(r, true));
        server.route("/mobile/securityImages/confirm", (s, r) -> confirmImage(r));
        server.route("/mobile/securityImages/login", (s, r) -> loginWithImage(r));
        server.route("/mobile/securityImages/selected/delete", (s, r) -> deleteImage(r));
    }

    @Override
    public synchronized void reset() {
        state = StandInServer.load("login_ways.json", State.class);
        fingerprints.clear();
        chosenImages.clear();
        picturePasses.clear();
        wrongPictures.clear();
    }

    // ---- test API ----

    /** The fingerprint password activated for this number on this device, or null. */
    public synchronized String fingerprintPassword(String msisdn, String deviceId) {
        return fingerprints.get(msisdn + "/" + deviceId);
    }

    /** The picture pass of this number on this device, or null. */
    public synchronized String picturePass(String msisdn, String deviceId) {
        return picturePasses.get(msisdn + "/" + deviceId);
    }

    /** The security image chosen by this user on this device, or null. */
    public synchronized String chosenImage(String user, String deviceId) {
        return chosenImages.get(user + "/" + deviceId);
    }

    /** Labels, messages, system parameters and help entries, with the time they were read. */
    private synchronized JsonObject parameters() {
        JsonObject answer = state.parameters.deepCopy();
        answer.addProperty("fetchTime", System.currentTimeMillis());
        return answer;
    }

    // ---- fingerprint ----

    private synchronized JsonObject activateFingerprint(Request r) {
        if (r.param("msisdn") == null || r.param("token") == null || r.param("deviceId") == null) {
            return failure("1", message("notLoggedIn"));
        }
        if (r.param("key") == null) {
            return failure("2", message("missingParameter", "key"));
        }
        fingerprints.put(r.param("msisdn") + "/" + r.param("deviceId"), r.param("key"));
        JsonObject answer = success();
        answer.addProperty("result", "true");
        return answer;
    }

    /** The user (key) logs in with the password its activation stored for this device, sent as userId. */
    private synchronized JsonObject loginWithFingerprint(Request r) {
        String stored = fingerprints.get(r.param("key") + "/" + r.param("deviceId"));
        if (stored == null || !stored.equals(r.param("userId"))) {
            return failure("3", message("fingerprintRefused"));
        }
        return loginAnswer(r.param("key"));
    }

    // ---- picture pass ----

    private synchronized JsonObject pictures(Request r) {
        JsonArray list = new JsonArray();
        for (String id : state.pictures.keySet()) {
            JsonObject picture = new JsonObject();
            picture.addProperty("image_id", id);
            picture.addProperty("url", "http://" + r.header("host") + "/mobile/picturePass/picture/" + id);
            list.add(picture);
        }
        JsonObject answer = StandInServer.ok();
        answer.add("securityImageBeans", list);
        return answer;
    }

    /** The picture: a solid PNG in its colour. */
    private synchronized Object picture(Request r) {
        String colour = state.pictures.get(r.pathParam("id"));
        return colour == null ? StandInServer.refusal("2", message("unknownImage")) : HomePhoneBasePart.png(48, 48, Integer.parseInt(colour.substring(1), 16));
    }

    private synchronized JsonObject selectPicture(Request r) {
        if (r.param("msisdn") == null || r.param("token") == null || r.param("deviceId") == null) {
            return StandInServer.refusal("1", message("notLoggedIn"));
        }
        if (r.param("imageId") == null || !state.pictures.containsKey(r.param("imageId"))) {
            return StandInServer.refusal("3", message("unknownImage"));
        }
        picturePasses.put(r.param("msisdn") + "/" + r.param("deviceId"), r.param("imageId"));
        JsonObject answer = StandInServer.ok();
        answer.addProperty("message", message("picturePassSaved"));
        return answer;
    }

    /** The third wrong picture in a row blocks the picture pass (returnCode 2). */
    private synchronized JsonObject loginWithPicture(Request r) {
        String key = r.param("msisdn") + "/" + r.param("deviceId");
        String picture = picturePasses.get(key);
        if (picture == null) {
            return StandInServer.refusal("1", message("noPicturePass"));
        }
        if (!picture.equals(r.param("imageId"))) {
            int wrong = wrongPictures.merge(key, 1, Integer::sum);
            if (wrong >= 3) {
                picturePasses.remove(key);
                wrongPictures.remove(key);
                return StandInServer.refusal("2", message("picturePassBlocked"));
            }
            return StandInServer.refusal("3", message("wrongPicture"));
        }
        wrongPictures.remove(key);
        JsonObject bean = new JsonObject();
        bean.addProperty("msisdn", r.param("msisdn"));
        bean.addProperty("prepaid", false);
        bean.addProperty("customerGroup", 1);
        JsonObject user = new JsonObject();
        user.add("customerBean", bean);
        user.add("personalInfoBean", server.part(MobileLoginPart.class).personalInfo(r.param("msisdn")));
        user.addProperty("userToken", UUID.randomUUID().toString());
        JsonObject answer = StandInServer.ok();
        answer.add("user", user);
        return answer;
    }

    private synchronized JsonObject resetPicture(Request r) {
        if (picturePasses.remove(r.param("msisdn") + "/" + r.param("deviceId")) == null) {
            return StandInServer.refusal("1", message("noPicturePass"));
        }
        JsonObject answer = StandInServer.ok();
        answer.addProperty("message", message("picturePassRemoved"));
        return answer;
    }

    // ---- security images ----

    /** Every image; for a remembered user (selected) only when it has one on this device. */
    private synchronized JsonObject securityImages(Request r, boolean selected) {
        if (selected ? chosenImages.get(user(r) + "/" + r.param("deviceId")) == null
                : r.param("msisdn") == null || r.param("token") == null) {
            return failure("47", message(selected ? "noImage" : "notLoggedIn"));
        }
        JsonArray images = new JsonArray();
        for (String id : state.securityImages) {
            JsonObject image = new JsonObject();
            image.addProperty("imageId", id);
            images.add(image);
        }
        JsonObject answer = success();
        answer.add("securityImages", images);
        return answer;
    }

    private synchronized JsonObject confirmImage(Request r) {
        if (r.param("msisdn") == null || r.param("token") == null || r.param("deviceId") == null) {
            return failure("1", message("notLoggedIn"));
        }
        if (r.param("key") == null || !state.securityImages.contains(r.param("key"))) {
            return failure("2", message("unknownImage"));
        }
        chosenImages.put(r.param("msisdn") + "/" + r.param("deviceId"), r.param("key"));
        JsonObject answer = success();
        answer.addProperty("result", "true");
        return answer;
    }

    /** The remembered user logs in by touching its image; another image is refused. */
    private synchronized JsonObject loginWithImage(Request r) {
        String chosen = chosenImages.get(user(r) + "/" + r.param("deviceId"));
        if (chosen == null) {
            return failure("47", message("noImage"));
        }
        if (!chosen.equals(r.param("key"))) {
            return failure("2", message("wrongImage"));
        }
        return loginAnswer(user(r));
    }

    /** The remembered user of the image and fingerprint logins, with its line. */
    private JsonObject loginAnswer(String user) {
        JsonObject bean = new JsonObject();
        bean.addProperty("msisdn", user);
        bean.addProperty("prepaid", false);
        bean.addProperty("customerGroup", 1);
        JsonObject answer = success();
        answer.addProperty("remember", true);
        answer.addProperty("userId", user);
        answer.add("customerBean", bean);
        answer.add("personalInfoBean", server.part(MobileLoginPart.class).personalInfo(user));
        answer.addProperty("userToken", UUID.randomUUID().toString());
        return answer;
    }

    private synchronized JsonObject deleteImage(Request r) {
        if (chosenImages.remove(user(r) + "/" + r.param("deviceId")) == null) {
            return failure("47", message("noImage"));
        }
        JsonObject answer = success();
        answer.addProperty("result", "true");
        return answer;
    }

    /** The user of a security-image request: the remembered user id, else the signed-in number. */
    private static String user(Request r) {
        return r.param("userId") != null ? r.param("userId") : r.param("msisdn");
    }

    /** The answer form of these services: errorCode "9999" is success. */
    private static JsonObject success() {
        JsonObject answer = new JsonObject();
        answer.addProperty("errorCode", "9999");
        return answer;
    }

    private static JsonObject failure(String code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("errorCode", code);
        answer.addProperty("errorMessage", message);
        return answer;
    }

    // ---- corporate ----

    private synchronized JsonObject userCodes(Request r) {
        Manager manager = manager(r);
        if (manager == null) {
            return StandInServer.refusal("1", message("noUserCodes"));
        }
        JsonArray codes = new JsonArray();
        for (UserCode code : manager.userCodes) {
            JsonObject item = new JsonObject();
            item.addProperty("code", code.code);
            item.addProperty("label", code.label);
            codes.add(item);
        }
        JsonObject answer = StandInServer.ok();
        answer.add("customerCodes", codes);
        return answer;
    }

    private synchronized JsonObject saveLabels(Request r) {
        Manager manager = manager(r);
        if (manager == null) {
            return StandInServer.refusal("1", message("noUserCodes"));
        }
        for (int i = 0; r.param("code" + i) != null; i++) {
            UserCode code = userCode(manager, r.param("code" + i));
            if (code == null) {
                return StandInServer.refusal("2", message("unknownUserCode", r.param("code" + i)));
            }
            code.label = r.param("label" + i);
        }
        JsonObject answer = StandInServer.ok();
        answer.addProperty("message", message("labelsSaved"));
        return answer;
    }

    private synchronized JsonObject lines(Request r) {
        Manager manager = manager(r);
        if (manager == null) {
            return StandInServer.refusal("1", message("noUserCodes"));
        }
        String code = r.param("userCode");
        if (code == null || userCode(manager, code) == null) {
            return StandInServer.refusal("2", message("unknownUserCode", code == null ? "" : code));
        }
        String query = r.param("query") == null ? null : r.param("query").toLowerCase(Locale.ROOT);
        List<Line> found = new ArrayList<>();
        for (Line line : manager.lines.getOrDefault(code, List.of())) {
            String name = (line.firstName + " " + line.lastName).toLowerCase(Locale.ROOT);
            if (query == null || name.contains(query) || line.msisdn.contains(query)) {
                found.add(line);
            }
        }
        int page = r.param("page") == null ? 1 : Math.max(1, Integer.parseInt(r.param("page")));
        int pages = (found.size() + state.pageSize - 1) / state.pageSize;
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * state.pageSize; i < Math.min(found.size(), page * state.pageSize); i++) {
            JsonObject item = new JsonObject();
            item.addProperty("firstName", found.get(i).firstName);
            item.addProperty("lastName", found.get(i).lastName);
            item.addProperty("msisdn", found.get(i).msisdn);
            list.add(item);
        }
        JsonObject answer = StandInServer.ok();
        answer.add("msisdnAndNameList", list);
        answer.addProperty("currentPage", Math.min(page, pages));
        answer.addProperty("totalPage", pages);
        return answer;
    }

    private synchronized JsonObject selectLine(Request r) {
        Manager manager = manager(r);
        if (manager == null) {
            return StandInServer.refusal("1", message("noUserCodes"));
        }
        String code = r.param("userCode");
        if (code == null || userCode(manager, code) == null) {
            return StandInServer.refusal("2", message("unknownUserCode", code == null ? "" : code));
        }
        for (Line line : manager.lines.getOrDefault(code, List.of())) {
            if (line.msisdn.equals(r.param("line"))) {
                JsonObject bean = new JsonObject();
                bean.addProperty("msisdn", line.msisdn);
                bean.addProperty("prepaid", false);
                bean.addProperty("customerGroup", 2);
                bean.addProperty("firmResponsible", false);
                JsonObject user = new JsonObject();
                user.add("customerBean", bean);
                user.add("personalInfoBean", MobileLoginPart.personalInfo(line.firstName, line.lastName));
                user.addProperty("userToken", UUID.randomUUID().toString());
                JsonObject answer = StandInServer.ok();
                answer.add("user", user);
                return answer;
            }
        }
        return StandInServer.refusal("3", message("unknownLine", r.param("line") == null ? "" : r.param("line")));
    }

    private Manager manager(Request r) {
        for (Manager manager : state.managers) {
            if (manager.msisdn.equals(r.param("msisdn"))) {
                return manager;
            }
        }
        return null;
    }

    private static UserCode userCode(Manager manager, String code) {
        for (UserCode userCode : manager.userCodes) {
            if (userCode.code.equals(code)) {
                return userCode;
            }
        }
        return null;
    }

    private String message(String key, Object... args) {
        return String.format(state.messages.get(key), args);
    }
}
