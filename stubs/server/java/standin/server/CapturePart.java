package standin.server;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The mobile line application's opening and identity step, as far as the capture library's job
 * needs them: POST /mobile/lead/start issues the application's token (header "token" afterwards),
 * GET /mobile/lead/identity says how the identity card is to be read. State: capture.json.
 */
final class CapturePart implements StandInServer.Part {

    static final String START = "/mobile/lead/start";
    static final String IDENTITY = "/mobile/lead/identity";

    static final class State {
        String faceCaptureType;
        Refusal unknownToken;
    }

    static final class Refusal {
        String returnCode;
        String message;
    }

    private State state;
    /** token -> whether the applicant is a guest */
    private final Map<String, Boolean> applications = new HashMap<>();

    CapturePart(StandInServer server) {
        reset();
        server.route(START, (s, request) -> start(request));
        server.route(IDENTITY, (s, request) -> identity(request));
    }

    @Override
    public synchronized void reset() {
        state = StandInServer.load("capture.json", State.class);
        applications.clear();
    }

    /** How the identity card is to be read from now on (OCR or NFC). */
    public synchronized void setFaceCaptureType(String type) {
        state.faceCaptureType = type;
    }

    private synchronized JsonObject start(Request request) {
        String token = UUID.randomUUID().toString();
        applications.put(token, Boolean.parseBoolean(request.param("guest")));
        JsonObject answer = StandInServer.ok();
        answer.addProperty("token", token);
        return answer;
    }

    private synchronized JsonObject identity(Request request) {
        if (!applications.containsKey(request.header("token"))) {
            return StandInServer.refusal(state.unknownToken.returnCode, state.unknownToken.message);
        }
        JsonObject answer = StandInServer.ok();
        answer.addProperty("faceCaptureType", state.faceCaptureType);
        return answer;
    }
}
