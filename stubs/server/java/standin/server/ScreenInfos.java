package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * /landline/rest/getScreenInfos: the info texts per screen ({"success": true, "screenInfos": [...]}).
 */
final class ScreenInfos {

    static final String PATH = "/landline/rest/getScreenInfos";

    private ScreenInfos() {
    }

    static JsonObject handle(StandInServer server, Request request) {
        JsonArray infos = new JsonArray();
        for (Data.ScreenInfo info : server.data().screenInfos) {
            JsonObject item = new JsonObject();
            item.addProperty("screenName", info.screenName);
            item.addProperty("value", info.value);
            infos.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.add("screenInfos", infos);
        return answer;
    }
}
