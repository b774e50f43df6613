/*
 * Answers home-internet bill and product requests from the state that reset loads from
 * home_internet_bills.json, picking each request's entry by the ADSL number that
 * HomeInternetBasePart resolves for it. Handlers change the loaded JSON in place when they pay
 * bills, give or cancel instructions, update settings or the limit, and cancel, buy or change
 * products, so these changes last until the next reset. Buying a product takes three calls in
 * order: reserve stores the offer for the ADSL number, purchase only checks it, and confirm
 * removes it and adds the product to Addons. The handlers are synchronized methods, so they read
 * and change the state and the reserved offers under one lock.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * The home-internet bills and products, under /broadband/moim/resources, for the subscriber and
 * subscription a request names (see {@link HomeInternetBasePart#subscription(Request)}): the products screen (package,
 * products and services, additional packages), the cancellation of a product or an additional package,
 * the products that can be bought and the additional-package catalogue with its offers, a service type's
 * offers, the bill upper limit. State from home_internet_bills.json: each subscription's products, by its ADSL number, and
 * the catalogues.
 */
public final class HomeInternetBillsPart implements StandInServer.Part {

    static final String PATH = HomeInternetBasePart.PATH;
    private static final String EMAIL = "[^@\\s]+@[^@\\s]+\\.[^@\\s]+";

    static final class State {
        /** per subscription (ADSL number): PackageName, commitment dates, Addons, AdditionalPackages */
        Map<String, JsonObject> lines;
        /** the products that can be bought: id, name, formTitles */
        JsonArray serviceTypes;
        /** the additional-package categories (tabs), each with its sub-categories (ProductId) */
        JsonArray catalogs;
        /** the offers of the products that can be bought (Id, Name, Price, Code, ServiceTypeId, Forms) */
        JsonArray productOffers;
        /** the contract forms (HTML), by id */
        Map<String, String> forms;
        /** the offers of each sub-category, by its ProductId */
        Map<String, JsonArray> offers;
        Map<String, String> messages;
        /** the lowest and highest bill upper limit (TL) a subscription may set */
        int[] billLimitRange;
    }

    private final StandInServer server;
    private State state;
    /** the offer each subscription (ADSL number) reserved and not yet confirmed */
    private final Map<String, JsonObject> reserved = new java.util.HashMap<>();

    HomeInternetBillsPart(StandInServer server) {
        this.server = server;
        reset();
        server.route(PATH + "bill/current", (s, r) -> currentBill(r));
        server.route(PATH + "bill/list", (s, r) -> bills(r));
        server.route(PATH + "bill/pdf", (s, r) -> billPdf(r));
        server.route(PATH + "bill/unpaid", (s, r) -> unpaidBills(r));
        server.route(PATH + "bill/instruction", (s, r) -> instruction(r));
        server.route(PATH + "bill/instruction/cancel", (s, r) -> cancelInstruction(r));
        server.route(PATH + "bill/instruction/give", (s, r) -> giveInstruction(r));
        server.route(PATH + "connection/info", (s, r) -> connectionInfo(r));
        server.route(PATH + "bill/pay/card", (s, r) -> payByCard(r));
        server.route(PATH + "bill/pay/status", (s, r) -> paymentStatus(r));
        server.route(PATH + "bill/settings", (s, r) -> billSettings(r));
        server.route(PATH + "bill/detail", (s, r) -> billDetail(r));
        server.route(PATH + "bill/einvoice/offer", (s, r) -> eBillOffer(r));
        server.route(PATH + "product/customer", (s, r) -> products(r));
        server.route(PATH + "product/addon/cancel", (s, r) -> cancel(r, "Addons", "Id"));
        server.route(PATH + "product/cancel", (s, r) -> lineHas(r, "AdditionalPackages", "ProductId")
                ? cancel(r, "AdditionalPackages", "ProductId") : cancel(r, "Addons", "Id"));
        server.route(PATH + "product/servicetypes", (s, r) -> serviceTypes(r));
        server.route(PATH + "product/catalog/list/buy", (s, r) -> catalog(r));
        server.route(PATH + "product/catalog/list/change", (s, r) -> changeCatalog(r));
        server.route(PATH + "product/addon/offers", (s, r) -> offers(r));
        server.route(PATH + "product/forms", (s, r) -> productForms(r));
        server.route(PATH + "product/form/{id}", (s, r) -> state.forms.getOrDefault(r.pathParam("id"), ""));
        server.route(PATH + "product/reserve", (s, r) -> reserve(r));
        server.route(PATH + "product/purchase", (s, r) -> purchase(r));
        server.route(PATH + "product/confirm", (s, r) -> confirm(r));
        // a service type's offers to buy; the bill upper limit
        server.route(PATH + "product/offers", (s, r) -> serviceTypeOffers(r));
        server.route(PATH + "bill/limit", (s, r) -> billLimit(r));
        // additional packages bought or changed to (screen 6)
        server.route(PATH + "product/addon/buy", (s, r) -> buyAddon(r));
        server.route(PATH + "product/addon/change", (s, r) -> changeAddon(r));
    }

    @Override
    public synchronized void reset() {
        state = StandInServer.load("home_internet_bills.json", State.class);
        reserved.clear();
    }

    /** The products of a subscription (by ADSL number), as the server holds them now. */
    public synchronized JsonObject line(String adslNo) {
        return state.lines.get(adslNo);
    }

    // ---- bills ----

    /** The bill so far of the running period (Amount -1: none yet). */
    private synchronized Object currentBill(Request r) {
        JsonObject line = lineOf(r);
        JsonObject answer = new JsonObject();
        if (line == null) {
            answer.addProperty("StatusCode", "204");
            answer.addProperty("Message", state.messages.get("session"));
            return answer;
        }
        answer.addProperty("StatusCode", "200");
        answer.add("Bill", line.get("CurrentBill").deepCopy());
        return answer;
    }

    /** The subscription's bills, newest first; code 101 when it has none. */
    private synchronized Object bills(Request r) {
        JsonObject line = lineOf(r);
        if (line == null) {
            return error("statusCode", "errorMessage", "session");
        }
        JsonArray bills = new JsonArray();
        for (JsonElement bill : line.getAsJsonArray("Bills")) {
            JsonObject b = bill.getAsJsonObject();
            JsonObject shown = new JsonObject();
            JsonObject period = new JsonObject();
            period.addProperty("period", b.get("period").getAsString());
            shown.add("period", period);
            shown.add("amount", b.get("amount"));
            shown.add("dueDate", b.get("dueDate"));
            shown.add("paid", b.get("paid"));
            bills.add(shown);
        }
        JsonObject account = new JsonObject();
        account.add("bills", bills);
        JsonArray accounts = new JsonArray();
        accounts.add(account);
        JsonObject result = new JsonObject();
        result.add("status", HomeInternetBasePart.code(bills.size() == 0 ? 101 : 100, null));
        result.add("accounts", accounts);
        JsonObject answer = status(200, null);
        answer.add("result", result);
        return answer;
    }

    /**
     * The unpaid bills: the subscription's, or (CustomerId given) those of the subscription of that customer;
     * each with its subscription and its state (billStatus "1": it can be paid); code 101 when none is unpaid.
     */
    private synchronized Object unpaidBills(Request r) {
        JsonObject line = lineOf(r);
        if (line == null) {
            return error("statusCode", "errorMessage", "session");
        }
        String adslNo = server.part(HomeInternetBasePart.class).subscription(r).adslNo;
        if (r.param("CustomerId") != null) {
            adslNo = customerAdsl(r.param("CustomerId"));
            line = state.lines.get(adslNo);
            if (line == null) {
                JsonObject answer = status(200, null);
                answer.add("result", HomeInternetBasePart.code(102, state.messages.get("noCustomer")));
                return answer;
            }
        }
        JsonArray bills = new JsonArray();
        for (JsonElement bill : line.getAsJsonArray("Bills")) {
            JsonObject b = bill.getAsJsonObject();
            if (b.get("paid").getAsInt() == 0) {
                JsonObject item = new JsonObject();
                item.addProperty("billId", adslNo + "-" + b.get("period").getAsString());
                item.addProperty("billNo", b.get("period").getAsString());
                item.addProperty("amount", b.get("amount").getAsLong() / 100.0);
                item.add("dueDate", b.get("dueDate"));
                item.addProperty("type", "500");
                item.add("paymentPeriod", b.get("period"));
                item.addProperty("accountNo", adslNo);
                item.addProperty("billStatus", "1");
                bills.add(item);
            }
        }
        JsonObject result = bills.size() == 0 ? HomeInternetBasePart.code(101, state.messages.get("noUnpaid")) : HomeInternetBasePart.code(100, null);
        result.add("bills", bills);
        JsonObject answer = status(200, null);
        answer.add("result", result);
        return answer;
    }

    /**
     * A card payment of bills (by BillNo, the period, with their Amount in kuruş), of the subscription's bills
     * or (CitizenId given) those of that customer's subscription: refused for a card number
     * that fails the Luhn check, an expiry (MMYY) past or malformed, a CVV not of three digits, a bill not
     * unpaid or an amount that is not the bill's; else the bills are paid.
     */
    private synchronized Object payByCard(Request r) {
        JsonObject line = lineOf(r);
        if (line == null) {
            return error("statusCode", "errorMessage", "session");
        }
        JsonObject body = com.google.gson.JsonParser.parseString(r.body).getAsJsonObject();
        String citizen = body.has("CitizenId") ? body.get("CitizenId").getAsString() : "";
        if (!citizen.isEmpty()) {
            line = state.lines.get(customerAdsl(citizen));
            if (line == null) {
                return refused("noCustomer");
            }
        }
        JsonObject refusal = cardRefusal(r);
        if (refusal != null) {
            return refusal;
        }
        JsonArray bills = body.has("Bills") ? body.getAsJsonArray("Bills") : new JsonArray();
        java.util.List<JsonObject> toPay = new java.util.ArrayList<>();
        for (JsonElement paid : bills) {
            JsonObject found = null;
            for (JsonElement bill : line.getAsJsonArray("Bills")) {
                JsonObject b = bill.getAsJsonObject();
                if (b.get("period").getAsString().equals(paid.getAsJsonObject().get("BillNo").getAsString())
                        && b.get("paid").getAsInt() == 0
                        && b.get("amount").getAsString().equals(paid.getAsJsonObject().get("Amount").getAsString())) {
                    found = b;
                }
            }
            if (found == null) {
                return refused("noBill");
            }
            toPay.add(found);
        }
        if (toPay.isEmpty()) {
            return refused("noBill");
        }
        for (JsonObject b : toPay) {
            b.addProperty("paid", 1);
        }
        JsonObject answer = status(200, null);
        answer.add("result", HomeInternetBasePart.code(100, state.messages.get("paid")));
        return answer;
    }

    /** The state of a payment attempt (by MessageGroupId): the subscription's bills still unpaid. */
    private synchronized Object paymentStatus(Request r) {
        JsonObject line = lineOf(r);
        if (line == null) {
            return error("statusCode", "errorMessage", "session");
        }
        JsonObject answer = status(200, null);
        answer.add("result", HomeInternetBasePart.code(100, null));
        return answer;
    }

    /** The refusal of a card (CardNumber failing the Luhn check, ExpireDate MMYY past or malformed, Cvv not of three digits), or null. */
    private JsonObject cardRefusal(Request r) {
        String card = r.param("CardNumber") == null ? "" : r.param("CardNumber");
        String expiry = r.param("ExpireDate") == null ? "" : r.param("ExpireDate");
        String cvv = r.param("Cvv") == null ? "" : r.param("Cvv");
        if (!card.matches("\\d{16}") || !luhn(card)) {
            return refused("invalidCard");
        }
        if (!expiry.matches("(0[1-9]|1[0-2])\\d{2}")
                || java.time.YearMonth.of(2000 + Integer.parseInt(expiry.substring(2)), Integer.parseInt(expiry.substring(0, 2)))
                .isBefore(java.time.YearMonth.now())) {
            return refused("invalidExpiry");
        }
        return cvv.matches("\\d{3}") ? null : refused("invalidCvv");
    }

    private JsonObject refused(String message) {
        JsonObject answer = status(200, null);
        answer.add("result", HomeInternetBasePart.code(102, state.messages.get(message)));
        return answer;
    }

    private static boolean luhn(String digits) {
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int d = digits.charAt(digits.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            }
            sum += d;
        }
        return sum % 10 == 0;
    }

    /** One bill (by its Period) as a PDF, made from the bill; a period the subscription has no bill of is refused. */
    private synchronized Object billPdf(Request r) {
        JsonObject line = lineOf(r);
        if (line == null) {
            return error("statusCode", "errorMessage", "session");
        }
        JsonObject answer = status(200, null);
        for (JsonElement bill : line.getAsJsonArray("Bills")) {
            JsonObject b = bill.getAsJsonObject();
            if (b.get("period").getAsString().equals(r.param("Period"))) {
                String text = "Fatura " + b.get("period").getAsString() + " " + b.get("amount").getAsLong() / 100.0 + " TL";
                String pdf = "%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n2 0 obj<</Type/Pages/Count 0/Kids[]>>endobj\n"
                        + "% " + text + "\ntrailer<</Root 1 0 R>>\n%%EOF\n";
                answer.addProperty("pdfContent", java.util.Base64.getEncoder().encodeToString(pdf.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
                answer.addProperty("fileName", b.get("period").getAsString() + ".pdf");
                return answer;
            }
        }
        answer.addProperty("errorMessage", state.messages.get("noBill"));
        return answer;
    }

    /** The state of the automatic payment instruction ("1": given). */
    private synchronized Object instruction(Request r) {
        JsonObject line = lineOf(r);
        if (line == null) {
            return error("statusCode", "errorMessage", "session");
        }
        JsonObject settings = new JsonObject();
        settings.add("autoPaymentStatus", line.get("AutoPaymentStatus"));
        JsonObject result = HomeInternetBasePart.code(100, null);
        result.add("settings", settings);
        JsonObject answer = status(200, null);
        answer.add("result", result);
        return answer;
    }

    /**
     * Gives (or updates) the automatic payment instruction of the account (AccountId) with a card (checked as a
     * card payment's), sent from the device's address; the card's last four digits are kept.
     */
    private synchronized Object giveInstruction(Request r) {
        JsonObject line = lineOf(r);
        if (line == null) {
            return error("statusCode", "errorMessage", "session");
        }
        if (!line.get("AccountId").getAsString().equals(r.param("AccountId")) || r.param("IpAddress") == null || r.param("Port") == null) {
            return refused("noInstruction");
        }
        JsonObject refusal = cardRefusal(r);
        if (refusal != null) {
            return refusal;
        }
        line.addProperty("AutoPaymentStatus", "1");
        line.addProperty("AutoPaymentCard", r.param("CardNumber").substring(12));
        JsonObject answer = status(200, null);
        answer.add("result", HomeInternetBasePart.code(100, null));
        return answer;
    }

    /** Cancels the automatic payment instruction of the account (AccountId), sent from the device's address. */
    private synchronized Object cancelInstruction(Request r) {
        JsonObject line = lineOf(r);
        if (line == null) {
            return error("statusCode", "errorMessage", "session");
        }
        JsonObject answer = status(200, null);
        if (!"1".equals(line.get("AutoPaymentStatus").getAsString()) || !line.get("AccountId").getAsString().equals(r.param("AccountId"))
                || r.param("IpAddress") == null || r.param("Port") == null) {
            answer.add("result", HomeInternetBasePart.code(102, state.messages.get("noInstruction")));
            return answer;
        }
        line.addProperty("AutoPaymentStatus", "0");
        answer.add("result", HomeInternetBasePart.code(100, null));
        return answer;
    }

    /** The address (IP address and port) the device reaches the services from. */
    private synchronized Object connectionInfo(Request r) {
        if (lineOf(r) == null) {
            return error("statusCode", "errorMessage", "session");
        }
        JsonObject endpoint = new JsonObject();
        endpoint.addProperty("ipAddress", r.header("x-remote-host"));
        endpoint.addProperty("port", r.header("x-remote-port"));
        JsonObject answer = new JsonObject();
        answer.add("endpoint", endpoint);
        return answer;
    }

    /**
     * The bill delivery settings; with Operation "update" they change first: an e-bill needs a valid e-mail,
     * an SMS bill a mobile number (10 digits, starting with 5), and at least one way must stay on.
     */
    private synchronized Object billSettings(Request r) {
        JsonObject line = lineOf(r);
        if (line == null) {
            return error("statusCode", "errorMessage", "session");
        }
        JsonObject settings = line.getAsJsonObject("BillSettings");
        JsonObject result = new JsonObject();
        if ("update".equals(r.param("Operation"))) {
            String eBill = value(r, "eBill", settings);
            String smsBill = value(r, "smsBill", settings);
            String printedBill = value(r, "printedBill", settings);
            String email = value(r, "email", settings);
            String phone = value(r, "phoneNumber", settings);
            String refused = null;
            if ("1".equals(eBill) && (email == null || !email.matches(EMAIL))) {
                refused = "invalidEmail";
            } else if ("1".equals(smsBill) && (phone == null || !phone.matches("5\\d{9}"))) {
                refused = "invalidPhone";
            } else if (!"1".equals(eBill) && !"1".equals(smsBill) && !"1".equals(printedBill)) {
                refused = "noDelivery";
            }
            if (refused != null) {
                result.addProperty("resultCode", 102);
                result.addProperty("resultMessage", state.messages.get(refused));
                JsonObject answer = status(200, null);
                answer.add("result", result);
                return answer;
            }
            settings.addProperty("eBill", eBill);
            settings.addProperty("smsBill", smsBill);
            settings.addProperty("printedBill", printedBill);
            settings.addProperty("email", email);
            settings.addProperty("phoneNumber", phone);
        }
        result.addProperty("resultCode", 100);
        result.add("settings", settings.deepCopy());
        JsonObject answer = status(200, null);
        answer.add("result", result);
        return answer;
    }

    /** The e-bill offer accepted (OfferAccepted "1"): the bills go by e-mail to Email, which must be valid. */
    private synchronized Object eBillOffer(Request r) {
        JsonObject line = lineOf(r);
        JsonObject answer = new JsonObject();
        JsonObject result = new JsonObject();
        if (line == null) {
            answer.addProperty("StatusCode", 401);
            answer.addProperty("ErrorDescription", state.messages.get("session"));
            return answer;
        }
        String email = r.param("Email");
        boolean valid = email != null && email.matches(EMAIL);
        if (valid && "1".equals(r.param("OfferAccepted"))) {
            line.getAsJsonObject("BillSettings").addProperty("eBill", "1");
            line.getAsJsonObject("BillSettings").addProperty("email", email);
        }
        result.addProperty("ResultCode", valid ? 100 : 102);
        result.addProperty("ErrorCode", valid ? null : state.messages.get("invalidEmail"));
        answer.addProperty("StatusCode", 200);
        answer.add("Result", result);
        return answer;
    }

    /** The detailed bill setting (0 or 1); with Operation "update" it becomes detailBill first. */
    private synchronized Object billDetail(Request r) {
        JsonObject line = lineOf(r);
        if (line == null) {
            return error("statusCode", "errorMessage", "session");
        }
        if ("update".equals(r.param("Operation")) && r.param("detailBill") != null) {
            line.addProperty("DetailBill", "1".equals(r.param("detailBill")) ? 1 : 0);
        }
        JsonObject result = new JsonObject();
        result.addProperty("resultCode", 100);
        result.add("detailBill", line.get("DetailBill"));
        JsonObject answer = status(200, null);
        answer.add("result", result);
        return answer;
    }

    private static String value(Request r, String name, JsonObject settings) {
        String value = r.param(name);
        return value != null ? value : settings.has(name) && !settings.get(name).isJsonNull() ? settings.get(name).getAsString() : null;
    }

    // ---- products ----

    private synchronized Object products(Request r) {
        JsonObject line = lineOf(r);
        if (line == null) {
            return error("StatusCode", "ErrorMessage", "session");
        }
        JsonObject answer = line.deepCopy();
        answer.addProperty("StatusCode", 200);
        if (!answer.has("CommitmentEndDate")) {
            answer.addProperty("NoCommitmentText", state.messages.get("noCommitment"));
        }
        answer.addProperty("NoProductText", state.messages.get("noProduct"));
        answer.addProperty("NoPackageText", state.messages.get("noPackage"));
        return answer;
    }

    /** Cancels a product (Addons, by AddonId) or an additional package: it leaves the subscription's list. */
    private synchronized Object cancel(Request r, String list, String idName) {
        JsonObject line = lineOf(r);
        if (line == null) {
            return error("statusCode", "errorMessage", "session");
        }
        String id = r.param("AddonId");
        JsonArray items = line.getAsJsonArray(list);
        for (int i = 0; i < items.size(); i++) {
            JsonObject item = items.get(i).getAsJsonObject();
            if (item.get(idName).getAsString().equals(id)) {
                JsonObject answer = status(200, null);
                if (!item.get("Cancelable").getAsBoolean()) {
                    answer.add("result", HomeInternetBasePart.code(101, state.messages.get("notCancelable")));
                    return answer;
                }
                items.remove(i);
                answer.add("result", HomeInternetBasePart.code(100, String.format(state.messages.get("cancelled"), item.get("Name").getAsString())));
                return answer;
            }
        }
        return error("statusCode", "errorMessage", "noProduct");
    }

    private synchronized Object serviceTypes(Request r) {
        if (lineOf(r) == null) {
            return error("status", "message", "session");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 200);
        answer.add("serviceTypes", state.serviceTypes.deepCopy());
        return answer;
    }

    private synchronized Object catalog(Request r) {
        JsonObject answer = new JsonObject();
        if (lineOf(r) == null) {
            answer.addProperty("ResultCode", "401");
            answer.addProperty("Message", state.messages.get("session"));
            return answer;
        }
        answer.addProperty("ResultCode", "200");
        answer.add("Catalogs", state.catalogs.deepCopy());
        return answer;
    }

    /** The offers of a sub-category, less the packages the subscription already has. */
    private synchronized Object offers(Request r) {
        JsonObject line = lineOf(r);
        JsonObject answer = new JsonObject();
        if (line == null) {
            answer.addProperty("StatusCode", 401);
            answer.addProperty("Message", state.messages.get("session"));
            return answer;
        }
        JsonArray offers = state.offers.get(r.param("ProductId"));
        if (offers == null) {
            answer.addProperty("StatusCode", 404);
            answer.addProperty("Message", state.messages.get("noCategory"));
            return answer;
        }
        JsonArray available = new JsonArray();
        for (JsonElement offer : offers) {
            if (!has(line.getAsJsonArray("AdditionalPackages"), "ProductId", offer.getAsJsonObject().get("Id").getAsString())) {
                available.add(offer.deepCopy());
            }
        }
        JsonObject data = new JsonObject();
        data.add("ProductOffers", available);
        answer.addProperty("StatusCode", 200);
        answer.add("Data", data);
        return answer;
    }

    // ---- a product bought ----

    /** The contract forms of an offer: their addresses (served here) and statements. */
    private synchronized Object productForms(Request r) {
        JsonObject answer = new JsonObject();
        JsonObject offer = offer(r.param("OfferId"));
        if (lineOf(r) == null || offer == null) {
            answer.addProperty("status", 400);
            answer.addProperty("message", state.messages.get(lineOf(r) == null ? "session" : "noOffer"));
            return answer;
        }
        JsonArray forms = new JsonArray();
        for (JsonElement f : offer.getAsJsonArray("Forms")) {
            JsonObject form = new JsonObject();
            form.addProperty("address", "http://" + r.header("Host") + PATH + "product/form/" + f.getAsJsonObject().get("id").getAsString());
            form.add("statement", f.getAsJsonObject().get("statement"));
            forms.add(form);
        }
        answer.addProperty("status", 200);
        answer.add("forms", forms);
        return answer;
    }

    /** Reserves an offer for the subscription; the answer's message tells the order was taken. */
    private synchronized Object reserve(Request r) {
        HomeInternetBasePart.Subscription subscription = server.part(HomeInternetBasePart.class).subscription(r);
        JsonObject offer = offer(r.param("OfferId"));
        JsonObject answer = new JsonObject();
        if (subscription == null || offer == null) {
            answer.addProperty("code", 400);
            answer.addProperty("message", state.messages.get(subscription == null ? "session" : "noOffer"));
            return answer;
        }
        reserved.put(subscription.adslNo, offer);
        answer.addProperty("code", 200);
        answer.addProperty("message", String.format(state.messages.get("reserved"), offer.get("Name").getAsString()));
        return answer;
    }

    /** Buys the reserved offer under its service type. */
    private synchronized Object purchase(Request r) {
        HomeInternetBasePart.Subscription subscription = server.part(HomeInternetBasePart.class).subscription(r);
        JsonObject offer = subscription == null ? null : reserved.get(subscription.adslNo);
        JsonObject answer = new JsonObject();
        boolean ok = offer != null && offer.get("Id").getAsString().equals(r.param("OfferId"))
                && offer.get("ServiceTypeId").getAsString().equals(r.param("ServiceTypeId"));
        answer.addProperty("code", ok ? 200 : 400);
        answer.addProperty("message", ok ? null : state.messages.get("notReserved"));
        return answer;
    }

    /** Confirms the reserved offer (by its Code): the product joins the subscription's products. */
    private synchronized Object confirm(Request r) {
        HomeInternetBasePart.Subscription subscription = server.part(HomeInternetBasePart.class).subscription(r);
        JsonObject offer = subscription == null ? null : reserved.get(subscription.adslNo);
        JsonObject answer = new JsonObject();
        if (offer == null || !offer.get("Code").getAsString().equals(r.param("Code"))) {
            answer.addProperty("code", 400);
            answer.addProperty("message", state.messages.get("notReserved"));
            return answer;
        }
        reserved.remove(subscription.adslNo);
        JsonObject product = new JsonObject();
        product.add("Id", offer.get("Id"));
        product.add("Name", offer.get("Name"));
        product.addProperty("Cancelable", true);
        state.lines.get(subscription.adslNo).getAsJsonArray("Addons").add(product);
        answer.addProperty("code", 200);
        return answer;
    }

    /** The offers of a service type (ServiceTypeId), less those the subscription has among its products. */
    private synchronized Object serviceTypeOffers(Request r) {
        JsonObject line = lineOf(r);
        JsonObject answer = new JsonObject();
        String type = r.param("ServiceTypeId");
        if (line == null || !has(state.serviceTypes, "id", type)) {
            answer.addProperty("StatusCode", line == null ? 401 : 400);
            answer.addProperty("Message", state.messages.get(line == null ? "session" : "noServiceType"));
            return answer;
        }
        JsonArray offers = new JsonArray();
        for (JsonElement o : state.productOffers) {
            JsonObject offer = o.getAsJsonObject();
            if (offer.get("ServiceTypeId").getAsString().equals(type) && !has(line.getAsJsonArray("Addons"), "Id", offer.get("Id").getAsString())) {
                offers.add(offer);
            }
        }
        JsonObject data = new JsonObject();
        data.add("ProductOffers", offers);
        answer.addProperty("StatusCode", 200);
        answer.add("Data", data);
        return answer;
    }

    /** The subscription's bill upper limit (BillLimit, absent: none), set to Limit when given and within the range. */
    private synchronized Object billLimit(Request r) {
        JsonObject line = lineOf(r);
        if (line == null) {
            return error("statusCode", "errorMessage", "session");
        }
        JsonObject result = HomeInternetBasePart.code(100, null);
        String limit = r.param("Limit");
        if (limit != null) {
            double amount = -1;
            try {
                amount = Double.parseDouble(limit);
            } catch (NumberFormatException e) {
                // refused below
            }
            if (amount < state.billLimitRange[0] || amount > state.billLimitRange[1]) {
                result = HomeInternetBasePart.code(102, String.format(state.messages.get("limitRange"), state.billLimitRange[0], state.billLimitRange[1]));
            } else {
                line.addProperty("BillLimit", amount);
                result = HomeInternetBasePart.code(100, String.format(state.messages.get("limitSet"), limit));
            }
        }
        result.add("limit", line.get("BillLimit"));
        JsonObject answer = status(200, null);
        answer.add("result", result);
        return answer;
    }

    private JsonObject offer(String id) {
        for (JsonElement offer : state.productOffers) {
            if (offer.getAsJsonObject().get("Id").getAsString().equals(id)) {
                return offer.getAsJsonObject();
            }
        }
        return null;
    }

    // ---- additional packages bought or changed to (screen 6) ----

    /** The sub-category (its ProductId) whose offers hold this offer, or null. */
    private String category(String offerId) {
        for (Map.Entry<String, JsonArray> e : state.offers.entrySet()) {
            if (offerId != null && has(e.getValue(), "Id", offerId)) {
                return e.getKey();
            }
        }
        return null;
    }

    private JsonObject categoryOffer(String category, String offerId) {
        for (JsonElement offer : state.offers.get(category)) {
            if (offer.getAsJsonObject().get("Id").getAsString().equals(offerId)) {
                return offer.getAsJsonObject();
            }
        }
        return null;
    }

    /** The subscription's additional package of this sub-category, or null. */
    private JsonObject heldOfCategory(JsonObject line, String category) {
        for (JsonElement held : line.getAsJsonArray("AdditionalPackages")) {
            if (category.equals(category(held.getAsJsonObject().get("ProductId").getAsString()))) {
                return held.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * The catalogue to change the subscription's additional package (ProductId) from: the tab and sub-category
     * it is in, with the other offers of its kind.
     */
    private synchronized Object changeCatalog(Request r) {
        JsonObject line = lineOf(r);
        String category = category(r.param("ProductId"));
        JsonObject answer = new JsonObject();
        if (line == null || category == null || !has(line.getAsJsonArray("AdditionalPackages"), "ProductId", r.param("ProductId"))) {
            answer.addProperty("ResultCode", line == null ? "401" : "404");
            answer.addProperty("Message", state.messages.get(line == null ? "session" : "noAddonOfKind"));
            return answer;
        }
        JsonArray catalogs = new JsonArray();
        for (JsonElement c : state.catalogs) {
            for (JsonElement sub : c.getAsJsonObject().getAsJsonArray("SubCatalogs")) {
                if (category.equals(sub.getAsJsonObject().get("ProductId").getAsString())) {
                    JsonObject tab = c.getAsJsonObject().deepCopy();
                    JsonObject kind = sub.getAsJsonObject().deepCopy();
                    JsonArray offers = new JsonArray();
                    for (JsonElement offer : state.offers.get(category)) {
                        if (!offer.getAsJsonObject().get("Id").getAsString().equals(r.param("ProductId"))) {
                            offers.add(offer.deepCopy());
                        }
                    }
                    kind.add("Offers", offers);
                    JsonArray subs = new JsonArray();
                    subs.add(kind);
                    tab.add("SubCatalogs", subs);
                    catalogs.add(tab);
                }
            }
        }
        answer.addProperty("ResultCode", "200");
        answer.add("Catalogs", catalogs);
        return answer;
    }

    /** Buys an additional package (ProductId, an offer): refused when the subscription has one of its kind. */
    private synchronized Object buyAddon(Request r) {
        JsonObject line = lineOf(r);
        String category = category(r.param("ProductId"));
        String refused = line == null ? "session" : category == null ? "noOffer" : heldOfCategory(line, category) != null ? "addonOfKind" : null;
        if (refused != null) {
            return HomeInternetSubscriptionPart.confirmation(1, state.messages.get(refused));
        }
        JsonObject offer = categoryOffer(category, r.param("ProductId"));
        line.getAsJsonArray("AdditionalPackages").add(additionalPackage(offer));
        return HomeInternetSubscriptionPart.confirmation(0, String.format(state.messages.get("addonBought"), offer.get("Name").getAsString()));
    }

    /** Changes the subscription's additional package of the offer's kind (ProductId) to the offer. */
    private synchronized Object changeAddon(Request r) {
        JsonObject line = lineOf(r);
        String category = category(r.param("ProductId"));
        JsonObject held = line == null || category == null ? null : heldOfCategory(line, category);
        String refused = line == null ? "session" : category == null ? "noOffer" : held == null ? "noAddonOfKind"
                : held.get("ProductId").getAsString().equals(r.param("ProductId")) ? "addonInUse" : null;
        if (refused != null) {
            return HomeInternetSubscriptionPart.confirmation(1, state.messages.get(refused));
        }
        JsonObject offer = categoryOffer(category, r.param("ProductId"));
        JsonArray packages = line.getAsJsonArray("AdditionalPackages");
        packages.set(packages.asList().indexOf(held), additionalPackage(offer));
        return HomeInternetSubscriptionPart.confirmation(0, String.format(state.messages.get("addonChanged"), held.get("Name").getAsString(), offer.get("Name").getAsString()));
    }

    /** An offer as the subscription's additional package: its description and monthly price listed. */
    private static JsonObject additionalPackage(JsonObject offer) {
        JsonObject held = new JsonObject();
        held.add("ProductId", offer.get("Id"));
        held.add("Name", offer.get("Name"));
        JsonArray properties = new JsonArray();
        properties.add(offer.get("Description"));
        properties.add("Aylık " + offer.get("Price").getAsString());
        held.add("Properties", properties);
        held.addProperty("Cancelable", true);
        held.addProperty("HasCommitment", false);
        return held;
    }

    // ---- helpers ----

    /** The subscription (ADSL number) of the customer with this identification number, or null. */
    private String customerAdsl(String customerId) {
        for (Map.Entry<String, JsonObject> other : state.lines.entrySet()) {
            if (customerId.equals(other.getValue().get("CustomerId").getAsString())) {
                return other.getKey();
            }
        }
        return null;
    }

    private JsonObject lineOf(Request r) {
        HomeInternetBasePart.Subscription subscription = server.part(HomeInternetBasePart.class).subscription(r);
        return subscription == null ? null : state.lines.get(subscription.adslNo);
    }

    private synchronized boolean lineHas(Request r, String list, String idName) {
        JsonObject line = lineOf(r);
        return line != null && has(line.getAsJsonArray(list), idName, r.param("AddonId"));
    }

    private static boolean has(JsonArray items, String idName, String id) {
        for (JsonElement item : items) {
            if (item.getAsJsonObject().get(idName).getAsString().equals(id)) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject status(int code, String message) {
        return HomeInternetBasePart.status(code, message);
    }

    private JsonObject error(String codeName, String messageName, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty(codeName, 400);
        answer.addProperty(messageName, state.messages.get(message));
        return answer;
    }
}
