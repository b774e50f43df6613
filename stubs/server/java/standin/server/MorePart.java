package standin.server;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The mobile line's More tab services (MORE): the e-SIM activation code and the line reset. State
 * from more.json: the lines with what they may use. Activation codes are made at random.
 */
public final class MorePart implements StandInServer.Part {

    static final class State {
        List<Line> lines;
        int eSimCodeTimeoutSeconds;
        Map<String, String> messages;
    }

    static final class Line {
        String msisdn;
        boolean eSim;
        boolean resetInProgress;
    }

    private final SecureRandom random = new SecureRandom();
    private State state;
    private final Map<String, String> eSimCodes = new HashMap<>();

    MorePart(StandInServer server) {
        reset();
        server.route("/mobile/esim/otp", (s, r) -> eSimCode(r));
        server.route("/mobile/line/reset", (s, r) -> lineReset(r));
    }

    @Override
    public synchronized void reset() {
        state = StandInServer.load("more.json", State.class);
        eSimCodes.clear();
    }

    // ---- test API ----

    /** The e-SIM activation code last given to the line, or null. */
    public synchronized String eSimCode(String msisdn) {
        return eSimCodes.get(msisdn);
    }

    /** Whether a reset of the line is under way. */
    public synchronized boolean resetInProgress(String msisdn) {
        Line line = line(msisdn);
        return line != null && line.resetInProgress;
    }

    // ---- e-SIM ----

    private synchronized JsonObject eSimCode(Request r) {
        Line line = line(r.param("msisdn"));
        if (line == null) {
            return StandInServer.refusal("401", message("unknownLine"));
        }
        if (!line.eSim) {
            return StandInServer.refusal("1", message("noESim"));
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        eSimCodes.put(line.msisdn, code);
        JsonObject answer = StandInServer.ok();
        answer.addProperty("otp", code);
        answer.addProperty("timeout", state.eSimCodeTimeoutSeconds);
        return answer;
    }

    // ---- line reset ----

    private synchronized JsonObject lineReset(Request r) {
        Line line = line(r.param("msisdn"));
        if (line == null) {
            return StandInServer.refusal("401", message("unknownLine"));
        }
        if (line.resetInProgress) {
            return StandInServer.refusal("2", message("resetInProgress"));
        }
        line.resetInProgress = true;
        JsonObject answer = StandInServer.ok();
        answer.addProperty("message", message("resetStarted"));
        return answer;
    }

    // ---- common ----

    private Line line(String msisdn) {
        if (msisdn == null) {
            return null;
        }
        for (Line line : state.lines) {
            if (line.msisdn.equals(msisdn)) {
                return line;
            }
        }
        return null;
    }

    private String message(String key, Object... args) {
        return String.format(state.messages.get(key), args);
    }
}
