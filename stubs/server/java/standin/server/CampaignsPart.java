package standin.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * The mobile line's campaigns, settings and permissions. State per line from campaigns.json; the
 * line routes are BASE/mobile/subscribers/{msisdn}/..., refused for a line the state does not hold.
 */
public final class CampaignsPart implements StandInServer.Part {

    static final class State {
        List<Line> lines;
        List<Device> devices;
        List<Threshold> billLimitThresholds;
        List<Threshold> roamingThresholds;
        Map<String, String> zipCodes;
        Map<String, String> messages;
        Tenure tenure;
        List<PlateCampaign> plateCampaigns;
        List<MassCampaign> massCampaigns;
        /** The campaigns each line has joined, by code. */
        Map<String, List<String>> massJoined;
        List<AdvantageousPackage> advantageousPackages;
        List<OfferedCampaign> offeredCampaigns;
        /** The featured (scratch-card) campaign of each line, by id. */
        Map<String, String> featuredCampaigns;
        /** The campaign rows of the "Bana Özel" list: the lines each is for, its row and its campaign. */
        List<JsonObject> banaOzel;
        /** The paketmatik campaigns of the "Bana Özel" list (campaign flow form): the lines each is for. */
        List<JsonObject> paketmatikCampaigns;
    }

    /** A campaign offered on the campaign pages to the lines named: the answers (action codes) it knows, those that join it. */
    static final class OfferedCampaign {
        String id;
        List<Integer> actions;
        List<Integer> joining;
        List<String> lines;
    }

    /** A package offered at an advantage to the lines named. */
    static final class AdvantageousPackage {
        int packageId;
        String title;
        String content;
        String price;
        List<String> lines;
    }

    /** A mass campaign of a list (mass, prime, selfy, primeBusiness), for every line or the lines named. */
    static final class MassCampaign {
        String code;
        String list;
        String title;
        String description;
        String price;
        String category;
        String amount;
        String unit;
        boolean withCode;
        boolean plate;
        String expiryDate;
        List<String> lines;
    }

    /** A plate campaign: its texts, how many plates a line may register, and each line's plates and uses. */
    static final class PlateCampaign {
        String code;
        String name;
        int maxPlates;
        String expiryDate;
        String addText;
        String removeText;
        Map<String, PlateLine> lines;
    }

    static final class PlateLine {
        List<String> plates = new ArrayList<>();
        int remaining;
        List<Map<String, String>> history = new ArrayList<>();
    }

    /** The tenure campaign's texts; %d: the line's years. */
    static final class Tenure {
        String bannerText;
        String bannerButtonText;
        String detailTitle;
        String detailMainText;
        String detailJoinedText;
        String detailTextTitle;
        String detailText;
        String detailButtonText;
        String detailLiraText;
    }

    /** A limit the user may choose: its id and amount (TL); one is the default. */
    static final class Threshold {
        int id;
        double amount;
        boolean isDefault;
    }

    /** The line's switchable network services (the keys the settings screen sends). */
    static final class Services {
        boolean internationalCall;
        boolean roaming;
        boolean callWaiting;
        boolean clipClir;
        boolean postCallInfo;
        boolean acr;
        boolean specialNumbers;
    }

    /** The line's internet services and what its device and SIM card support. */
    static final class Internet {
        boolean threeG;
        boolean lte;
        boolean fiveG;
        boolean volte;
        boolean voWifi;
        String brand;
        String model;
        boolean device3G;
        boolean deviceLte;
        boolean simLte;
        boolean device5G;
        boolean deviceVolte;
        boolean simVolte;
        boolean deviceVoWifi;
    }

    /** The line's bill delivery. */
    static final class Invoice {
        boolean eBill;
        String emailBill;
        boolean printedBill;
        boolean smsBill;
        boolean operaServiceDisabled;
        boolean victimOfViolence;
        String fullAddress;
        String zipCode;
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
        /** The line's services go through the opera catalogue (its keys, e.g. "LTE_ACT"). */
        boolean operaCustomer;
        boolean handicapped;
        Services services;
        /** Opera catalogue states by key: threeg, lte, fiveg, volte, internationalCall, roaming, voice... */
        Map<String, Boolean> opera;
        Internet internet;
        /** The bill upper limit's threshold id, 0: none. */
        int billLimit;
        boolean roamingNotification;
        /** The roaming traffic stop's threshold id, 0: none. */
        int roamingStop;
        Invoice invoice;
        boolean autoPayment;
        /** The line's years (0: no tenure campaign); whether joining needs a code sent by SMS; joined. */
        int tenureYears;
        boolean tenureConfirm;
        boolean tenureJoined;
    }

    private static final String PREFIX = "/mobile/subscribers/{msisdn}";

    private State state;
    private final List<Order> orders = new ArrayList<>();
    /** Tenure confirmation codes sent, by line; lines whose code was typed right. */
    private final Map<String, String> tenureCodes = new HashMap<>();
    private final Set<String> tenureConfirmed = new HashSet<>();
    private final Random random = new Random();
    /** Campaign codes given by joining, by line: title, code, expiryDate. */
    private final Map<String, List<Map<String, String>>> massCodes = new HashMap<>();
    /** Offered campaigns by line/id: how often shown; the answers sent, oldest first. */
    private final Map<String, Integer> campaignShown = new HashMap<>();
    private final Map<String, List<Integer>> campaignAnswers = new HashMap<>();
    /** Lines shown their featured campaign; lines that took its gift. */
    private final Set<String> featuredShown = new HashSet<>();
    private final Set<String> featuredTaken = new HashSet<>();
    /** Campaigns lines removed from their list, as line/id. */
    private final Set<String> banaOzelRemoved = new HashSet<>();

    CampaignsPart(StandInServer server) {
        reset();
        server.route(PREFIX + "/ovit-permission", (s, r) -> ovitPermission(r));
        server.route("/mobile/device-campaigns", (s, r) -> devices(r));
        server.route("/mobile/device-campaigns/{id}", (s, r) -> device(r));
        server.route("/mobile/device-campaigns/{id}/orders", (s, r) -> order(r));
        server.route("/mobile/device-campaigns/images/{name}", (s, r) -> HomePhoneBasePart.png(320, 240, 0x607D8B));
        // settings
        server.route(PREFIX + "/settings/status", (s, r) -> settingsStatus(r));
        server.route(PREFIX + "/settings/opera-catalog", (s, r) -> operaCatalog(r));
        server.route(PREFIX + "/settings/opera-services", (s, r) -> operaService(r));
        server.route(PREFIX + "/network-status", (s, r) -> networkStatus(r));
        for (String service : new String[]{"international-call", "roaming", "call-waiting", "clip-clir", "acr", "post-call-info"}) {
            server.route(PREFIX + "/" + service, (s, r) -> switchService(r, service));
        }
        server.route("/mobile/special-numbers", (s, r) -> specialNumbers(r));
        // internet services
        server.route(PREFIX + "/internet/device", (s, r) -> deviceInfo(r));
        server.route(PREFIX + "/internet/3g", (s, r) -> threeG(r));
        server.route(PREFIX + "/internet/lte", (s, r) -> lte(r));
        server.route(PREFIX + "/internet/lte/5g", (s, r) -> fiveG(r));
        server.route(PREFIX + "/internet/volte", (s, r) -> volte(r, null));
        server.route(PREFIX + "/internet/volte/activate", (s, r) -> volte(r, true));
        server.route(PREFIX + "/internet/volte/deactivate", (s, r) -> volte(r, false));
        server.route("/mobile/internet/vowifi", (s, r) -> voWifi(r));
        // bill upper limit and roaming usage limit
        server.route(PREFIX + "/invoicelimit/thresholdValues", (s, r) -> thresholds(r, state.billLimitThresholds, false));
        server.route(PREFIX + "/invoicelimit/status", (s, r) -> billLimitStatus(r));
        server.route(PREFIX + "/invoicelimit/activateLimit", (s, r) -> setBillLimit(r, true));
        server.route(PREFIX + "/invoicelimit/deactivateLimit", (s, r) -> setBillLimit(r, false));
        server.route(PREFIX + "/invoicelimit/roamingThresholds", (s, r) -> thresholds(r, state.roamingThresholds, true));
        server.route(PREFIX + "/invoicelimit/roamingRegistrationInfo", (s, r) -> roamingInfo(r));
        server.route(PREFIX + "/invoicelimit/registerRoaming", (s, r) -> registerRoaming(r));
        // bill delivery and automatic payment
        server.route(PREFIX + "/invoice-preferences", (s, r) -> invoicePreferences(r));
        server.route(PREFIX + "/invoice-address", (s, r) -> invoiceAddress(r));
        server.route("/mobile/zip-codes", (s, r) -> zipCode(r));
        server.route(PREFIX + "/auto-payment", (s, r) -> autoPayment(r));
        // mass campaigns
        server.route(PREFIX + "/mass-campaigns", (s, r) -> massCampaigns(r));
        server.route(PREFIX + "/mass-campaigns/codes", (s, r) -> massCodes(r));
        server.route(PREFIX + "/mass-campaigns/{code}/order", (s, r) -> joinMassCampaign(r));
        server.route(PREFIX + "/advantageous-packages", (s, r) -> advantageousPackages(r));
        server.route(PREFIX + "/campaigns/{id}/shown", (s, r) -> campaignAnswer(r, true));
        server.route(PREFIX + "/featured-campaign/state", (s, r) -> featuredState(r));
        server.route(PREFIX + "/bana-ozel", (s, r) -> banaOzel(r));
        server.route(PREFIX + "/bana-ozel/{id}", (s, r) -> banaOzelRemove(r));
        server.route(PREFIX + "/featured-campaign/{id}/shown", (s, r) -> featuredGift(r, true));
        server.route(PREFIX + "/featured-campaign/{id}/gift", (s, r) -> featuredGift(r, false));
        server.route(PREFIX + "/campaigns/{id}/answer", (s, r) -> campaignAnswer(r, false));
        // plate campaigns
        server.route(PREFIX + "/plate-campaigns/{code}", (s, r) -> plates(r));
        server.route(PREFIX + "/plate-campaigns/{code}/usage", (s, r) -> plateUsage(r));
        server.route(PREFIX + "/plate-campaigns/{code}/plates", (s, r) -> changePlate(r, true));
        server.route(PREFIX + "/plate-campaigns/{code}/plates/remove", (s, r) -> changePlate(r, false));
        // tenure campaign
        server.route("/mobile/campaign/tenure", (s, r) -> tenureBanner(r));
        server.route("/mobile/campaign/tenure/detail", (s, r) -> tenureDetail(r));
        server.route("/mobile/campaign/tenure/activate", (s, r) -> tenureActivate(r));
        server.route("/mobile/campaign/tenure/confirmation", (s, r) -> tenureCode(r));
        server.route("/mobile/campaign/tenure/confirmation/verify", (s, r) -> tenureVerify(r));
    }

    @Override
    public synchronized void reset() {
        state = StandInServer.load("campaigns.json", State.class);
        orders.clear();
        tenureCodes.clear();
        tenureConfirmed.clear();
        massCodes.clear();
        campaignShown.clear();
        campaignAnswers.clear();
        featuredShown.clear();
        featuredTaken.clear();
        banaOzelRemoved.clear();
    }

    // ---- test API ----

    /** Whether the line has given its sharing permission. */
    public synchronized boolean ovitPermission(String msisdn) {
        return line(msisdn).ovitPermission;
    }

    /** Sets one of the line's switchable services (e.g. "acr"), as another device would. */
    public synchronized void setService(String msisdn, String service, boolean on) {
        Services services = line(msisdn).services;
        switch (service) {
            case "acr": services.acr = on; break;
            case "callWaiting": services.callWaiting = on; break;
            default: throw new IllegalArgumentException(service);
        }
    }

    /** The codes the line got by joining campaigns, oldest first. */
    public synchronized List<String> massCodes(String msisdn) {
        List<String> codes = new ArrayList<>();
        massCodes.getOrDefault(msisdn, new ArrayList<>()).forEach(code -> codes.add(code.get("code")));
        return codes;
    }

    /** How often the line was shown the offered campaign. */
    public synchronized int campaignShown(String msisdn, String id) {
        return campaignShown.getOrDefault(msisdn + "/" + id, 0);
    }

    /** The answers (action codes) the line sent to the offered campaign, oldest first. */
    public synchronized List<Integer> campaignAnswers(String msisdn, String id) {
        return new ArrayList<>(campaignAnswers.getOrDefault(msisdn + "/" + id, new ArrayList<>()));
    }

    /** Whether the line was shown its featured campaign; whether it took the gift. */
    public synchronized boolean featuredShown(String msisdn) {
        return featuredShown.contains(msisdn);
    }

    public synchronized boolean featuredTaken(String msisdn) {
        return featuredTaken.contains(msisdn);
    }

    /** The plates the line has registered in the plate campaign. */
    public synchronized List<String> plates(String msisdn, String code) {
        for (PlateCampaign campaign : state.plateCampaigns) {
            if (campaign.code.equals(code) && campaign.lines.containsKey(msisdn)) {
                return new ArrayList<>(campaign.lines.get(msisdn).plates);
            }
        }
        return new ArrayList<>();
    }

    /** The tenure confirmation code last sent to the line by SMS, or null. */
    public synchronized String tenureCode(String msisdn) {
        return tenureCodes.get(msisdn);
    }

    public synchronized boolean tenureJoined(String msisdn) {
        return line(msisdn).tenureJoined;
    }

    /** The device orders that arrived, oldest first. */
    public synchronized List<Order> orders() {
        return new ArrayList<>(orders);
    }

    /** Gives the device one more image, after the ones it has. */
    public synchronized void addDeviceImage(String deviceId, String path) {
        for (Device device : state.devices) {
            if (device.deviceId.equals(deviceId)) {
                device.images.add(path);
            }
        }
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


    // ---- mass campaigns ----

    private synchronized JsonObject massCampaigns(Request r) {
        Line line = line(r);
        if (line == null) {
            return unknownLine();
        }
        List<String> joined = state.massJoined.getOrDefault(line.msisdn, new ArrayList<>());
        JsonObject answer = StandInServer.ok();
        for (String list : new String[]{"mass", "prime", "selfy", "primeBusiness"}) {
            JsonArray campaigns = new JsonArray();
            for (MassCampaign campaign : state.massCampaigns) {
                if (campaign.list.equals(list) && (campaign.lines == null || campaign.lines.contains(line.msisdn))) {
                    JsonObject item = new Gson().toJsonTree(campaign).getAsJsonObject();
                    item.remove("lines");
                    item.remove("list");
                    item.addProperty("joined", joined.contains(campaign.code));
                    item.addProperty("value", joined.contains(campaign.code) ? message("massJoinedState") : "");
                    campaigns.add(item);
                }
            }
            answer.add(list + "Campaigns", campaigns);
        }
        return answer;
    }

    /** The line's advantageous packages as a catalogue; with none, the message says so. */
    private synchronized JsonObject advantageousPackages(Request r) {
        Line line = line(r);
        if (line == null) {
            return unknownLine();
        }
        JsonArray packages = new JsonArray();
        for (AdvantageousPackage offer : state.advantageousPackages) {
            if (offer.lines.contains(line.msisdn)) {
                JsonObject item = new Gson().toJsonTree(offer).getAsJsonObject();
                item.remove("lines");
                packages.add(item);
            }
        }
        JsonObject catalog = new JsonObject();
        catalog.addProperty("title", message("advantageousTitle"));
        catalog.addProperty("viewType", "list");
        catalog.add("packages", packages);
        JsonObject answer = StandInServer.ok();
        answer.addProperty("message", packages.size() == 0 ? message("advantageousNone") : "");
        answer.add("catalog", catalog);
        return answer;
    }

    /** A campaign page shown, or answered: an answer the campaign knows is kept, and it is settled when it joins. */
    private synchronized JsonObject campaignAnswer(Request r, boolean shown) {
        Line line = line(r);
        if (line == null) {
            return unknownLine();
        }
        OfferedCampaign campaign = null;
        for (OfferedCampaign c : state.offeredCampaigns) {
            if (c.id.equals(r.pathParam("id")) && c.lines.contains(line.msisdn)) {
                campaign = c;
            }
        }
        if (campaign == null) {
            return StandInServer.refusal("404", message("campaignUnknown"));
        }
        String key = line.msisdn + "/" + campaign.id;
        if (shown) {
            campaignShown.merge(key, 1, Integer::sum);
            return StandInServer.ok();
        }
        String action = r.param("action");
        if (action == null || !action.matches("\\d+") || !campaign.actions.contains(Integer.parseInt(action))) {
            return StandInServer.refusal("1", message("missingParameter", "action"));
        }
        List<Integer> answers = campaignAnswers.computeIfAbsent(key, k -> new ArrayList<>());
        if (answers.stream().anyMatch(campaign.joining::contains)) {
            return StandInServer.refusal("2", message("massAlready"));
        }
        answers.add(Integer.parseInt(action));
        JsonObject answer = StandInServer.ok();
        answer.addProperty("settled", campaign.joining.contains(Integer.parseInt(action)));
        return answer;
    }

    /** The line's "Bana Özel" list: its mass campaigns, its advantageous packages, then its campaigns not removed; its paketmatik campaigns. */
    private synchronized JsonObject banaOzel(Request r) {
        Line line = line(r);
        if (line == null) {
            return unknownLine();
        }
        JsonArray items = new JsonArray();
        if (state.massCampaigns.stream().anyMatch(c -> c.lines == null || c.lines.contains(line.msisdn))) {
            items.add(row(2, message("banaOzelMass")));
        }
        if (state.advantageousPackages.stream().anyMatch(p -> p.lines.contains(line.msisdn))) {
            items.add(row(3, message("advantageousTitle")));
        }
        for (JsonObject entry : state.banaOzel) {
            JsonObject campaign = entry.getAsJsonObject("campaign");
            String id = campaign.get("id").getAsString();
            if (new Gson().fromJson(entry.get("lines"), List.class).contains(line.msisdn) && !banaOzelRemoved.contains(line.msisdn + "/" + id)) {
                JsonObject item = entry.deepCopy();
                item.remove("lines");
                item.getAsJsonObject("campaign").addProperty("completed", featuredTaken.contains(line.msisdn) && id.equals(state.featuredCampaigns.get(line.msisdn)));
                items.add(item);
            }
        }
        JsonArray paketmatik = new JsonArray();
        for (JsonObject entry : state.paketmatikCampaigns) {
            if (new Gson().fromJson(entry.get("lines"), List.class).contains(line.msisdn)) {
                JsonObject campaign = entry.deepCopy();
                campaign.remove("lines");
                paketmatik.add(campaign);
            }
        }
        JsonObject answer = StandInServer.ok();
        answer.add("items", items);
        answer.add("paketmatikCampaignList", paketmatik);
        return answer;
    }

    private static JsonObject row(int viewType, String title) {
        JsonObject row = new JsonObject();
        row.addProperty("viewType", viewType);
        row.addProperty("title", title);
        return row;
    }

    /** DELETE: the campaign leaves the line's list. */
    private synchronized JsonObject banaOzelRemove(Request r) {
        Line line = line(r);
        if (line == null) {
            return unknownLine();
        }
        String id = r.pathParam("id");
        boolean listed = state.banaOzel.stream().anyMatch(e -> e.getAsJsonObject("campaign").get("id").getAsString().equals(id)
                && new Gson().fromJson(e.get("lines"), List.class).contains(line.msisdn));
        if (!"DELETE".equals(r.method) || !listed || !banaOzelRemoved.add(line.msisdn + "/" + id)) {
            return StandInServer.refusal("404", message("campaignUnknown"));
        }
        return StandInServer.ok();
    }

    /** Whether the line may take its featured campaign's gift: the contact permission comes first. */
    private synchronized JsonObject featuredState(Request r) {
        Line line = line(r);
        if (line == null) {
            return unknownLine();
        }
        JsonObject answer = StandInServer.ok();
        if (!state.featuredCampaigns.containsKey(line.msisdn) || featuredTaken.contains(line.msisdn)) {
            answer.addProperty("state", "message");
            answer.addProperty("message", message("featuredNone"));
        } else {
            answer.addProperty("state", line.ovitPermission ? "success" : "ovit");
        }
        return answer;
    }

    /** The line's featured campaign shown, or its gift taken (with the contact permission given). */
    private synchronized JsonObject featuredGift(Request r, boolean shown) {
        Line line = line(r);
        if (line == null) {
            return unknownLine();
        }
        if (!r.pathParam("id").equals(state.featuredCampaigns.get(line.msisdn))) {
            return StandInServer.refusal("404", message("campaignUnknown"));
        }
        if (shown) {
            featuredShown.add(line.msisdn);
            return StandInServer.ok();
        }
        if (!line.ovitPermission) {
            return StandInServer.refusal("3", message("featuredOvitNeeded"));
        }
        JsonObject answer = StandInServer.ok();
        answer.addProperty("alreadyTaken", !featuredTaken.add(line.msisdn));
        return answer;
    }

    private synchronized JsonObject joinMassCampaign(Request r) {
        Line line = line(r);
        if (line == null) {
            return unknownLine();
        }
        MassCampaign campaign = null;
        for (MassCampaign c : state.massCampaigns) {
            if (c.code.equals(r.pathParam("code")) && (c.lines == null || c.lines.contains(line.msisdn))) {
                campaign = c;
            }
        }
        if (campaign == null) {
            return StandInServer.refusal("404", message("massUnknown"));
        }
        List<String> joined = state.massJoined.computeIfAbsent(line.msisdn, k -> new ArrayList<>());
        if (joined.contains(campaign.code)) {
            return StandInServer.refusal("1", message("massAlready"));
        }
        joined.add(campaign.code);
        JsonObject answer = StandInServer.ok();
        if (campaign.withCode) {
            String code = campaign.code + String.format("%06d", random.nextInt(1_000_000));
            massCodes.computeIfAbsent(line.msisdn, k -> new ArrayList<>())
                    .add(Map.of("title", campaign.title, "code", code, "expiryDate", campaign.expiryDate));
            answer.addProperty("message", message("massJoinedCode", campaign.title, code));
        } else {
            answer.addProperty("message", message("massJoined", campaign.title));
        }
        return answer;
    }

    private synchronized JsonObject massCodes(Request r) {
        Line line = line(r);
        if (line == null) {
            return unknownLine();
        }
        JsonObject answer = StandInServer.ok();
        answer.add("codes", new Gson().toJsonTree(massCodes.getOrDefault(line.msisdn, new ArrayList<>())));
        return answer;
    }

    // ---- plate campaigns ----

    private PlateCampaign plateCampaign(Request r) {
        for (PlateCampaign campaign : state.plateCampaigns) {
            if (campaign.code.equals(r.pathParam("code"))) {
                return campaign;
            }
        }
        return null;
    }

    private synchronized JsonObject plates(Request r) {
        Line line = line(r);
        PlateCampaign campaign = plateCampaign(r);
        if (line == null) {
            return unknownLine();
        }
        if (campaign == null) {
            return StandInServer.refusal("404", message("plateUnknownCampaign"));
        }
        JsonObject answer = StandInServer.ok();
        answer.addProperty("plateName", campaign.name);
        answer.addProperty("addDate", campaign.addText);
        answer.addProperty("owner", campaign.removeText);
        answer.add("plates", new Gson().toJsonTree(campaign.lines.computeIfAbsent(line.msisdn, k -> new PlateLine()).plates));
        return answer;
    }

    private synchronized JsonObject plateUsage(Request r) {
        Line line = line(r);
        PlateCampaign campaign = plateCampaign(r);
        if (line == null) {
            return unknownLine();
        }
        if (campaign == null) {
            return StandInServer.refusal("404", message("plateUnknownCampaign"));
        }
        PlateLine plates = campaign.lines.computeIfAbsent(line.msisdn, k -> new PlateLine());
        JsonObject answer = StandInServer.ok();
        answer.addProperty("remaining", String.valueOf(plates.remaining));
        answer.addProperty("expiryDate", campaign.expiryDate);
        answer.add("history", new Gson().toJsonTree(plates.history));
        return answer;
    }

    private synchronized JsonObject changePlate(Request r, boolean add) {
        Line line = line(r);
        PlateCampaign campaign = plateCampaign(r);
        if (line == null) {
            return unknownLine();
        }
        if (campaign == null) {
            return StandInServer.refusal("404", message("plateUnknownCampaign"));
        }
        String plate = r.param("plate") == null ? "" : r.param("plate").replace(" ", "").toUpperCase(java.util.Locale.ROOT);
        if (!plate.matches("(0[1-9]|[1-7][0-9]|8[01])[A-Z]{1,3}[0-9]{2,4}")) {
            return StandInServer.refusal("1", message("plateWrong"));
        }
        List<String> plates = campaign.lines.computeIfAbsent(line.msisdn, k -> new PlateLine()).plates;
        if (add && plates.contains(plate)) {
            return StandInServer.refusal("2", message("plateExists", plate));
        }
        if (add && plates.size() >= campaign.maxPlates) {
            return StandInServer.refusal("3", message("plateFull", campaign.maxPlates));
        }
        if (!add && !plates.remove(plate)) {
            return StandInServer.refusal("4", message("plateNotFound", plate));
        }
        if (add) {
            plates.add(plate);
        }
        JsonObject answer = StandInServer.ok();
        answer.addProperty("message", message(add ? "plateAdded" : "plateRemoved", plate));
        return answer;
    }

    // ---- tenure campaign (lines named by the msisdn parameter) ----

    private Line tenureLine(Request r) {
        String msisdn = r.param("msisdn");
        for (Line line : state.lines) {
            if (line.msisdn.equals(msisdn)) {
                return line;
            }
        }
        return null;
    }

    private synchronized JsonObject tenureBanner(Request r) {
        Line line = tenureLine(r);
        if (line == null) {
            return unknownLine();
        }
        if (line.tenureYears == 0 || line.tenureJoined) {
            return StandInServer.refusal("1", message("tenureNone"));
        }
        JsonObject answer = StandInServer.ok();
        answer.addProperty("bannerText", String.format(state.tenure.bannerText, line.tenureYears));
        answer.addProperty("bannerButtonText", state.tenure.bannerButtonText);
        return answer;
    }

    private synchronized JsonObject tenureDetail(Request r) {
        Line line = tenureLine(r);
        if (line == null) {
            return unknownLine();
        }
        if (line.tenureYears == 0) {
            return StandInServer.refusal("1", message("tenureNone"));
        }
        Tenure t = state.tenure;
        JsonObject answer = StandInServer.ok();
        answer.addProperty("detailTitle", String.format(t.detailTitle, line.tenureYears));
        answer.addProperty("detailMainText", line.tenureJoined ? t.detailJoinedText : t.detailMainText);
        answer.addProperty("detailTextTitle", t.detailTextTitle);
        answer.addProperty("detailText", t.detailText);
        answer.addProperty("detailButtonText", line.tenureJoined ? "" : t.detailButtonText);
        answer.addProperty("detailLiraText", line.prepaid ? t.detailLiraText : "");
        return answer;
    }

    private synchronized JsonObject tenureActivate(Request r) {
        Line line = tenureLine(r);
        if (line == null) {
            return unknownLine();
        }
        if (line.tenureYears == 0) {
            return StandInServer.refusal("1", message("tenureNone"));
        }
        if (line.tenureJoined) {
            return StandInServer.refusal("3", message("tenureAlready"));
        }
        if (line.tenureConfirm && !"true".equals(r.param("confirmed"))) {
            return StandInServer.refusal("2", message("tenureConfirm"));
        }
        if (line.tenureConfirm && !tenureConfirmed.contains(line.msisdn)) {
            return StandInServer.refusal("4", message("tenureNotConfirmed"));
        }
        line.tenureJoined = true;
        tenureConfirmed.remove(line.msisdn);
        JsonObject answer = StandInServer.ok();
        answer.addProperty("message", message("tenureJoined", line.tenureYears));
        return answer;
    }

    private synchronized JsonObject tenureCode(Request r) {
        Line line = tenureLine(r);
        if (line == null) {
            return unknownLine();
        }
        if (line.tenureYears == 0 || line.tenureJoined) {
            return StandInServer.refusal("1", message("tenureNone"));
        }
        tenureCodes.put(line.msisdn, String.format("%04d", random.nextInt(10000)));
        JsonObject answer = StandInServer.ok();
        answer.addProperty("message", message("tenureCodeSent"));
        return answer;
    }

    private synchronized JsonObject tenureVerify(Request r) {
        Line line = tenureLine(r);
        if (line == null) {
            return unknownLine();
        }
        String code = tenureCodes.get(line.msisdn);
        if (code == null || !code.equals(r.param("code"))) {
            return StandInServer.refusal("5", message("tenureCodeWrong"));
        }
        tenureCodes.remove(line.msisdn);
        tenureConfirmed.add(line.msisdn);
        return StandInServer.ok();
    }

    // ---- settings ----

    private synchronized JsonObject settingsStatus(Request r) {
        Line line = line(r);
        if (line == null) {
            return unknownLine();
        }
        JsonObject answer = StandInServer.ok();
        answer.addProperty("operaCustomer", line.operaCustomer);
        answer.addProperty("handicappedPerson", line.handicapped);
        return answer;
    }

    private synchronized JsonObject operaCatalog(Request r) {
        Line line = line(r);
        if (line == null) {
            return unknownLine();
        }
        if (!line.operaCustomer) {
            return StandInServer.refusal("2", message("notOpera"));
        }
        JsonObject answer = StandInServer.ok();
        line.opera.forEach(answer::addProperty);
        return answer;
    }

    /** key: the catalogue key in capitals with _ACT or _DEA, e.g. LTE_ACT, AA_VOICE_BILL_DEA. */
    private synchronized JsonObject operaService(Request r) {
        Line line = line(r);
        if (line == null) {
            return unknownLine();
        }
        String key = r.param("key");
        String service = key == null ? null : OPERA_KEYS.get(key.replaceAll("_(ACT|DEA)$", ""));
        if (!line.operaCustomer || service == null || !key.matches(".*_(ACT|DEA)$")) {
            return StandInServer.refusal("2", message("notOpera"));
        }
        boolean on = key.endsWith("_ACT");
        if (line.opera.get(service) == on) {
            return StandInServer.refusal("3", message("serviceSame"));
        }
        line.opera.put(service, on);
        if ("lte".equals(service) && on) {
            line.opera.put("threeg", true);
        }
        if (("threeg".equals(service) || "lte".equals(service)) && !on) {
            line.opera.put("lte", false);
            line.opera.put("volte", false);
        }
        JsonObject answer = StandInServer.ok();
        answer.addProperty("message", message(on ? "serviceOn" : "serviceOff"));
        return answer;
    }

    /** type "0": the international services, "1": the call services. */
    private synchronized JsonObject networkStatus(Request r) {
        Line line = line(r);
        if (line == null) {
            return errorCode("7777", message("unknownLine"));
        }
        Services services = line.services;
        JsonArray list = new JsonArray();
        if ("0".equals(r.param("type"))) {
            list.add(status("getInternationalCallStatus", services.internationalCall));
            list.add(status("getInternationalRoamingStatus", services.roaming));
        } else if ("1".equals(r.param("type"))) {
            list.add(status("getCallWaitingStatus", services.callWaiting));
            list.add(status("getClipClirStatus", services.clipClir));
            list.add(status("getUssdEOCStatus", services.postCallInfo));
            list.add(status("getAcrStatus", services.acr));
        } else {
            return errorCode("1", message("missingParameter", "type"));
        }
        JsonObject answer = errorCode(SUCCESS, "");
        answer.add("serviceStatusList", list);
        return answer;
    }

    /** PUT turns the service on, DELETE off. */
    private synchronized JsonObject switchService(Request r, String service) {
        Line line = line(r);
        if (line == null) {
            return errorCode("7777", message("unknownLine"));
        }
        if (!"PUT".equals(r.method) && !"DELETE".equals(r.method)) {
            return errorCode("1", message("missingParameter", "method"));
        }
        boolean on = "PUT".equals(r.method);
        Services services = line.services;
        boolean current;
        switch (service) {
            case "international-call": current = services.internationalCall; services.internationalCall = on; break;
            case "roaming": current = services.roaming; services.roaming = on; break;
            case "call-waiting": current = services.callWaiting; services.callWaiting = on; break;
            case "clip-clir": current = services.clipClir; services.clipClir = on; break;
            case "acr": current = services.acr; services.acr = on; break;
            default:
                if (!line.prepaid) {
                    return errorCode("4", message("prepaidOnly"));
                }
                current = services.postCallInfo;
                services.postCallInfo = on;
        }
        if (current == on) {
            JsonObject answer = errorCode(SUCCESS, message("serviceSame"));
            answer.addProperty("result", false);
            return answer;
        }
        JsonObject answer = errorCode(SUCCESS, message(on ? "serviceOn" : "serviceOff"));
        answer.addProperty("result", true);
        return answer;
    }

    /** The 888 calls: GET reads, PUT turns on, DELETE off; answers in the code/data form. */
    private synchronized JsonObject specialNumbers(Request r) {
        Line line = line(r.param("msisdn"), r.param("token"));
        if (line == null) {
            return response(1001, message("unknownLine"), null);
        }
        if ("PUT".equals(r.method) || "DELETE".equals(r.method)) {
            boolean on = "PUT".equals(r.method);
            if (line.services.specialNumbers == on) {
                return response(1002, message("serviceSame"), null);
            }
            line.services.specialNumbers = on;
            return response(9999, message(on ? "serviceOn" : "serviceOff"), null);
        }
        JsonObject data = new JsonObject();
        data.addProperty("active", line.services.specialNumbers);
        return response(9999, "", data);
    }

    // ---- internet services ----

    private synchronized JsonObject deviceInfo(Request r) {
        Line line = line(r);
        if (line == null) {
            return errorCode("7777", message("unknownLine"));
        }
        JsonObject status = new JsonObject();
        status.addProperty("brand", line.internet.brand);
        status.addProperty("model", line.internet.model);
        status.addProperty("supports3G", line.internet.device3G ? "Yes" : "No");
        JsonObject answer = errorCode(SUCCESS, "");
        answer.add("deviceStatus", status);
        return answer;
    }

    /** GET: the state; PUT on, DELETE off (not while 4.5G is on). */
    private synchronized JsonObject threeG(Request r) {
        Line line = line(r);
        if (line == null) {
            return errorCode("7777", message("unknownLine"));
        }
        Internet internet = line.internet;
        if ("PUT".equals(r.method) || "DELETE".equals(r.method)) {
            boolean on = "PUT".equals(r.method);
            if (!on && internet.lte) {
                return errorCode("5", message("lteNeeds3g"));
            }
            internet.threeG = on;
        }
        JsonObject answer = errorCode(SUCCESS, message("serviceChanged"));
        answer.addProperty("result", internet.threeG);
        return answer;
    }

    /** GET: the state and support; PUT on (needs 3G and a supporting device and SIM), DELETE off (VoLTE and Wi-Fi calling with it). */
    private synchronized JsonObject lte(Request r) {
        Line line = line(r);
        if (line == null) {
            return errorCode("7777", message("unknownLine"));
        }
        Internet internet = line.internet;
        String message = "";
        if ("PUT".equals(r.method) || "DELETE".equals(r.method)) {
            boolean on = "PUT".equals(r.method);
            if (on && !internet.threeG) {
                return errorCode("5", message("lteNeeds3g"));
            }
            if (on && !(internet.deviceLte && internet.simLte)) {
                return errorCode("6", message("lteNotSupported"));
            }
            internet.lte = on;
            if (!on) {
                internet.volte = false;
                internet.voWifi = false;
            }
            message = message(on ? "serviceOn" : "serviceOff");
        }
        JsonObject answer = errorCode(SUCCESS, message);
        answer.addProperty("result", String.valueOf("PUT".equals(r.method) || "DELETE".equals(r.method) || internet.lte));
        answer.addProperty("deviceStatus", String.valueOf(internet.deviceLte));
        answer.addProperty("usimStatus", String.valueOf(internet.simLte));
        return answer;
    }

    private synchronized JsonObject fiveG(Request r) {
        Line line = line(r);
        if (line == null) {
            return unknownLine();
        }
        JsonObject answer = StandInServer.ok();
        answer.addProperty("result", String.valueOf(line.internet.fiveG));
        answer.addProperty("deviceStatus", String.valueOf(line.internet.device5G));
        return answer;
    }

    /** activate: null reads; true turns VoLTE on (4.5G and 3G with it), false off (Wi-Fi calling with it). */
    private synchronized JsonObject volte(Request r, Boolean activate) {
        Line line = line(r);
        if (line == null) {
            return response(1001, message("unknownLine"), null);
        }
        Internet internet = line.internet;
        String message = "";
        if (activate != null) {
            if (activate && !(internet.deviceVolte && internet.simVolte)) {
                return response(1003, message("volteNotSupported"), null);
            }
            internet.volte = activate;
            if (activate) {
                internet.lte = true;
                internet.threeG = true;
            } else {
                internet.voWifi = false;
            }
            message = message(activate ? "serviceOn" : "serviceOff");
        }
        JsonObject data = new JsonObject();
        data.addProperty("deviceStatus", internet.deviceVolte);
        data.addProperty("simStatus", internet.simVolte);
        data.addProperty("status", internet.volte);
        return response(9999, message, data);
    }

    /** Wi-Fi calling of the line in the parameters: GET reads, PUT turns on (3G, 4.5G and VoLTE with it), DELETE off. */
    private synchronized JsonObject voWifi(Request r) {
        Line line = line(r.param("msisdn"), r.param("token"));
        if (line == null) {
            return response(1001, message("unknownLine"), null);
        }
        Internet internet = line.internet;
        String message = "";
        if ("PUT".equals(r.method) || "DELETE".equals(r.method)) {
            boolean on = "PUT".equals(r.method);
            if (on && !internet.deviceVoWifi) {
                return response(1003, message("voWifiNotSupported"), null);
            }
            internet.voWifi = on;
            if (on) {
                internet.threeG = true;
                internet.lte = true;
                internet.volte = true;
            }
            message = message(on ? "serviceOn" : "serviceOff");
        }
        JsonObject data = new JsonObject();
        data.addProperty("deviceStatus", internet.deviceVoWifi);
        data.addProperty("status", internet.voWifi);
        return response(9999, message, data);
    }

    // ---- bill upper limit and roaming usage limit ----

    /** amountAsText: the amount as text ("100.0", as the roaming limits give it) rather than a number. */
    private synchronized JsonObject thresholds(Request r, List<Threshold> thresholds, boolean amountAsText) {
        Line line = line(r);
        if (line == null) {
            return errorCode("7777", message("unknownLine"));
        }
        if (line.prepaid) {
            return errorCode("4", message("postpaidOnly"));
        }
        JsonArray list = new JsonArray();
        for (Threshold threshold : thresholds) {
            JsonObject item = new JsonObject();
            item.addProperty("id", threshold.id);
            if (amountAsText) {
                item.addProperty("amount", String.valueOf(threshold.amount));
            } else {
                item.addProperty("amount", threshold.amount);
            }
            item.addProperty("defaultFlag", threshold.isDefault ? "Y" : "N");
            list.add(item);
        }
        JsonObject answer = errorCode(SUCCESS, "");
        answer.add("wrappedInvoiceLimitThreshold", list);
        return answer;
    }

    private synchronized JsonObject billLimitStatus(Request r) {
        Line line = line(r);
        if (line == null) {
            return errorCode("7777", message("unknownLine"));
        }
        JsonObject answer = errorCode(SUCCESS, "");
        Threshold limit = threshold(state.billLimitThresholds, line.billLimit);
        answer.addProperty("status", limit != null ? "A" : "P");
        if (limit != null) {
            answer.addProperty("thresholdId", limit.id);
            answer.addProperty("currentThresholdAmount", amountText(limit.amount));
        }
        return answer;
    }

    /** PUT: the limit of thresholdId (its amount must match); DELETE: no limit. */
    private synchronized JsonObject setBillLimit(Request r, boolean activate) {
        Line line = line(r);
        if (line == null) {
            return errorCode("7777", message("unknownLine"));
        }
        if (!activate) {
            if (line.billLimit == 0) {
                JsonObject answer = errorCode("8", message("noBillLimit"));
                answer.addProperty("result", false);
                return answer;
            }
            line.billLimit = 0;
            JsonObject answer = errorCode(SUCCESS, message("billLimitRemoved"));
            answer.addProperty("result", true);
            return answer;
        }
        Threshold limit = r.param("thresholdId") == null ? null
                : threshold(state.billLimitThresholds, Integer.parseInt(r.param("thresholdId")));
        if (limit == null || r.param("amount") == null || !r.param("amount").replaceAll("[^0-9,.]", "").equals(amountText(limit.amount))) {
            return errorCode("9", message("unknownThreshold"));
        }
        line.billLimit = limit.id;
        JsonObject answer = errorCode(SUCCESS, message("billLimitSet", amountText(limit.amount)));
        answer.addProperty("result", true);
        return answer;
    }

    private synchronized JsonObject roamingInfo(Request r) {
        Line line = line(r);
        if (line == null) {
            return errorCode("7777", message("unknownLine"));
        }
        JsonObject answer = errorCode(SUCCESS, "");
        Threshold stop = threshold(state.roamingThresholds, line.roamingStop);
        answer.addProperty("notificationFlag", line.roamingNotification ? "Y" : "N");
        answer.addProperty("trafficStopFlag", stop != null ? "Y" : "N");
        answer.addProperty("trafficStopThreshold", String.valueOf(stop != null ? stop.id : -1));
        answer.addProperty("trafficStopThresholdAmount", stop != null ? amountText(stop.amount) : "");
        return answer;
    }

    /** notificationFlag Y/N (empty: unchanged), trafficStopFlag Y/N with the stop's thresholdId. */
    private synchronized JsonObject registerRoaming(Request r) {
        Line line = line(r);
        if (line == null) {
            return errorCode("7777", message("unknownLine"));
        }
        String notification = r.param("notificationFlag");
        String stop = r.param("trafficStopFlag");
        if (stop == null || !stop.matches("[YN]") || (notification != null && !notification.matches("[YN]"))) {
            return errorCode("1", message("missingParameter", "trafficStopFlag"));
        }
        Threshold threshold = null;
        if ("Y".equals(stop)) {
            threshold = r.param("thresholdId") == null ? null
                    : threshold(state.roamingThresholds, Integer.parseInt(r.param("thresholdId")));
            if (threshold == null) {
                return errorCode("9", message("unknownThreshold"));
            }
        }
        if (notification != null) {
            line.roamingNotification = "Y".equals(notification);
        }
        line.roamingStop = threshold == null ? 0 : threshold.id;
        return errorCode(SUCCESS, message("roamingRegistered"));
    }

    // ---- bill delivery ----

    private synchronized JsonObject invoicePreferences(Request r) {
        Line line = line(r);
        if (line == null) {
            return unknownLine();
        }
        Invoice invoice = line.invoice;
        if ("PUT".equals(r.method)) {
            String refusal = changeInvoice(invoice, r.param("action"), "true".equals(r.param("active")), r.param("email"));
            if (refusal != null) {
                return StandInServer.refusal("10", refusal);
            }
            JsonObject answer = StandInServer.ok();
            answer.addProperty("message", message("invoiceChanged"));
            return answer;
        }
        JsonObject answer = StandInServer.ok();
        answer.addProperty("eBill", invoice.eBill);
        answer.addProperty("emailBill", invoice.emailBill);
        answer.addProperty("printedBill", invoice.printedBill);
        answer.addProperty("smsBill", invoice.smsBill);
        answer.addProperty("operaServiceDisabled", invoice.operaServiceDisabled);
        answer.addProperty("victimOfViolence", invoice.victimOfViolence);
        answer.addProperty("fullAddress", invoice.fullAddress);
        return answer;
    }

    /** The refusal's message, or null when the delivery was changed; one delivery always stays. */
    private String changeInvoice(Invoice invoice, String action, boolean active, String email) {
        if (action == null) {
            return message("missingParameter", "action");
        }
        boolean legacy = action.startsWith("LEGACY_");
        if (legacy != invoice.operaServiceDisabled) {
            return message("invoiceWrongWay");
        }
        boolean eInvoice = action.contains("E_INVOICE");
        if (!eInvoice && !action.contains("SMS")) {
            return message("missingParameter", "action");
        }
        if (eInvoice && active && (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[A-Za-z]{2,}"))) {
            return message("invoiceEmailWrong");
        }
        boolean eBill = eInvoice ? active : invoice.eBill;
        boolean smsBill = eInvoice ? invoice.smsBill : active;
        if (!eBill && !smsBill && !invoice.printedBill) {
            return message("invoiceOneNeeded");
        }
        invoice.eBill = eBill;
        invoice.smsBill = smsBill;
        if (eInvoice && active) {
            invoice.emailBill = email;
        }
        return null;
    }

    /** printed: whether the printed bill is sent; it needs the address and its five-digit postal code. */
    private synchronized JsonObject invoiceAddress(Request r) {
        Line line = line(r);
        if (line == null) {
            return unknownLine();
        }
        Invoice invoice = line.invoice;
        boolean printed = "true".equals(r.param("printed"));
        if (printed && (r.param("address") == null || r.param("zipCode") == null || !r.param("zipCode").matches("\\d{5}"))) {
            return StandInServer.refusal("11", message("addressWrong"));
        }
        if (!printed && !invoice.eBill && !invoice.smsBill) {
            return StandInServer.refusal("10", message("invoiceOneNeeded"));
        }
        invoice.printedBill = printed;
        if (printed) {
            invoice.fullAddress = r.param("address");
            invoice.zipCode = r.param("zipCode");
        }
        JsonObject answer = StandInServer.ok();
        answer.addProperty("message", message("invoiceChanged"));
        return answer;
    }

    private synchronized JsonObject zipCode(Request r) {
        String code = r.param("city") == null || r.param("district") == null ? null
                : state.zipCodes.get(r.param("city").toLowerCase(java.util.Locale.forLanguageTag("tr")) + "/"
                + r.param("district").toLowerCase(java.util.Locale.forLanguageTag("tr")));
        if (code == null) {
            return StandInServer.refusal("12", message("zipCodeUnknown"));
        }
        JsonObject answer = StandInServer.ok();
        answer.addProperty("postalCode", code);
        return answer;
    }

    /** GET: whether an instruction is given (with the trace number to give one); POST: gives one with a vault card. */
    private synchronized JsonObject autoPayment(Request r) {
        Line line = line(r);
        if (line == null) {
            return errorCode("7777", message("unknownLine"));
        }
        if (line.prepaid) {
            return errorCode("4", message("postpaidOnly"));
        }
        if ("POST".equals(r.method)) {
            if (line.autoPayment) {
                return errorCode("13", message("autoPaymentExists"));
            }
            if (r.param("vaultId") == null || r.param("panMasked") == null) {
                return errorCode("1", message("missingParameter", "vaultId"));
            }
            line.autoPayment = true;
            return errorCode(SUCCESS, message("autoPaymentGiven", r.param("panMasked")));
        }
        JsonObject answer = errorCode(SUCCESS, "");
        answer.addProperty("result", line.autoPayment);
        answer.addProperty("stan", String.valueOf(100000 + Math.abs(line.msisdn.hashCode() % 900000)));
        return answer;
    }

    // ---- helpers ----

    private static final String SUCCESS = "9999";

    /** The opera catalogue's keys by the service keys the app sends. */
    private static final Map<String, String> OPERA_KEYS = Map.of("THREEG", "threeg", "LTE", "lte", "INTER_CALL", "internationalCall",
            "INTER_TRVL", "roaming", "AA_VOICE_BILL", "voiceBillOpen", "AA_VOICE_TARIFF", "voiceTariffOpen",
            "AA_VOICE_INTER", "voiceInternationalOpen", "AA_VOICE_DEAF", "voiceDeafOpen");

    /** The answer form of the older services: {"errorCode", "errorMessage"}. */
    private static JsonObject errorCode(String code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("errorCode", code);
        answer.addProperty("errorMessage", message);
        return answer;
    }

    /** The code/data answer form: {"code", "message", "data"}. */
    private static JsonObject response(int code, String message, JsonObject data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("message", message);
        if (data != null) {
            answer.add("data", data);
        }
        return answer;
    }

    private static JsonObject status(String key, boolean on) {
        JsonObject status = new JsonObject();
        status.addProperty("key", key);
        status.addProperty("status", on);
        return status;
    }

    private static Threshold threshold(List<Threshold> thresholds, int id) {
        for (Threshold threshold : thresholds) {
            if (threshold.id == id) {
                return threshold;
            }
        }
        return null;
    }

    /** 100.0 gives "100", 12.5 gives "12.5". */
    private static String amountText(double amount) {
        return amount == Math.rint(amount) ? String.valueOf((long) amount) : String.valueOf(amount);
    }

    /** The line named by parameters (the requests without the line in their path), when its session matches. */
    private Line line(String msisdn, String token) {
        for (Line line : state.lines) {
            if (line.msisdn.equals(msisdn) && token != null) {
                return line;
            }
        }
        return null;
    }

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
