package standin.server;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

/**
 * The mobile line's usage and tariffs (TARIFF): the line owner's identity info. State from
 * tariff.json: the lines with their owner, the texts of the forms and the messages.
 */
public final class TariffPart implements StandInServer.Part {

    static final class State {
        List<Line> lines;
        Map<String, JsonObject> identityMessages;
        Map<String, String> messages;
    }

    static final class Line {
        String msisdn;
        String name;
        String birthDate;
    }

    private State state;

    TariffPart(StandInServer server) {
        reset();
        server.route("/mobile/identity/info", (s, r) -> identityInfo(r));
        server.route("/mobile/identity/update", (s, r) -> identityUpdate(r));
    }

    @Override
    public synchronized void reset() {
        state = StandInServer.load("tariff.json", TariffPart.State.class);
    }

    // ---- test API ----

    /** The name the line is registered to. */
    public synchronized String ownerName(String msisdn) {
        return line(msisdn).name;
    }

    // ---- identity info ----

    private synchronized JsonObject identityInfo(Request r) {
        Line line = lineOrNull(r.param("msisdn"));
        if (line == null) {
            return StandInServer.refusal("1", message("unknownLine", r.param("msisdn")));
        }
        JsonObject answer = StandInServer.ok();
        answer.addProperty("customerName", line.name);
        answer.addProperty("customerBirthDate", line.birthDate);
        answer.add("identityInfoMessages", state.identityMessages.getOrDefault(language(r), state.identityMessages.get("tr")));
        return answer;
    }

    private synchronized JsonObject identityUpdate(Request r) {
        Line line = lineOrNull(r.param("msisdn"));
        if (line == null) {
            return StandInServer.refusal("1", message("unknownLine", r.param("msisdn")));
        }
        String name = r.param("name") == null ? "" : r.param("name").trim();
        if (!name.matches("\\p{L}+( \\p{L}+)+")) {
            return StandInServer.refusal("2", message("invalidName"));
        }
        line.name = name;
        JsonObject answer = StandInServer.ok();
        answer.addProperty("message", message("nameUpdated"));
        return answer;
    }

    // ---- helpers ----

    private static String language(Request r) {
        String lang = r.param("lang");
        return lang == null || lang.length() < 2 ? "tr" : lang.substring(0, 2).toLowerCase();
    }

    private String message(String key, Object... args) {
        return String.format(state.messages.get(key), args);
    }

    private Line lineOrNull(String msisdn) {
        for (Line line : state.lines) {
            if (line.msisdn.equals(msisdn)) {
                return line;
            }
        }
        return null;
    }

    private Line line(String msisdn) {
        Line line = lineOrNull(msisdn);
        if (line == null) {
            throw new IllegalArgumentException("no line " + msisdn);
        }
        return line;
    }
}
