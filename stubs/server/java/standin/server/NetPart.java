package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The mobile line's network services (NET): the list of services a line can use, caller id,
 * caller id plus, number change, gift data, credit share, the in-network number search, the phone
 * book and its backup, call blocking and call forwarding. State per line from net.json; every
 * route is BASE/mobile/subscribers/{msisdn}/..., refused for a line the state does not hold.
 */
public final class NetPart implements StandInServer.Part {

    static final class State {
        List<Service> services;
        List<Line> lines;
        Map<String, String> messages;
    }

    static final class Service {
        String id;
        String title;
    }

    static final class Line {
        String msisdn;
        boolean prepaid;
        boolean corporate;
        boolean callerId;
    }

    private static final String PREFIX = "/mobile/subscribers/{msisdn}";

    private State state;

    NetPart(StandInServer server) {
        reset();
        server.route(PREFIX + "/network-services", (s, r) -> services(r));
        server.route(PREFIX + "/caller-id", (s, r) -> callerId(r));
    }

    @Override
    public synchronized void reset() {
        state = StandInServer.load("net.json", State.class);
    }

    // ---- test API ----

    /** Whether the line's caller id is on. */
    public synchronized boolean callerId(String msisdn) {
        return line(msisdn).callerId;
    }

    // ---- routes ----

    private synchronized JsonObject services(Request r) {
        Line line = line(r);
        if (line == null) {
            return unknownLine();
        }
        JsonArray list = new JsonArray();
        for (Service service : state.services) {
            // number change is not offered to corporate lines, credit share only to prepaid ones
            if (("CHANGE_MSISDN".equals(service.id) && line.corporate) || ("CREDIT_SHARE".equals(service.id) && !line.prepaid)) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("id", service.id);
            item.addProperty("title", service.title);
            list.add(item);
        }
        JsonObject answer = StandInServer.ok();
        answer.add("services", list);
        return answer;
    }

    private synchronized JsonObject callerId(Request r) {
        Line line = line(r);
        if (line == null) {
            return unknownLine();
        }
        if ("GET".equals(r.method)) {
            JsonObject answer = StandInServer.ok();
            answer.addProperty("whoCalled_activated", line.callerId ? "Y" : "N");
            return answer;
        }
        String activated = r.param("activated");
        if (!"Y".equals(activated) && !"N".equals(activated)) {
            return errorCode("1", message("missingParameter", "activated"));
        }
        boolean on = "Y".equals(activated);
        if (on == line.callerId) {
            return errorCode("1", message("callerIdSame"));
        }
        line.callerId = on;
        return errorCode("0", message(on ? "callerIdOn" : "callerIdOff"));
    }

    // ---- helpers ----

    /** The line of the request's path, when the msisdn header names the same line. */
    private Line line(Request r) {
        String msisdn = r.pathParam("msisdn");
        if (r.header("msisdn") != null && !r.header("msisdn").equals(msisdn)) {
            return null;
        }
        for (Line line : state.lines) {
            if (line.msisdn.equals(msisdn)) {
                return line;
            }
        }
        return null;
    }

    private Line line(String msisdn) {
        for (Line line : state.lines) {
            if (line.msisdn.equals(msisdn)) {
                return line;
            }
        }
        throw new IllegalArgumentException("no line " + msisdn);
    }

    private JsonObject unknownLine() {
        return StandInServer.refusal("401", message("unknownLine"));
    }

    /** The answer form of the older services: errorCode next to the returnCode. */
    private static JsonObject errorCode(String code, String message) {
        JsonObject answer = StandInServer.refusal(code, message);
        answer.addProperty("errorCode", code);
        return answer;
    }

    private String message(String key, Object... args) {
        return String.format(state.messages.getOrDefault(key, key), args);
    }
}
