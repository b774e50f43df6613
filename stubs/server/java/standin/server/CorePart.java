package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * The mobile line's login ways and help (CORE): a corporate firm manager's user codes, their lines
 * (paged, searchable) and switching to one of them. State from core.json; a wrong user code, line
 * or manager is refused with a message, and changed labels show in later answers.
 */
public final class CorePart implements StandInServer.Part {

    static final class State {
        int pageSize;
        List<Manager> managers;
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

    private State state;

    CorePart(StandInServer server) {
        reset();
        server.route("/mobile/corporate/userCodes", (s, r) -> userCodes(r));
        server.route("/mobile/corporate/userCodes/labels", (s, r) -> saveLabels(r));
        server.route("/mobile/corporate/lines", (s, r) -> lines(r));
        server.route("/mobile/corporate/lines/select", (s, r) -> selectLine(r));
    }

    @Override
    public synchronized void reset() {
        state = StandInServer.load("core.json", State.class);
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
