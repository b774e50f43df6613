package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The mobile line's usage and tariffs: the line owner's identity info, the line's tariff
 * and its change, best tariff offers, the digital packages with their purchase by one-time code, the
 * future-dated orders. State from tariff.json: the lines with their owner, tariff, balance and
 * orders, the tariffs, offers and products, the texts of the forms and the messages.
 */
public final class TariffPart implements StandInServer.Part {

    static final class State {
        List<Line> lines;
        Map<String, JsonObject> identityMessages;
        Map<String, String> messages;
        int orderDayBound;
        Map<String, String> orderStatus;
        List<Tariff> tariffs;
        List<BestOffer> bestOffers;
        List<Product> products;
        double muudPrice;
        int otpTimeoutSeconds;
        List<JsonObject> dashboardCards;
        List<Vehicle> vehicles;
        List<MobilePackage> packages;
        Map<String, String> catalogTitles;
    }

    /** A package of the mobile catalogue, for prepaid or postpaid lines; bought, it adds its amount to the line's usage. */
    static final class MobilePackage {
        int packageId;
        String type;
        boolean prepaid;
        boolean creditCard;
        String title;
        String content;
        double price;
        String usageType;
        long amount;
        int days;
    }

    /** A vehicle's line, validated by a guest with the vehicle's identification number. */
    static final class Vehicle {
        String msisdn;
        String vin;
        List<Usage> usage;
        String token;
    }

    /** A package's usage: its kind (SECOND, BYTE, SMS), total and used amounts (seconds, bytes, messages). */
    static final class Usage {
        String type;
        String name;
        long total;
        long used;
        int daysLeft;
    }

    /** A digital package's product (Tivibu Go). */
    static final class Product {
        String productId;
        String productName;
        double price;
        String obfMssUrl;
        String sklsUrl;
    }

    /** A home internet account a digital product can be tied to. */
    static final class BillingAccount {
        long billingAccountId;
        String adslNo;
    }

    /** A purchase that waits for its one-time code. */
    static final class Purchase {
        int requisitionId;
        String productId;
        String productName;
        String code;
    }

    /** A best tariff offered to a line, open until it is taken or turned down. */
    static final class BestOffer {
        String offerId;
        String msisdn;
        int tariffId;
        String title;
        String approvalText;
        String refusalText;
        String agreementFormUrl;
        /** "applied" or the reason it was turned down; null while open */
        String outcome;
    }

    /** A tariff (the app's TariffInfo), for prepaid or postpaid lines, with the months of its commitment. */
    static final class Tariff {
        int tariffId;
        boolean prepaid;
        String title;
        String description;
        String content;
        String additionalDescription;
        String price;
        String changeText;
        int commitmentMonths;
    }

    static final class Line {
        String msisdn;
        String name;
        String birthDate;
        List<Order> orders;
        boolean prepaid;
        int tariffId;
        /** the postpaid tariff the service moves a prepaid line to (0: the line chooses one) */
        int preToPostTariffId;
        /** the tariff asked about and the token that confirms it */
        int pendingTariffId;
        String pendingToken;
        /** the digital packages offered to the line, and what it has bought */
        List<String> digitalPackages;
        List<String> bought = new ArrayList<>();
        boolean premiumPaymentActive;
        /** TL balance (prepaid lines pay their purchases from it) */
        double balance;
        List<BillingAccount> billingAccounts;
        List<Usage> usage;
        /** a postpaid line's current bill amount and the days to its cut-off */
        double billAmount;
        int cutOffInDays;
        int lastTopUpDaysAgo;
        String productsToken;
        Purchase purchase;
    }

    /** A future-dated order; its dates are days from today (computed when the state is loaded). */
    static final class Order {
        String orderId;
        String orderType;
        String orderChannel;
        int createdDaysAgo;
        int dueInDays;
        String bussinessProcessId;
        boolean cancellable;
        boolean cancelled;
        String productOfferId;
    }

    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd.MM.yyyy");

    private final SecureRandom random = new SecureRandom();
    private State state;

    TariffPart(StandInServer server) {
        reset();
        server.route("/mobile/identity/info", (s, r) -> identityInfo(r));
        server.route("/mobile/identity/update", (s, r) -> identityUpdate(r));
        server.route("/mobile/orders/future", (s, r) -> futureOrders(r));
        server.route("/mobile/orders/future/cancel", (s, r) -> cancelOrder(r));
        server.route("/mobile/tariff/current", (s, r) -> currentTariff(r));
        server.route("/mobile/tariff/available", (s, r) -> availableTariffs(r));
        server.route("/mobile/tariff/change", (s, r) -> changeTariff(r));
        server.route("/mobile/tariff/pretopost", (s, r) -> preToPost(r));
        server.route("/mobile/tariff/best", (s, r) -> bestOffer(r));
        server.route("/mobile/tariff/best/apply", (s, r) -> takeBestOffer(r));
        server.route("/mobile/tariff/best/decline", (s, r) -> declineBestOffer(r));
        server.route("/mobile/usage/prepaid", (s, r) -> prepaidUsage(r));
        server.route("/mobile/usage/balance", (s, r) -> balance(r));
        server.route("/mobile/usage/postpaid", (s, r) -> postpaidUsage(r));
        server.route("/mobile/dashboard/cards", (s, r) -> dashboardCards(r));
        server.route("/mobile/widget/dashboard/prepaid", (s, r) -> widgetDashboard(r, true));
        server.route("/mobile/widget/dashboard/postpaid", (s, r) -> widgetDashboard(r, false));
        server.route("/mobile/widget/status", (s, r) -> widgetStatus(r));
        server.route("/mobile/vehicle/validate", (s, r) -> validateVehicle(r));
        server.route("/mobile/vehicle/usage", (s, r) -> vehicleUsage(r));
        server.route("/mobile/digital/packages", (s, r) -> digitalPackages(r));
        server.route("/mobile/digital/products", (s, r) -> products(r));
        server.route("/mobile/digital/purchase", (s, r) -> purchase(r));
        server.route("/mobile/digital/purchase/account", (s, r) -> purchaseAccount(r));
        server.route("/mobile/digital/otp", (s, r) -> purchaseCode(r));
        server.route("/mobile/digital/otp/verify", (s, r) -> purchaseCodeVerify(r));
        server.route("/mobile/digital/muud", (s, r) -> muud(r));
        server.route("/mobile/packages/catalog", (s, r) -> catalog(r, false));
        server.route("/mobile/packages/creditcard/catalog", (s, r) -> catalog(r, true));
        server.route("/mobile/subscribers/{msisdn}/packages", (s, r) -> buyPackage(r));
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

    /** The id of the line's tariff. */
    public synchronized int tariffId(String msisdn) {
        return line(msisdn).tariffId;
    }

    // ---- tariffs ----

    private synchronized JsonObject currentTariff(Request r) {
        Line line = lineOrNull(r.param("msisdn"));
        if (line == null) {
            return StandInServer.refusal("1", message("unknownLine", r.param("msisdn")));
        }
        Tariff tariff = tariff(line.tariffId);
        JsonObject answer = StandInServer.ok();
        answer.add("tariff", tariffInfo(tariff));
        answer.addProperty("commutable", true);
        return answer;
    }

    private synchronized JsonObject availableTariffs(Request r) {
        Line line = lineOrNull(r.param("msisdn"));
        if (line == null) {
            return StandInServer.refusal("1", message("unknownLine", r.param("msisdn")));
        }
        JsonArray tariffs = new JsonArray();
        for (Tariff tariff : state.tariffs) {
            if (offered(line, tariff)) {
                tariffs.add(tariffInfo(tariff));
            }
        }
        JsonObject answer = StandInServer.ok();
        answer.add("tariff", tariffs);
        return answer;
    }

    /**
     * The change: a tariff with a commitment answers "1378" with a token first, and changes when the
     * token comes back.
     */
    private synchronized JsonObject changeTariff(Request r) {
        Line line = lineOrNull(r.param("msisdn"));
        if (line == null) {
            return StandInServer.refusal("1", message("unknownLine", r.param("msisdn")));
        }
        Tariff tariff = null;
        for (Tariff t : state.tariffs) {
            if (String.valueOf(t.tariffId).equals(r.param("tariffId"))) {
                tariff = t;
            }
        }
        if (tariff == null) {
            return StandInServer.refusal("6", message("unknownTariff"));
        }
        if (tariff.tariffId == line.tariffId) {
            return StandInServer.refusal("7", message("sameTariff"));
        }
        if (!offered(line, tariff)) {
            return StandInServer.refusal("8", message("tariffNotOffered"));
        }
        boolean confirmed = line.pendingToken != null && line.pendingToken.equals(r.param("token"))
                && line.pendingTariffId == tariff.tariffId;
        if (tariff.commitmentMonths > 0 && !confirmed) {
            line.pendingTariffId = tariff.tariffId;
            line.pendingToken = UUID.randomUUID().toString();
            JsonObject answer = StandInServer.refusal("1378", message("commitmentQuestion", tariff.title, tariff.commitmentMonths));
            answer.addProperty("token", line.pendingToken);
            answer.addProperty("tariffId", String.valueOf(tariff.tariffId));
            answer.addProperty("commutable", true);
            return answer;
        }
        line.pendingToken = null;
        line.tariffId = tariff.tariffId;
        line.prepaid = tariff.prepaid;
        JsonObject answer = StandInServer.ok();
        answer.addProperty("message", message("tariffChanged", tariff.title));
        answer.addProperty("tariffId", String.valueOf(tariff.tariffId));
        return answer;
    }

    /**
     * A prepaid line's move to postpaid: where the service has a postpaid tariff for the line, the
     * move to it is asked ("1380" with a token, confirmed as a change); else the line chooses one.
     */
    private synchronized JsonObject preToPost(Request r) {
        Line line = lineOrNull(r.param("msisdn"));
        if (line == null) {
            return StandInServer.refusal("1", message("unknownLine", r.param("msisdn")));
        }
        if (!line.prepaid) {
            return StandInServer.refusal("9", message("alreadyPostpaid"));
        }
        if (line.preToPostTariffId != 0) {
            Tariff tariff = tariff(line.preToPostTariffId);
            line.pendingTariffId = tariff.tariffId;
            line.pendingToken = UUID.randomUUID().toString();
            JsonObject answer = StandInServer.refusal("1380", message("preToPostQuestion", tariff.title));
            answer.addProperty("token", line.pendingToken);
            answer.addProperty("tariffId", String.valueOf(tariff.tariffId));
            return answer;
        }
        JsonObject answer = StandInServer.ok();
        answer.addProperty("message", message("preToPost"));
        return answer;
    }

    /** What became of a best tariff offer: null while open, "applied", or the reason it was turned down. */
    public synchronized String offerOutcome(String offerId) {
        for (BestOffer offer : state.bestOffers) {
            if (offer.offerId.equals(offerId)) {
                return offer.outcome;
            }
        }
        throw new IllegalArgumentException("no offer " + offerId);
    }

    private synchronized JsonObject bestOffer(Request r) {
        BestOffer offer = null;
        for (BestOffer o : state.bestOffers) {
            if (o.msisdn.equals(r.param("msisdn")) && String.valueOf(o.tariffId).equals(r.param("tariffId")) && o.outcome == null) {
                offer = o;
            }
        }
        if (offer == null) {
            return StandInServer.refusal("10", message("offerGone"));
        }
        JsonObject answer = StandInServer.ok();
        answer.addProperty("offerId", offer.offerId);
        answer.addProperty("approvalText", offer.approvalText);
        answer.addProperty("refusalText", offer.refusalText);
        JsonArray tariffs = new JsonArray();
        JsonObject info = tariffInfo(tariff(offer.tariffId));
        info.addProperty("agreementFormUrl", offer.agreementFormUrl);
        tariffs.add(info);
        answer.add("tariffs", tariffs);
        JsonObject visual = new JsonObject();
        visual.addProperty("title", offer.title);
        answer.add("visual", visual);
        return answer;
    }

    /** Taking an offer changes the line's tariff; one with a commitment asks first ("1378"). */
    private synchronized JsonObject takeBestOffer(Request r) {
        BestOffer offer = openOffer(r);
        if (offer == null) {
            return StandInServer.refusal("10", message("offerGone"));
        }
        Tariff tariff = tariff(offer.tariffId);
        if (tariff.commitmentMonths > 0 && !"true".equals(r.param("confirmed"))) {
            return StandInServer.refusal("1378", message("commitmentQuestion", tariff.title, tariff.commitmentMonths));
        }
        Line line = line(offer.msisdn);
        line.tariffId = tariff.tariffId;
        line.prepaid = tariff.prepaid;
        offer.outcome = "applied";
        JsonObject answer = StandInServer.ok();
        answer.addProperty("message", message("offerTaken", tariff.title));
        return answer;
    }

    private synchronized JsonObject declineBestOffer(Request r) {
        BestOffer offer = openOffer(r);
        if (offer == null) {
            return StandInServer.refusal("10", message("offerGone"));
        }
        if (!"no".equals(r.param("reason")) && !"cancel".equals(r.param("reason"))) {
            return StandInServer.refusal("400", message("missingParameter", "reason"));
        }
        offer.outcome = r.param("reason");
        JsonObject answer = StandInServer.ok();
        answer.addProperty("message", message("offerDeclined"));
        return answer;
    }

    private BestOffer openOffer(Request r) {
        for (BestOffer offer : state.bestOffers) {
            if (offer.offerId.equals(r.param("offerId")) && offer.msisdn.equals(r.param("msisdn")) && offer.outcome == null) {
                return offer;
            }
        }
        return null;
    }

    /** A line changes to another tariff of its kind; a prepaid line may also move to a postpaid one. */
    private static boolean offered(Line line, Tariff tariff) {
        return tariff.tariffId != line.tariffId && (line.prepaid || !tariff.prepaid);
    }

    private Tariff tariff(int id) {
        for (Tariff tariff : state.tariffs) {
            if (tariff.tariffId == id) {
                return tariff;
            }
        }
        throw new IllegalStateException("no tariff " + id);
    }

    private JsonObject tariffInfo(Tariff tariff) {
        JsonObject info = new JsonObject();
        info.addProperty("tariffId", tariff.tariffId);
        info.addProperty("title", tariff.title);
        info.addProperty("description", tariff.description);
        info.addProperty("content", tariff.content);
        info.addProperty("additionalDescription", tariff.additionalDescription);
        info.addProperty("price", tariff.price);
        info.addProperty("changeText", tariff.changeText);
        if (tariff.commitmentMonths > 0) {
            info.addProperty("commitmentText", message("commitmentText", tariff.commitmentMonths));
        }
        return info;
    }

    // ---- usage ----

    /** Uses up this much of the line's first package of the kind. */
    public synchronized void use(String msisdn, String type, long amount) {
        for (Usage usage : line(msisdn).usage) {
            if (usage.type.equals(type)) {
                usage.used = Math.min(usage.total, usage.used + amount);
                return;
            }
        }
        throw new IllegalArgumentException("no " + type + " package");
    }

    /** A prepaid line's packages with what is left of them, summed by kind and one by one. */
    private synchronized JsonObject prepaidUsage(Request r) {
        Line line = lineOrNull(r.param("msisdn"));
        if (line == null) {
            return StandInServer.refusal("1", message("unknownLine", r.param("msisdn")));
        }
        JsonObject answer = StandInServer.ok();
        String[][] kinds = {{"SECOND", "dakika"}, {"BYTE", "data"}, {"SMS", "sms"}};
        JsonArray details = new JsonArray();
        for (String[] kind : kinds) {
            long total = 0;
            long used = 0;
            for (Usage usage : line.usage) {
                if (usage.type.equals(kind[0])) {
                    total += usage.total;
                    used += usage.used;
                    JsonObject detail = new JsonObject();
                    detail.addProperty("amount", usage.total - usage.used);
                    detail.addProperty("amountText", amountText(usage.type, usage.total - usage.used));
                    detail.addProperty("initialQuota", String.valueOf(usage.total));
                    detail.addProperty("initialQuotaText", amountText(usage.type, usage.total));
                    detail.addProperty("totalUsage", String.valueOf(usage.used));
                    detail.addProperty("totalUsageText", amountText(usage.type, usage.used));
                    detail.addProperty("unitType", usage.type);
                    detail.addProperty("usedBonusDesc", usage.name);
                    detail.addProperty("expiryDate", LocalDate.now().plusDays(usage.daysLeft).format(DATE));
                    detail.addProperty("reaminday", usage.daysLeft);
                    details.add(detail);
                }
            }
            if (total > 0) {
                JsonObject sum = new JsonObject();
                sum.addProperty("initialQuota", total);
                sum.addProperty("reaming", total - used);
                sum.addProperty("totalUsage", used);
                sum.addProperty("amountText", amountText(kind[0], total - used));
                sum.addProperty("initialQuotaText", amountText(kind[0], total));
                sum.addProperty("totalUsageText", amountText(kind[0], used));
                sum.addProperty("handicappedPersonInfoText", "");
                answer.add(kind[1], sum);
            }
        }
        JsonObject packages = new JsonObject();
        packages.addProperty("name", tariff(line.tariffId).title);
        packages.add("packageList", details);
        JsonArray list = new JsonArray();
        list.add(packages);
        answer.add("packages", list);
        return answer;
    }

    private synchronized JsonObject balance(Request r) {
        Line line = lineOrNull(r.param("msisdn"));
        if (line == null) {
            return StandInServer.refusal("1", message("unknownLine", r.param("msisdn")));
        }
        JsonObject answer = StandInServer.ok();
        answer.addProperty("moneyCredit", String.format(java.util.Locale.ROOT, "%.2f", line.balance));
        answer.addProperty("tlChargingDate", LocalDate.now().minusDays(line.lastTopUpDaysAgo).format(DATE));
        return answer;
    }

    /** A postpaid line's packages (one result each, their kind as its code: 0 minutes, 1 data, 2 SMS) and its bill. */
    private synchronized JsonObject postpaidUsage(Request r) {
        Line line = lineOrNull(r.param("msisdn"));
        if (line == null) {
            return StandInServer.refusal("1", message("unknownLine", r.param("msisdn")));
        }
        JsonObject answer = postpaidUsage(line.usage);
        answer.addProperty("amount", String.format(java.util.Locale.ROOT, "%.2f", line.billAmount));
        answer.addProperty("smsText", "");
        answer.addProperty("cutOff", LocalDate.now().plusDays(line.cutOffInDays).format(DATE));
        return answer;
    }

    /** Postpaid usage: one result per package, summed by kind; minutes are counted in minutes. */
    private JsonObject postpaidUsage(List<Usage> packages) {
        JsonObject answer = StandInServer.ok();
        JsonArray results = new JsonArray();
        String[][] kinds = {{"SECOND", "dakika", "0"}, {"BYTE", "data", "1"}, {"SMS", "sms", "2"}};
        for (String[] kind : kinds) {
            long total = 0;
            long used = 0;
            long unit = "SECOND".equals(kind[0]) ? 60 : 1;
            for (Usage usage : packages) {
                if (usage.type.equals(kind[0])) {
                    total += usage.total;
                    used += usage.used;
                    JsonObject result = new JsonObject();
                    result.addProperty("chargedQuantityUmcode", kind[2]);
                    result.addProperty("rpeDes", usage.name);
                    result.addProperty("endDate", LocalDate.now().plusDays(usage.daysLeft).format(DATE));
                    result.addProperty("reaminday", usage.daysLeft);
                    result.addProperty("appliedUnits", String.valueOf(usage.used / unit));
                    result.addProperty("applied_unitsText", amountText(usage.type, usage.used));
                    result.addProperty("grantedUnits", String.valueOf(usage.total / unit));
                    result.addProperty("granted_unitsText", amountText(usage.type, usage.total));
                    result.addProperty("remaingText", amountText(usage.type, usage.total - usage.used));
                    result.addProperty("infoMessage", "");
                    results.add(result);
                }
            }
            JsonObject sum = new JsonObject();
            sum.addProperty("applied_units", used / unit);
            sum.addProperty("granted_units", total / unit);
            sum.addProperty("remaing", (total - used) / unit);
            sum.addProperty("remaingText", amountText(kind[0], total - used));
            answer.add(kind[1], sum);
        }
        answer.add("result", results);
        return answer;
    }

    /** The home-screen widget's dashboard: the line's usage (a prepaid line's with its balance), success code 9999. */
    private synchronized JsonObject widgetDashboard(Request r, boolean prepaid) {
        Line line = lineOrNull(r.param("msisdn"));
        if (line == null || line.prepaid != prepaid) {
            return StandInServer.refusal("1", message("unknownLine", r.param("msisdn")));
        }
        JsonObject answer = prepaid ? prepaidUsage(r) : postpaidUsage(r);
        if (prepaid) {
            answer.add("balanceUsageBean", balance(r));
        }
        answer.addProperty("returnCode", "9999");
        return answer;
    }

    /** No widget of the app is placed on the line's phone any more. */
    private synchronized JsonObject widgetStatus(Request r) {
        if (lineOrNull(r.param("msisdn")) == null) {
            return StandInServer.refusal("1", message("unknownLine", r.param("msisdn")));
        }
        return StandInServer.ok();
    }

    private synchronized JsonObject validateVehicle(Request r) {
        for (Vehicle vehicle : state.vehicles) {
            if (vehicle.msisdn.equals(r.param("msisdn")) && vehicle.vin.equals(r.param("vin"))) {
                vehicle.token = UUID.randomUUID().toString();
                JsonObject answer = StandInServer.ok();
                answer.addProperty("message", message("vehicleValidated"));
                answer.addProperty("vinToken", vehicle.token);
                return answer;
            }
        }
        return StandInServer.refusal("18", message("vehicleUnknown"));
    }

    private synchronized JsonObject vehicleUsage(Request r) {
        for (Vehicle vehicle : state.vehicles) {
            if (vehicle.token != null && vehicle.token.equals(r.param("vinToken"))) {
                return postpaidUsage(vehicle.usage);
            }
        }
        return StandInServer.refusal("19", message("vehicleToken"));
    }

    private synchronized JsonObject dashboardCards(Request r) {
        if (lineOrNull(r.param("msisdn")) == null) {
            return StandInServer.refusal("1", message("unknownLine", r.param("msisdn")));
        }
        JsonObject answer = StandInServer.ok();
        JsonArray cards = new JsonArray();
        state.dashboardCards.forEach(cards::add);
        answer.add("cards", cards);
        answer.add("offers", new JsonArray());
        return answer;
    }

    /** An amount as the app shows it: minutes, GB or MB, SMS. */
    private static String amountText(String type, long amount) {
        switch (type) {
            case "SECOND":
                return (amount / 60) + " dk";
            case "BYTE":
                return amount >= 1L << 30
                        ? String.format(java.util.Locale.forLanguageTag("tr-TR"), "%.1f GB", amount / (double) (1L << 30))
                        : (amount >> 20) + " MB";
            default:
                return amount + " SMS";
        }
    }

    // ---- digital packages ----

    /** The one-time code sent for the line's waiting purchase, or null. */
    public synchronized String purchaseCode(String msisdn) {
        Purchase purchase = line(msisdn).purchase;
        return purchase == null ? null : purchase.code;
    }

    /** The digital products the line has bought ("MUUD" for the Muud package). */
    public synchronized List<String> boughtProducts(String msisdn) {
        return new ArrayList<>(line(msisdn).bought);
    }

    private synchronized JsonObject digitalPackages(Request r) {
        Line line = lineOrNull(r.param("msisdn"));
        if (line == null) {
            return StandInServer.refusal("1", message("unknownLine", r.param("msisdn")));
        }
        JsonArray packages = new JsonArray();
        line.digitalPackages.forEach(packages::add);
        JsonObject answer = StandInServer.ok();
        answer.add("packages", packages);
        return answer;
    }

    private synchronized JsonObject products(Request r) {
        Line line = lineOrNull(r.param("msisdn"));
        if (line == null) {
            return StandInServer.refusal("1", message("unknownLine", r.param("msisdn")));
        }
        line.productsToken = UUID.randomUUID().toString();
        JsonArray products = new JsonArray();
        for (Product product : state.products) {
            JsonObject item = new JsonObject();
            item.addProperty("productId", product.productId);
            item.addProperty("productName", product.productName);
            item.addProperty("productPrice", money(product.price));
            item.addProperty("obfMssUrl", product.obfMssUrl);
            item.addProperty("sklsUrl", product.sklsUrl);
            products.add(item);
        }
        JsonObject answer = StandInServer.ok();
        answer.addProperty("token", line.productsToken);
        answer.add("products", products);
        return answer;
    }

    /** A product's purchase waits for its code; a prepaid line's balance must cover it. */
    private synchronized JsonObject purchase(Request r) {
        Line line = lineOrNull(r.param("msisdn"));
        if (line == null) {
            return StandInServer.refusal("1", message("unknownLine", r.param("msisdn")));
        }
        if (line.productsToken == null || !line.productsToken.equals(r.param("token"))) {
            return StandInServer.refusal("11", message("productToken"));
        }
        Product product = null;
        for (Product p : state.products) {
            if (p.productId.equals(r.param("productId"))) {
                product = p;
            }
        }
        if (product == null) {
            return StandInServer.refusal("12", message("unknownProduct"));
        }
        if (!MobileLoginPart.validTckn(r.param("tckn")) || r.param("email") == null || !r.param("email").contains("@")
                || r.param("birthDate") == null || !r.param("birthDate").matches("\\d{2}\\.\\d{2}\\.\\d{4}")) {
            return StandInServer.refusal("13", message("invalidBuyer"));
        }
        if (line.bought.contains(product.productId)) {
            return StandInServer.refusal("14", message("alreadyBought"));
        }
        if (line.prepaid && line.balance < product.price) {
            return StandInServer.refusal("20", message("lowBalance"));
        }
        Purchase purchase = new Purchase();
        purchase.requisitionId = 5000 + line.bought.size() + 1;
        purchase.productId = product.productId;
        purchase.productName = product.productName;
        line.purchase = purchase;
        JsonObject answer = StandInServer.ok();
        answer.addProperty("purchaseRequisitionId", purchase.requisitionId);
        answer.addProperty("price", product.price);
        answer.addProperty("billingAccountCount", line.billingAccounts.size());
        answer.add("billingAccounts", new com.google.gson.Gson().toJsonTree(line.billingAccounts));
        return answer;
    }

    private synchronized JsonObject purchaseAccount(Request r) {
        Line line = lineOrNull(r.param("msisdn"));
        if (line == null || line.purchase == null
                || !String.valueOf(line.purchase.requisitionId).equals(r.param("purchaseRequisitionId"))) {
            return StandInServer.refusal("15", message("noPurchase"));
        }
        for (BillingAccount account : line.billingAccounts) {
            if (String.valueOf(account.billingAccountId).equals(r.param("billingAccountId"))) {
                return StandInServer.ok();
            }
        }
        return StandInServer.refusal("16", message("unknownAccount"));
    }

    private synchronized JsonObject purchaseCode(Request r) {
        Line line = lineOrNull(r.param("msisdn"));
        if (line == null || line.purchase == null) {
            return StandInServer.refusal("15", message("noPurchase"));
        }
        line.purchase.code = String.format("%06d", random.nextInt(1_000_000));
        JsonObject answer = StandInServer.ok();
        answer.addProperty("msisdn", line.msisdn);
        answer.addProperty("otp_timeout", state.otpTimeoutSeconds);
        return answer;
    }

    /** The right code completes the purchase: the product is the line's, a prepaid line pays it. */
    private synchronized JsonObject purchaseCodeVerify(Request r) {
        Line line = lineOrNull(r.param("msisdn"));
        if (line == null || line.purchase == null || line.purchase.code == null) {
            return StandInServer.refusal("15", message("noPurchase"));
        }
        if (!line.purchase.code.equals(r.param("code"))) {
            return StandInServer.refusal("4", message("wrongCode"));
        }
        for (Product product : state.products) {
            if (product.productId.equals(line.purchase.productId) && line.prepaid) {
                line.balance -= product.price;
            }
        }
        line.bought.add(line.purchase.productId);
        JsonObject answer = StandInServer.ok();
        answer.addProperty("message", message("productBought", line.purchase.productName));
        line.purchase = null;
        return answer;
    }

    /** GET: the Muud package's price and the line's premium mobile payment; POST: the purchase. */
    private synchronized JsonObject muud(Request r) {
        Line line = lineOrNull(r.param("msisdn"));
        if (line == null) {
            return StandInServer.refusal("1", message("unknownLine", r.param("msisdn")));
        }
        if ("GET".equals(r.method)) {
            JsonObject answer = StandInServer.ok();
            answer.addProperty("price", money(state.muudPrice));
            answer.addProperty("serviceActive", line.premiumPaymentActive);
            return answer;
        }
        if (!line.premiumPaymentActive) {
            return StandInServer.refusal("17", message("premiumOff"));
        }
        if (line.bought.contains("MUUD")) {
            return StandInServer.refusal("14", message("alreadyBought"));
        }
        if (line.prepaid && line.balance < state.muudPrice) {
            return StandInServer.refusal("20", message("lowBalance"));
        }
        if (line.prepaid) {
            line.balance -= state.muudPrice;
        }
        line.bought.add("MUUD");
        JsonObject answer = StandInServer.ok();
        answer.addProperty("message", message("productBought", "Muud"));
        return answer;
    }

    private static String money(double amount) {
        return String.format(java.util.Locale.forLanguageTag("tr-TR"), "%.2f TL", amount);
    }

    // ---- package catalogue ----

    /**
     * The packages of the type offered to the line (its fallback type's when the type has none), as a
     * list; "other" lists every type with packages, one tab each. The credit card catalogue holds the
     * packages that can be paid by card.
     */
    private synchronized JsonObject catalog(Request r, boolean creditCard) {
        Line line = lineOrNull(r.param("msisdn"));
        if (line == null) {
            return StandInServer.refusal("1", message("unknownLine", r.param("msisdn")));
        }
        String type = String.valueOf(r.param("type"));
        JsonObject catalog;
        if ("other".equals(type)) {
            catalog = catalog(type, new JsonArray());
            catalog.addProperty("viewType", "tab");
            JsonArray tabs = new JsonArray();
            for (String t : state.catalogTitles.keySet()) {
                JsonObject tab = catalog(line, t, creditCard);
                if (tab.getAsJsonArray("packages").size() > 0) {
                    tabs.add(tab);
                }
            }
            catalog.add("subCatalogs", tabs);
        } else {
            catalog = catalog(line, type, creditCard);
            if (catalog.getAsJsonArray("packages").size() == 0 && r.param("fallbackType") != null) {
                catalog = catalog(line, r.param("fallbackType"), creditCard);
            }
        }
        JsonObject answer = StandInServer.ok();
        answer.add("catalog", catalog);
        return answer;
    }

    private JsonObject catalog(Line line, String type, boolean creditCard) {
        JsonArray packages = new JsonArray();
        for (MobilePackage p : state.packages) {
            if (p.type.equals(type) && p.prepaid == line.prepaid && (!creditCard || p.creditCard)) {
                JsonObject item = new JsonObject();
                item.addProperty("packageId", p.packageId);
                item.addProperty("title", p.title);
                item.addProperty("content", p.content);
                item.addProperty("description", p.content);
                item.addProperty("price", String.format(java.util.Locale.forLanguageTag("tr-TR"), "%.2f", p.price));
                item.addProperty("period", p.days + " gün");
                packages.add(item);
            }
        }
        JsonObject catalog = catalog(type, packages);
        catalog.addProperty("viewType", "list");
        return catalog;
    }

    /** A package offered to the line, paid from a prepaid line's balance; its amount joins the line's usage. */
    private synchronized JsonObject buyPackage(Request r) {
        Line line = lineOrNull(r.pathParam("msisdn"));
        if (line == null) {
            return StandInServer.refusal("1", message("unknownLine", r.pathParam("msisdn")));
        }
        for (MobilePackage p : state.packages) {
            if (String.valueOf(p.packageId).equals(r.param("packageId")) && p.prepaid == line.prepaid) {
                if (line.prepaid && line.balance < p.price) {
                    return StandInServer.refusal("20", message("lowBalance"));
                }
                if (line.prepaid) {
                    line.balance -= p.price;
                }
                Usage usage = new Usage();
                usage.type = p.usageType;
                usage.name = p.title;
                usage.total = p.amount;
                usage.daysLeft = p.days;
                line.usage.add(usage);
                JsonObject answer = StandInServer.ok();
                answer.addProperty("message", message("packageBought", p.title));
                return answer;
            }
        }
        return StandInServer.refusal("21", message("unknownPackage"));
    }

    private JsonObject catalog(String type, JsonArray packages) {
        JsonObject catalog = new JsonObject();
        catalog.addProperty("type", type);
        catalog.addProperty("title", state.catalogTitles.get(type));
        catalog.add("packages", packages);
        return catalog;
    }

    // ---- future-dated orders ----

    private synchronized JsonObject futureOrders(Request r) {
        Line line = lineOrNull(r.param("msisdn"));
        if (line == null) {
            return StandInServer.refusal("1", message("unknownLine", r.param("msisdn")));
        }
        LocalDate start;
        LocalDate end;
        try {
            start = LocalDate.parse(String.valueOf(r.param("startDate")), DATE);
            end = LocalDate.parse(String.valueOf(r.param("endDate")), DATE);
        } catch (DateTimeParseException e) {
            return StandInServer.refusal("3", message("invalidDates"));
        }
        if (end.isBefore(start) || end.isAfter(LocalDate.now().plusDays(state.orderDayBound))) {
            return StandInServer.refusal("3", message("invalidDates"));
        }
        JsonArray list = new JsonArray();
        for (Order order : line.orders) {
            LocalDate due = LocalDate.now().plusDays(order.dueInDays);
            if (!due.isBefore(start) && !due.isAfter(end)) {
                JsonObject item = new JsonObject();
                item.addProperty("orderId", order.orderId);
                item.addProperty("orderType", order.orderType);
                item.addProperty("orderChannel", order.orderChannel);
                item.addProperty("orderCreationDate", LocalDate.now().minusDays(order.createdDaysAgo).format(DATE));
                item.addProperty("orderDueDate", due.format(DATE));
                item.addProperty("bussinessProcessId", order.bussinessProcessId);
                item.addProperty("status", state.orderStatus.get(order.cancelled ? "cancelled"
                        : order.cancellable && order.dueInDays > 0 ? "cancellable" : "done"));
                item.addProperty("productOfferId", order.productOfferId);
                list.add(item);
            }
        }
        JsonObject answer = StandInServer.ok();
        answer.add("listOfOrders", list);
        answer.addProperty("dayBound", state.orderDayBound);
        return answer;
    }

    private synchronized JsonObject cancelOrder(Request r) {
        Line line = lineOrNull(r.param("msisdn"));
        if (line == null) {
            return StandInServer.refusal("1", message("unknownLine", r.param("msisdn")));
        }
        for (Order order : line.orders) {
            if (order.orderId.equals(r.param("orderId")) && order.bussinessProcessId.equals(r.param("businessProcessId"))) {
                if (order.cancelled || !order.cancellable || order.dueInDays <= 0) {
                    return StandInServer.refusal("5", message("notCancellable"));
                }
                order.cancelled = true;
                return StandInServer.ok();
            }
        }
        return StandInServer.refusal("4", message("unknownOrder"));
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
