package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The mobile line's robotic campaigns: the campaigns a line is offered with the pages of
 * their flow, the address levels and the infrastructure at an address, and the order that takes a
 * campaign. State from campaign2.json; routes under BASE/mobile/subscribers/{msisdn}/, refused for a
 * line the state does not hold.
 */
public final class Campaign2Part implements StandInServer.Part {

    static final class State {
        List<String> lines;
        List<JsonObject> campaigns;
        /** Each level's entries by "level:parent code" (the cities under "cities:"). */
        Map<String, JsonArray> addresses;
        /** The speed at each address code that has infrastructure. */
        Map<String, String> infrastructure;
        Map<String, String> messages;
    }

    /** A campaign a line took, with the address of its order. */
    public static final class Order {
        public final String msisdn;
        public final String campaignId;
        public final String address;

        Order(String msisdn, String campaignId, String address) {
            this.msisdn = msisdn;
            this.campaignId = campaignId;
            this.address = address;
        }
    }

    private State state;
    private final List<Order> orders = new ArrayList<>();

    Campaign2Part(StandInServer server) {
        reset();
        server.route("/mobile/subscribers/{msisdn}/robotic-campaigns", (s, r) -> campaigns(r));
        server.route("/mobile/subscribers/{msisdn}/robotic-campaigns/{id}/order", (s, r) -> order(r));
        server.route("/mobile/subscribers/{msisdn}/addresses/{level}", (s, r) -> addresses(r));
        server.route("/mobile/subscribers/{msisdn}/infrastructure", (s, r) -> infrastructure(r));
    }

    @Override
    public synchronized void reset() {
        state = StandInServer.load("campaign2.json", State.class);
        orders.clear();
    }

    /** The campaigns the line took. */
    public synchronized List<Order> orders(String msisdn) {
        List<Order> taken = new ArrayList<>();
        for (Order order : orders) {
            if (order.msisdn.equals(msisdn)) {
                taken.add(order);
            }
        }
        return taken;
    }

    /** The campaigns the line has not taken, as campaignList. */
    private synchronized JsonObject campaigns(Request r) {
        if (!state.lines.contains(r.pathParam("msisdn"))) {
            return StandInServer.refusal("401", message("unknownLine"));
        }
        JsonArray list = new JsonArray();
        for (JsonObject campaign : state.campaigns) {
            if (taken(r.pathParam("msisdn"), campaign.get("id").getAsString()) == null) {
                list.add(campaign);
            }
        }
        JsonObject answer = StandInServer.ok();
        answer.add("campaignList", list);
        return answer;
    }

    private synchronized JsonObject addresses(Request r) {
        JsonObject answer = new JsonObject();
        JsonArray entries = state.addresses.get(r.pathParam("level") + ":" + (r.param("parent") == null ? "" : r.param("parent")));
        boolean known = state.lines.contains(r.pathParam("msisdn")) && entries != null;
        answer.addProperty("success", known);
        answer.addProperty("code", known ? "0" : "404");
        answer.addProperty("description", known ? "" : message("unknownAddress"));
        answer.add("returnData", known ? entries : new JsonArray());
        return answer;
    }

    /** infraResult "1" with the speed where the address has infrastructure, "0" where it has none. */
    private synchronized JsonObject infrastructure(Request r) {
        String speed = r.param("address") == null ? null : state.infrastructure.get(r.param("address"));
        JsonObject answer = new JsonObject();
        answer.addProperty("infraResult", speed != null ? "1" : "0");
        answer.addProperty("resultHeader", message(speed != null ? "infrastructureHeader" : "noInfrastructureHeader"));
        answer.addProperty("resultText", speed != null ? message("infrastructureText", speed) : message("noInfrastructureText"));
        answer.addProperty("resultInfo", speed != null ? speed : "");
        return answer;
    }

    /** Takes the campaign for the line: an address with infrastructure and a security word of two letters or more. */
    private synchronized JsonObject order(Request r) {
        String msisdn = r.pathParam("msisdn");
        String id = r.pathParam("id");
        JsonObject campaign = campaign(id);
        if (!state.lines.contains(msisdn) || campaign == null) {
            return StandInServer.refusal("404", message("unknownCampaign"));
        }
        if (taken(msisdn, id) != null) {
            return StandInServer.refusal("10", message("alreadyTaken"));
        }
        if (r.param("address") == null || !state.infrastructure.containsKey(r.param("address"))) {
            return StandInServer.refusal("11", message("noInfrastructureText"));
        }
        if (r.param("securityWord") == null || r.param("securityWord").length() < 2) {
            return StandInServer.refusal("12", message("securityWordMissing"));
        }
        orders.add(new Order(msisdn, id, r.param("address")));
        JsonObject answer = StandInServer.ok();
        answer.addProperty("message", message("taken", campaign.get("item").getAsString()));
        return answer;
    }

    private JsonObject campaign(String id) {
        for (JsonObject campaign : state.campaigns) {
            if (campaign.get("id").getAsString().equals(id)) {
                return campaign;
            }
        }
        return null;
    }

    private Order taken(String msisdn, String id) {
        for (Order order : orders) {
            if (order.msisdn.equals(msisdn) && order.campaignId.equals(id)) {
                return order;
            }
        }
        return null;
    }

    private String message(String key, Object... args) {
        return String.format(state.messages.getOrDefault(key, key), args);
    }
}
