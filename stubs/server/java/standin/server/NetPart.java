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
        /** NO_SUBSCRIPTION, MONTHLY_SUBSCRIPTION, SIX_MONTHLY_SUBSCRIPTION or FREE_SUBSCRIPTION */
        String callerIdPlus;
        String callerIdPlusFreeUntil;
    }

    private static final String PREFIX = "/mobile/subscribers/{msisdn}";

    private State state;

    NetPart(StandInServer server) {
        reset();
        server.route(PREFIX + "/network-services", (s, r) -> services(r));
        server.route(PREFIX + "/caller-id", (s, r) -> callerId(r));
        server.route(PREFIX + "/caller-id-plus", (s, r) -> callerIdPlus(r));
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

    /** The line's caller id plus subscription. */
    public synchronized String callerIdPlus(String msisdn) {
        return line(msisdn).callerIdPlus;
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

    private synchronized JsonObject callerIdPlus(Request r) {
        Line line = line(r);
        if (line == null) {
            return unknownLine();
        }
        if ("POST".equals(r.method)) {
            String type = r.param("subscriptionType");
            if (!"MONTHLY_SUBSCRIPTION".equals(type) && !"SIX_MONTHLY_SUBSCRIPTION".equals(type)) {
                return StandInServer.refusal("400", message("missingParameter", "subscriptionType"));
            }
            if ("ACTIVATE".equals(r.param("operation"))) {
                if (!"NO_SUBSCRIPTION".equals(line.callerIdPlus)) {
                    return StandInServer.refusal("2", message("callerIdPlusHasOther"));
                }
                line.callerIdPlus = type;
                return callerIdPlusStatus(line, message("callerIdPlusStarted"));
            }
            if ("DEACTIVATE".equals(r.param("operation"))) {
                if (!type.equals(line.callerIdPlus)) {
                    return StandInServer.refusal("3", message("callerIdPlusNotSubscribed"));
                }
                line.callerIdPlus = "NO_SUBSCRIPTION";
                return callerIdPlusStatus(line, message("callerIdPlusEnded"));
            }
            return StandInServer.refusal("400", message("missingParameter", "operation"));
        }
        String text = "FREE_SUBSCRIPTION".equals(line.callerIdPlus) ? message("callerIdPlusFree", line.callerIdPlusFreeUntil)
                : message("NO_SUBSCRIPTION".equals(line.callerIdPlus) ? "callerIdPlusNone" : "callerIdPlusActive");
        return callerIdPlusStatus(line, text);
    }

    private static JsonObject callerIdPlusStatus(Line line, String message) {
        JsonObject answer = StandInServer.ok();
        answer.addProperty("status", line.callerIdPlus);
        answer.addProperty("message", message);
        return answer;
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
