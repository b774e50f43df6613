package standin.server;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

/**
 * The mobile line's campaigns, settings and permissions (CAMP). State per line from camp.json; the
 * line routes are BASE/mobile/subscribers/{msisdn}/..., refused for a line the state does not hold.
 */
public final class CampPart implements StandInServer.Part {

    static final class State {
        List<Line> lines;
        Map<String, String> messages;
    }

    static final class Line {
        String msisdn;
        boolean prepaid;
        boolean ovitPermission;
    }

    private static final String PREFIX = "/mobile/subscribers/{msisdn}";

    private State state;

    CampPart(StandInServer server) {
        reset();
        server.route(PREFIX + "/ovit-permission", (s, r) -> ovitPermission(r));
    }

    @Override
    public synchronized void reset() {
        state = StandInServer.load("camp.json", State.class);
    }

    // ---- test API ----

    /** Whether the line has given its sharing permission. */
    public synchronized boolean ovitPermission(String msisdn) {
        return line(msisdn).ovitPermission;
    }

    // ---- routes ----

    private synchronized JsonObject ovitPermission(Request r) {
        Line line = line(r);
        if (line == null) {
            return unknownLine();
        }
        if (line.ovitPermission) {
            return StandInServer.refusal("1", message("ovitAlreadyGiven"));
        }
        line.ovitPermission = true;
        JsonObject answer = StandInServer.ok();
        answer.addProperty("message", message("ovitGiven"));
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

    private String message(String key, Object... args) {
        return String.format(state.messages.getOrDefault(key, key), args);
    }
}
