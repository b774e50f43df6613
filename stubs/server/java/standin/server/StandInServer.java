package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The stand-in for the app's backend: one HTTP server on 127.0.0.1 with in-memory state loaded from
 * data.json. Each URL group of the app has its path prefix (/mobile, /broadband, /landline, /oim); each
 * endpoint is one route (a path, any method; "{name}" in it matches one path segment) answering JSON (or
 * text, or bytes) computed from the request and the state. A part of the backend is a {@link Part}: it
 * adds its routes in its constructor, keeps its own state (from its own json file, see {@link #load}) and
 * goes back to it on {@link #reset()}.
 * Requests are handled one at a time. Tests change the state and read what arrived through the public
 * methods below.
 */
public final class StandInServer {

    /** One endpoint: the answer for a request: a JsonElement (JSON), a String (text) or a byte[] (an image). */
    interface Route {
        Object handle(StandInServer server, Request request);
    }

    /** A part of the backend, with its own routes and state. */
    interface Part {
        /** Back to the state of its data file. */
        void reset();
    }

    /** The app's base URL settings (SharedPreferences base_url_shared_preference) and their path prefixes. */
    public static final Map<String, String> URL_GROUPS = Map.of(
            "mobile_url", "/mobile",
            "broad_band_url", "/broadband",
            "land_line_url", "/landline",
            "oim_url", "/oim");

    private final HttpServer http;
    private final Path dataFile;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<Pattern, Route> patternRoutes = new LinkedHashMap<>();
    private final List<Part> parts = new ArrayList<>();
    private final List<Request> received = new ArrayList<>();
    private final Map<String, String> appTokens = new HashMap<>();
    private Data data;
    private volatile long latencyMillis;
    private final AtomicInteger answering = new AtomicInteger();

    private StandInServer(int port, Path dataFile) throws IOException {
        this.dataFile = dataFile;
        this.data = Data.load(dataFile);
        route(MobileInit.PATH, MobileInit::handle);
        route(ScreenInfos.PATH, ScreenInfos::handle);
        add(new MobileLoginPart(this));
        add(new LoginWaysPart(this));
        add(new HomePhoneBasePart(this));
        add(new HomePhoneFeaturesPart(this));
        add(new HomeInternetBasePart(this));
        add(new HomeInternetBillsPart(this));
        add(new HomeInternetSubscriptionPart(this));
        add(new NetPart(this));
        add(new MorePart(this));
        add(new PayPart(this));
        add(new TariffPart(this));
        add(new CampaignsPart(this));
        add(new Campaign2Part(this));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", exchange -> {
            answering.incrementAndGet();
            try {
                exchange(exchange);
            } finally {
                answering.decrementAndGet();
            }
        });
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        }));
    }

    /** Starts a server on 127.0.0.1 (port 0: a free one) with the state from dataFile, or from the class path's data.json when null. */
    public static StandInServer start(int port, Path dataFile) throws IOException {
        StandInServer server = new StandInServer(port, dataFile);
        server.http.start();
        return server;
    }

    public static StandInServer start() throws IOException {
        return start(0, null);
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Base URL per app setting key (mobile_url, broad_band_url, land_line_url, oim_url). */
    public Map<String, String> baseUrls() {
        Map<String, String> urls = new LinkedHashMap<>();
        for (String key : new String[]{"mobile_url", "broad_band_url", "land_line_url", "oim_url"}) {
            urls.put(key, "http://127.0.0.1:" + port() + URL_GROUPS.get(key));
        }
        return urls;
    }

    // ---- test API: state ----

    /** Maintenance on or off; while on, init answers the maintenance returnCode and message. */
    public synchronized void setMaintenance(boolean active) {
        data.init.maintenance.active = active;
    }

    /** Maintenance on, with this returnCode and message (for every language). */
    public synchronized void setMaintenance(String returnCode, String message) {
        data.init.maintenance.active = true;
        data.init.maintenance.returnCode = returnCode;
        data.init.maintenance.message = Map.of("tr", message);
    }

    /** Versions older than this get force_update. */
    public synchronized void setLatestVersion(String version) {
        data.init.latestVersion = version;
    }

    /** Versions older than this get force_update_optional false (the update cannot be skipped). */
    public synchronized void setMinimumVersion(String version) {
        data.init.minimumVersion = version;
    }

    /** Sets the value of a screen's info (adds the screen when new); a null value removes it. */
    public synchronized void setScreenInfo(String screenName, String value) {
        data.screenInfos.removeIf(info -> info.screenName.equals(screenName));
        if (value != null) {
            data.screenInfos.add(new Data.ScreenInfo(screenName, value));
        }
    }

    /** Answers only after this many milliseconds, like a slow network (0: at once). */
    public void setLatency(long millis) {
        latencyMillis = millis;
    }

    /** The app token issued to a device, or null. */
    public synchronized String appToken(String deviceId) {
        return appTokens.get(deviceId);
    }

    /** Back to the data files' state: tokens and received requests forgotten. */
    public synchronized void reset() {
        data = Data.load(dataFile);
        parts.forEach(Part::reset);
        appTokens.clear();
        received.clear();
        latencyMillis = 0;
    }

    // ---- test API: what arrived ----

    /** All requests received, oldest first. */
    public synchronized List<Request> requests() {
        return new ArrayList<>(received);
    }

    /** How many requests are being answered now. */
    public int answering() {
        return answering.get();
    }

    /** The last request received, or null. */
    public synchronized Request lastRequest() {
        return received.isEmpty() ? null : received.get(received.size() - 1);
    }

    /** The last request received on this path (prefix included, e.g. "/mobile/init"), or null. */
    public synchronized Request lastRequest(String path) {
        for (int i = received.size() - 1; i >= 0; i--) {
            if (received.get(i).path.equals(path)) {
                return received.get(i);
            }
        }
        return null;
    }

    // ---- for the routes ----

    /** Adds an endpoint; "{name}" in the path matches one segment, read with {@link Request#pathParam}. */
    void route(String path, Route route) {
        if (path.contains("{")) {
            patternRoutes.put(Pattern.compile(path.replaceAll("\\{([A-Za-z0-9_]+)}", "(?<$1>[^/]+)")), route);
        } else {
            routes.put(path, route);
        }
    }

    /** A part's routes and state join the server. */
    <P extends Part> P add(P part) {
        parts.add(part);
        return part;
    }

    /** The part of this type (tests reach a part's state through it). */
    public <P> P part(Class<P> type) {
        for (Part part : parts) {
            if (type.isInstance(part)) {
                return type.cast(part);
            }
        }
        throw new IllegalArgumentException("no part " + type.getName());
    }

    /** A part's state from its json file (stubs/server/name, copied to the class path), as type. */
    static <T> T load(String name, Class<T> type) {
        return Data.load(name, type);
    }

    Data data() {
        return data;
    }

    Map<String, String> appTokens() {
        return appTokens;
    }

    /** An answer with returnCode "0". */
    static JsonObject ok() {
        JsonObject answer = new JsonObject();
        answer.addProperty("returnCode", "0");
        answer.addProperty("message", "");
        return answer;
    }

    /** {"returnCode": code, "message": message} */
    static JsonObject refusal(String returnCode, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("returnCode", returnCode);
        answer.addProperty("message", message);
        return answer;
    }

    /** The route of the request's path (its path parameters set), or null. */
    private Route routeFor(Request request) {
        Route route = routes.get(request.path);
        if (route == null) {
            for (Map.Entry<Pattern, Route> e : patternRoutes.entrySet()) {
                Matcher m = e.getKey().matcher(request.path);
                if (m.matches()) {
                    route = e.getValue();
                    request.setPathParams(e.getKey(), m);
                    break;
                }
            }
        }
        return route;
    }

    /** Another route's answer to a GET of path and query (a part answering from another part's data). */
    Object answer(String path, String query) {
        Request request = new Request("GET", path, query, null, "");
        Route route = routeFor(request);
        return route == null ? refusal("404", "no such endpoint: " + path) : route.handle(this, request);
    }

    // ---- HTTP ----

    private void exchange(HttpExchange exchange) throws IOException {
        int status = 200;
        Object answer;
        try {
            String path = exchange.getRequestURI().getPath().replaceAll("/{2,}", "/").replaceFirst("(.)/$", "$1");
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Request request = new Request(exchange.getRequestMethod(), path, exchange.getRequestURI().getRawQuery(),
                    exchange.getRequestHeaders().getFirst("Content-Type"), body);
            exchange.getRequestHeaders().forEach((name, values) -> request.headers.put(name.toLowerCase(), values.get(0)));
            request.headers.put("x-remote-host", exchange.getRemoteAddress().getAddress().getHostAddress());
            request.headers.put("x-remote-port", String.valueOf(exchange.getRemoteAddress().getPort()));
            synchronized (this) {
                received.add(request);
                Route route = routeFor(request);
                if (route == null) {
                    System.err.println("stand-in server: no route for " + request);
                    status = 404;
                    answer = refusal("404", "no such endpoint: " + path);
                } else {
                    answer = route.handle(this, request);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            answer = refusal("500", e.toString());
        }
        if (latencyMillis > 0) {
            try {
                Thread.sleep(latencyMillis);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        byte[] bytes;
        if (answer instanceof byte[]) {
            bytes = (byte[]) answer;
            exchange.getResponseHeaders().set("Content-Type", "image/png");
        } else {
            bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", answer instanceof String
                    ? "text/plain; charset=utf-8" : "application/json; charset=utf-8");
        }
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Runs the server until stopped: arguments [port [data.json]]; prints the base URLs. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        StandInServer server = start(port, args.length > 1 ? Path.of(args[1]) : null);
        server.baseUrls().forEach((key, url) -> System.out.println(key + " = " + url));
        System.out.println("stand-in server running on 127.0.0.1:" + server.port() + " (Ctrl-C stops it)");
    }
}
