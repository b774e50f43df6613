package standin.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The mobile line's campaigns, settings and permissions (CAMP). State per line from camp.json; the
 * line routes are BASE/mobile/subscribers/{msisdn}/..., refused for a line the state does not hold.
 */
public final class CampPart implements StandInServer.Part {

    static final class State {
        List<Line> lines;
        List<Device> devices;
        Map<String, String> messages;
    }

    /** A device of the device campaigns; image paths are served by this part. */
    static final class Device {
        int id;
        String deviceId;
        String name;
        String description;
        String price;
        String imagePath;
        String screen;
        String camera;
        String processor;
        String ramStorage;
        String os;
        String dimension;
        String battery;
        String other;
        String detailUrl;
        List<String> images;
    }

    /** A device order (call-back request) that arrived. */
    public static final class Order {
        public final String deviceId;
        public final String name;
        public final String phone;

        Order(String deviceId, String name, String phone) {
            this.deviceId = deviceId;
            this.name = name;
            this.phone = phone;
        }
    }

    static final class Line {
        String msisdn;
        boolean prepaid;
        boolean ovitPermission;
    }

    private static final String PREFIX = "/mobile/subscribers/{msisdn}";

    private State state;
    private final List<Order> orders = new ArrayList<>();

    CampPart(StandInServer server) {
        reset();
        server.route(PREFIX + "/ovit-permission", (s, r) -> ovitPermission(r));
        server.route("/mobile/device-campaigns", (s, r) -> devices(r));
        server.route("/mobile/device-campaigns/{id}", (s, r) -> device(r));
        server.route("/mobile/device-campaigns/{id}/orders", (s, r) -> order(r));
        server.route("/mobile/device-campaigns/images/{name}", (s, r) -> OhmaPart.png(320, 240, 0x607D8B));
    }

    @Override
    public synchronized void reset() {
        state = StandInServer.load("camp.json", State.class);
        orders.clear();
    }

    // ---- test API ----

    /** Whether the line has given its sharing permission. */
    public synchronized boolean ovitPermission(String msisdn) {
        return line(msisdn).ovitPermission;
    }

    /** The device orders that arrived, oldest first. */
    public synchronized List<Order> orders() {
        return new ArrayList<>(orders);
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

    private synchronized JsonObject devices(Request r) {
        JsonArray list = new JsonArray();
        for (Device device : state.devices) {
            JsonObject item = new JsonObject();
            item.addProperty("id", device.id);
            item.addProperty("deviceId", device.deviceId);
            item.addProperty("name", device.name);
            item.addProperty("price", device.price);
            item.addProperty("imageUrl", imageUrl(r, device.imagePath));
            list.add(item);
        }
        JsonObject answer = StandInServer.ok();
        answer.add("deviceList", list);
        return answer;
    }

    private synchronized JsonObject device(Request r) {
        Device device = device(r.pathParam("id"));
        if (device == null) {
            return StandInServer.refusal("404", message("unknownDevice"));
        }
        JsonObject detail = new Gson().toJsonTree(device).getAsJsonObject();
        detail.remove("images");
        detail.remove("imagePath");
        JsonArray images = new JsonArray();
        for (String path : device.images) {
            JsonObject image = new JsonObject();
            image.addProperty("url", imageUrl(r, path));
            image.addProperty("width", 320);
            image.addProperty("height", 240);
            images.add(image);
        }
        detail.add("deviceImages", images);
        JsonObject answer = StandInServer.ok();
        answer.add("deviceDetail", detail);
        return answer;
    }

    private synchronized JsonObject order(Request r) {
        Device device = null;
        for (Device d : state.devices) {
            if (d.deviceId.equals(r.pathParam("id"))) {
                device = d;
            }
        }
        if (device == null) {
            return StandInServer.refusal("404", message("unknownDevice"));
        }
        String name = r.param("name");
        String phone = r.param("phone");
        if (name == null) {
            return StandInServer.refusal("1", message("leadNameMissing"));
        }
        if (phone == null || !phone.matches("5\\d{9}")) {
            return StandInServer.refusal("2", message("leadPhoneWrong"));
        }
        orders.add(new Order(device.deviceId, name, phone));
        JsonObject answer = StandInServer.ok();
        answer.addProperty("message", message("leadSent", device.name));
        return answer;
    }

    // ---- helpers ----

    private Device device(String id) {
        for (Device device : state.devices) {
            if (String.valueOf(device.id).equals(id)) {
                return device;
            }
        }
        return null;
    }

    /** An image path of this part as an address the app can load (the request's own host). */
    private static String imageUrl(Request r, String path) {
        return "http://" + r.header("host") + "/mobile/device-campaigns/images/" + path;
    }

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
