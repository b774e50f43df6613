package standin.server;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.UUID;

/**
 * GET /mobile/init: the app's start request (appVersion, os, osVersion, deviceId, lang). Issues one app
 * token per device and remembers it, and tells whether the version must or may be updated.
 */
final class MobileInit {

    static final String PATH = "/mobile/init";

    private MobileInit() {
    }

    static JsonObject handle(StandInServer server, Request request) {
        Data.Init init = server.data().init;
        String lang = request.param("lang");
        for (String required : new String[]{"deviceId", "appVersion"}) {
            if (request.param(required) == null) {
                return StandInServer.refusal(init.missingParameter.returnCode,
                        String.format(Data.text(init.missingParameter.message, lang), required));
            }
        }
        if (init.maintenance.active) {
            return StandInServer.refusal(init.maintenance.returnCode, Data.text(init.maintenance.message, lang));
        }
        String version = request.param("appVersion");
        JsonObject answer = StandInServer.ok();
        answer.addProperty("appToken", server.appTokens().computeIfAbsent(request.param("deviceId"),
                deviceId -> UUID.randomUUID().toString()));
        answer.addProperty("force_update", compareVersions(version, init.latestVersion) < 0);
        answer.addProperty("force_update_optional", compareVersions(version, init.minimumVersion) >= 0);
        answer.addProperty("URL", init.storeUrl);
        answer.addProperty("force_update_message", String.format(Data.text(init.forceUpdateMessage, lang),
                init.latestVersion));
        answer.addProperty("applyUrl", init.applyUrl);
        answer.addProperty("applyTivibuUrl", init.applyTivibuUrl);
        for (Map.Entry<String, Boolean> story : init.stories.entrySet()) {
            answer.addProperty(story.getKey(), story.getValue());
        }
        if (init.features != null) {
            init.features.forEach(answer::addProperty);
        }
        return answer;
    }

    /** Dotted versions compared part by part as numbers (the leading digits of each part; missing parts are 0). */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(number(x, i), number(y, i));
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    private static int number(String[] parts, int i) {
        String digits = i < parts.length ? parts[i].replaceFirst("^(\\d*).*$", "$1") : "";
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}
