package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One request the server received: method, path (normalised, prefix included), and its parameters from
 * the query string and from a form or JSON object body (top-level values, as text).
 */
public final class Request {

    public final String method;
    public final String path;
    public final String body;
    public final Map<String, String> params;
    /** Request headers, names in lower case. */
    public final Map<String, String> headers = new LinkedHashMap<>();
    private final Map<String, String> pathParams = new LinkedHashMap<>();

    Request(String method, String path, String query, String contentType, String body) {
        this.method = method;
        this.path = path;
        this.body = body;
        Map<String, String> p = new LinkedHashMap<>();
        parseForm(query, p);
        String trimmed = body.trim();
        if (trimmed.startsWith("{")) {
            JsonObject json = JsonParser.parseString(trimmed).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                JsonElement v = e.getValue();
                p.put(e.getKey(), v.isJsonNull() ? null : v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        } else if (contentType == null || contentType.contains("x-www-form-urlencoded")) {
            parseForm(trimmed, p);
        }
        this.params = Collections.unmodifiableMap(p);
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.put(key, value);
        }
    }

    void setPathParams(Pattern pattern, Matcher matcher) {
        Matcher names = Pattern.compile("\\(\\?<([A-Za-z0-9_]+)>").matcher(pattern.pattern());
        while (names.find()) {
            pathParams.put(names.group(1), matcher.group(names.group(1)));
        }
    }

    /** The path segment matched by "{name}" in the route's path. */
    public String pathParam(String name) {
        return pathParams.get(name);
    }

    /** The header's value, or null. */
    public String header(String name) {
        return headers.get(name.toLowerCase());
    }

    /** The parameter's value, or null when absent or blank. */
    public String param(String name) {
        String v = params.get(name);
        return v == null || v.isBlank() ? null : v;
    }

    @Override
    public String toString() {
        return method + " " + path + " " + params;
    }
}
