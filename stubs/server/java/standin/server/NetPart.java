package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The mobile line's network services: the list of services a line can use, caller id,
 * caller id plus, number change, gift data, credit share, the in-network number search, the phone
 * book and its backup, call blocking and call forwarding. State per line from net.json; every
 * route is BASE/mobile/subscribers/{msisdn}/..., refused for a line the state does not hold.
 */
public final class NetPart implements StandInServer.Part {

    static final class State {
        List<Service> services;
        List<Line> lines;
        NumberChange numberChange;
        /** starts of the numbers in the network besides the lines' own */
        List<String> networkPrefixes;
        List<GiftPackage> giftPackages;
        CreditShare creditShare;
        /** the phone book's people besides the listed lines */
        List<Person> directory;
        List<City> cities;
        List<AnnounceEntry> announces;
        int callBlockingMaxNumbers;
        List<Map<String, String>> forwardConditions;
        Map<String, String> messages;
    }

    /** A line's forwarding: to a telephone number, or to the answerphone on a condition. */
    static final class Forwarding {
        boolean active;
        String number;
        String condition;
    }

    static final class AnnounceEntry {
        String announceResource;
        String category;
        String announce;
    }

    /** One call blocking list of a line. */
    static final class BlockList {
        /** ACTIVE or DEACTIVE */
        String status;
        List<String> numbers;
        /** the announcement's id */
        String announce;
    }

    static final class Person {
        String msisdn;
        String name;
        String surname;
        String cityCode;
        String district;
    }

    static final class City {
        String cityCode;
        String cityDesc;
        List<String> districts;
    }

    static final class CreditShare {
        int minAmount;
        int maxAmount;
    }

    static final class GiftPackage {
        String title;
        int gb;
        String price;
        String totalPrice;
    }

    static final class GiftTransaction {
        String completed;
        int data;
        String date;
        String requestType;
        String requestTypeDesc;
        String secondMsisdn;
        String status;
        String statusDesc;
    }

    static final class NumberChange {
        List<String> prefixes;
        double price;
        String infoText;
        String summaryText;
    }

    static final class Service {
        String id;
        String title;
    }

    static final class Line {
        String msisdn;
        boolean prepaid;
        boolean corporate;
        boolean callerId;
        /** NO_SUBSCRIPTION, MONTHLY_SUBSCRIPTION, SIX_MONTHLY_SUBSCRIPTION or FREE_SUBSCRIPTION */
        String callerIdPlus;
        String callerIdPlusFreeUntil;
        /** TL credit of a prepaid line */
        double balance;
        boolean giftRegistered;
        List<GiftTransaction> giftTransactions;
        boolean creditShareRegistered;
        /** "SEND 5 5321234567", "REQUEST 5 ...", "RECEIVE 5 ..." */
        List<String> creditTransactions;
        String name;
        String surname;
        String cityCode;
        String district;
        boolean phoneBookListed;
        /** the contacts the line backed up, as the service sends them */
        List<JsonObject> backupContacts;
        /** BLACKLIST and WHITELIST */
        Map<String, BlockList> callBlocking;
        /** TELEPHONE and ANSWERPHONE */
        Map<String, Forwarding> forwarding;
        /** caller id's settings as the older screen sends them: cfu, dcf, email, emailstatus, ... */
        Map<String, String> callerIdSettings;
    }

    private static final String PREFIX = "/mobile/subscribers/{msisdn}";

    private State state;

    NetPart(StandInServer server) {
        reset();
        server.route(PREFIX + "/network-services", (s, r) -> services(r));
        server.route(PREFIX + "/caller-id", (s, r) -> callerId(r));
        server.route(PREFIX + "/caller-id-plus", (s, r) -> callerIdPlus(r));
        server.route(PREFIX + "/msisdn-change/prefixes", (s, r) -> numberChangePrefixes(r));
        server.route(PREFIX + "/msisdn-change/numbers", (s, r) -> freeNumbers(r));
        server.route(PREFIX + "/msisdn-change/price", (s, r) -> numberChangePrice(r));
        server.route(PREFIX + "/msisdn-change", (s, r) -> changeMsisdn(r));
        server.route("/mobile/changemsisdn", (s, r) -> olderChangeMsisdn(r));
        server.route(PREFIX + "/gift-data/packages", (s, r) -> giftPackages(r));
        server.route(PREFIX + "/gift-data/registration", (s, r) -> giftRegistration(r));
        server.route(PREFIX + "/gift-data/transactions", (s, r) -> giftTransactions(r));
        server.route(PREFIX + "/gift-data", (s, r) -> giftData(r));
        server.route(PREFIX + "/intra-network", (s, r) -> intraNetwork(r));
        server.route(PREFIX + "/credit-share", (s, r) -> creditShareStatus(r));
        server.route(PREFIX + "/credit-share/registration", (s, r) -> creditShareRegistration(r));
        server.route(PREFIX + "/credit-share/transactions", (s, r) -> creditShare(r));
        server.route(PREFIX + "/phone-book/number", (s, r) -> phoneBookNumber(r));
        server.route(PREFIX + "/phone-book/search", (s, r) -> phoneBookSearch(r));
        server.route(PREFIX + "/phone-book/cities", (s, r) -> phoneBookCities(r));
        server.route(PREFIX + "/phone-book/districts", (s, r) -> phoneBookDistricts(r));
        server.route(PREFIX + "/phone-book/listing", (s, r) -> phoneBookListing(r));
        server.route(PREFIX + "/phone-book/backup", (s, r) -> phoneBookBackup(r));
        server.route(PREFIX + "/call-blocking/{type}", (s, r) -> blockList(r));
        server.route(PREFIX + "/call-blocking/{type}/status", (s, r) -> blockListStatus(r));
        server.route(PREFIX + "/call-blocking/{type}/numbers", (s, r) -> blockListNumbers(r));
        server.route(PREFIX + "/call-blocking/{type}/announces", (s, r) -> blockListAnnounces(r));
        server.route(PREFIX + "/call-forwarding", (s, r) -> callForwarding(r));
        // the older screens' services answer errorCode "9999" for success
        server.route(PREFIX + "/whocalled", (s, r) -> whoCalled(r));
        server.route(PREFIX + "/innetwork", (s, r) -> inNetworkOld(r));
    }

    @Override
    public synchronized void reset() {
        state = StandInServer.load("net.json", State.class);
    }

    // ---- test API ----

    /** Whether the line's caller id is on. */
    public synchronized boolean callerId(String msisdn) {
        return line(msisdn).callerId;
    }

    /** The line's caller id plus subscription. */
    public synchronized String callerIdPlus(String msisdn) {
        return line(msisdn).callerIdPlus;
    }

    /** Whether the state holds a line with this number. */
    public synchronized boolean hasLine(String msisdn) {
        return state.lines.stream().anyMatch(l -> l.msisdn.equals(msisdn));
    }

    /** A line's TL credit. */
    public synchronized double balance(String msisdn) {
        return line(msisdn).balance;
    }

    /** A line's gift data transfers, newest first: "SEND 1 5051234567". */
    public synchronized List<String> giftTransactions(String msisdn) {
        List<String> list = new ArrayList<>();
        for (GiftTransaction t : line(msisdn).giftTransactions) {
            list.add(t.requestType + " " + t.data + " " + t.secondMsisdn);
        }
        return list;
    }

    /** A line's credit share transactions, newest first. */
    public synchronized List<String> creditTransactions(String msisdn) {
        return new ArrayList<>(line(msisdn).creditTransactions);
    }

    public synchronized boolean creditShareRegistered(String msisdn) {
        return line(msisdn).creditShareRegistered;
    }

    public synchronized boolean phoneBookListed(String msisdn) {
        return line(msisdn).phoneBookListed;
    }

    /** A call blocking list of the line: "ACTIVE [5057654321] B1". */
    public synchronized String callBlocking(String msisdn, String type) {
        BlockList list = line(msisdn).callBlocking.get(type);
        return list.status + " " + list.numbers + " " + list.announce;
    }

    /** The line's caller id setting of the older screen (cfu, email, ...). */
    public synchronized String callerIdSetting(String msisdn, String key) {
        return line(msisdn).callerIdSettings.get(key);
    }

    /** A forwarding of the line: "on 5051234567", "on BUSY", "off". */
    public synchronized String forwarding(String msisdn, String type) {
        Forwarding f = line(msisdn).forwarding.get(type);
        return f.active ? "on " + ("TELEPHONE".equals(type) ? f.number : f.condition) : "off";
    }

    // ---- routes ----

    private synchronized JsonObject services(Request r) {
        Line line = line(r);
        if (line == null) {
            return unknownLine();
        }
        JsonArray list = new JsonArray();
        for (Service service : state.services) {
            // number change is not offered to corporate lines, credit share only to prepaid ones
            if (("CHANGE_MSISDN".equals(service.id) && line.corporate) || ("CREDIT_SHARE".equals(service.id) && !line.prepaid)) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("id", service.id);
            item.addProperty("title", service.title);
            list.add(item);
        }
        JsonObject answer = StandInServer.ok();
        answer.add("services", list);
        return answer;
    }

    private synchronized JsonObject callerId(Request r) {
        Line line = line(r);
        if (line == null) {
            return unknownLine();
        }
        if ("GET".equals(r.method)) {
            JsonObject answer = StandInServer.ok();
            answer.addProperty("whoCalled_activated", line.callerId ? "Y" : "N");
            return answer;
        }
        String activated = r.param("activated");
        if (!"Y".equals(activated) && !"N".equals(activated)) {
            return errorCode("1", message("missingParameter", "activated"));
        }
        boolean on = "Y".equals(activated);
        if (on == line.callerId) {
            return errorCode("1", message("callerIdSame"));
        }
        line.callerId = on;
        return errorCode("0", message(on ? "callerIdOn" : "callerIdOff"));
    }

    private synchronized JsonObject callerIdPlus(Request r) {
        Line line = line(r);
        if (line == null) {
            return unknownLine();
        }
        if ("POST".equals(r.method)) {
            String type = r.param("subscriptionType");
            if (!"MONTHLY_SUBSCRIPTION".equals(type) && !"SIX_MONTHLY_SUBSCRIPTION".equals(type)) {
                return StandInServer.refusal("400", message("missingParameter", "subscriptionType"));
            }
            if ("ACTIVATE".equals(r.param("operation"))) {
                if (!"NO_SUBSCRIPTION".equals(line.callerIdPlus)) {
                    return StandInServer.refusal("2", message("callerIdPlusHasOther"));
                }
                line.callerIdPlus = type;
                return callerIdPlusStatus(line, message("callerIdPlusStarted"));
            }
            if ("DEACTIVATE".equals(r.param("operation"))) {
                if (!type.equals(line.callerIdPlus)) {
                    return StandInServer.refusal("3", message("callerIdPlusNotSubscribed"));
                }
                line.callerIdPlus = "NO_SUBSCRIPTION";
                return callerIdPlusStatus(line, message("callerIdPlusEnded"));
            }
            return StandInServer.refusal("400", message("missingParameter", "operation"));
        }
        String text = "FREE_SUBSCRIPTION".equals(line.callerIdPlus) ? message("callerIdPlusFree", line.callerIdPlusFreeUntil)
                : message("NO_SUBSCRIPTION".equals(line.callerIdPlus) ? "callerIdPlusNone" : "callerIdPlusActive");
        return callerIdPlusStatus(line, text);
    }

    private static JsonObject callerIdPlusStatus(Line line, String message) {
        JsonObject answer = StandInServer.ok();
        answer.addProperty("status", line.callerIdPlus);
        answer.addProperty("message", message);
        return answer;
    }

    private synchronized JsonObject numberChangePrefixes(Request r) {
        Line line = line(r);
        if (line == null) {
            return unknownLine();
        }
        if (line.corporate) {
            return StandInServer.refusal("2", message("corporateNoChange"));
        }
        JsonObject answer = StandInServer.ok();
        JsonArray prefixes = new JsonArray();
        state.numberChange.prefixes.forEach(prefixes::add);
        answer.add("prefixList", prefixes);
        answer.addProperty("infoText", state.numberChange.infoText);
        answer.addProperty("summaryText", state.numberChange.summaryText);
        return answer;
    }

    /** Five numbers with the prefix that no line has, the same ones for the same state. */
    private List<String> free(String prefix) {
        List<String> numbers = new ArrayList<>();
        for (int k = 1; numbers.size() < 5 && k < 50; k++) {
            String candidate = prefix + String.format("%07d", (k * 1234567L) % 10_000_000L);
            if (!hasLine(candidate)) {
                numbers.add(candidate);
            }
        }
        return numbers;
    }

    private synchronized JsonObject freeNumbers(Request r) {
        Line line = line(r);
        if (line == null) {
            return unknownLine();
        }
        String prefix = r.param("prefix");
        if (prefix == null || !state.numberChange.prefixes.contains(prefix)) {
            return StandInServer.refusal("3", message("prefixUnknown", prefix));
        }
        JsonArray list = new JsonArray();
        free(prefix).forEach(list::add);
        JsonObject answer = StandInServer.ok();
        answer.add("msisdnList", list);
        return answer;
    }

    /** The refusal for a new number that is not one of the free ones, or null when it is. */
    private JsonObject notFree(String msisdn) {
        if (msisdn == null || msisdn.length() != 10 || !state.numberChange.prefixes.contains(msisdn.substring(0, 3))
                || !free(msisdn.substring(0, 3)).contains(msisdn)) {
            return StandInServer.refusal("4", message("msisdnNotFree", msisdn));
        }
        return null;
    }

    private String tl(double amount) {
        return String.format(java.util.Locale.ROOT, "%.2f", amount).replace('.', ',');
    }

    private synchronized JsonObject numberChangePrice(Request r) {
        Line line = line(r);
        if (line == null) {
            return unknownLine();
        }
        String msisdn = r.param("newMsisdn");
        JsonObject refusal = notFree(msisdn);
        if (refusal != null) {
            return refusal;
        }
        double price = state.numberChange.price;
        boolean warning = line.prepaid && line.balance < price;
        JsonObject answer = StandInServer.ok();
        answer.addProperty("price", tl(price));
        answer.addProperty("warning", warning);
        answer.addProperty("actionMessage", warning ? message("msisdnChangeCredit", tl(price), tl(line.balance))
                : message(line.prepaid ? "msisdnChangePrepaid" : "msisdnChangePostpaid", msisdn, tl(price)));
        return answer;
    }

    private synchronized JsonObject changeMsisdn(Request r) {
        return changeMsisdn(line(r), r);
    }

    private synchronized JsonObject changeMsisdn(Line line, Request r) {
        if (line == null) {
            return unknownLine();
        }
        if (line.corporate) {
            return StandInServer.refusal("2", message("corporateNoChange"));
        }
        String msisdn = r.param("newMsisdn");
        JsonObject refusal = notFree(msisdn);
        if (refusal != null) {
            return refusal;
        }
        double price = state.numberChange.price;
        if (line.prepaid) {
            if (line.balance < price) {
                return StandInServer.refusal("5", message("msisdnChangeCredit", tl(price), tl(line.balance)));
            }
            line.balance -= price;
        }
        line.msisdn = msisdn;
        JsonObject answer = StandInServer.ok();
        answer.addProperty("message", message("msisdnChanged", msisdn));
        return answer;
    }

    /** The older number change screen's request: the line in the query (msisdn), the same rules. */
    private synchronized JsonObject olderChangeMsisdn(Request r) {
        for (Line line : state.lines) {
            if (line.msisdn.equals(r.param("msisdn"))) {
                return changeMsisdn(line, r);
            }
        }
        return unknownLine();
    }

    private synchronized JsonObject giftPackages(Request r) {
        Line line = line(r);
        if (line == null) {
            return unknownLine();
        }
        if (!line.giftRegistered) {
            return StandInServer.refusal("6", message("giftNotRegistered"));
        }
        JsonArray list = new JsonArray();
        for (GiftPackage p : state.giftPackages) {
            JsonObject item = new JsonObject();
            item.addProperty("title", p.title);
            item.addProperty("price", p.price);
            item.addProperty("totalPrice", p.totalPrice);
            list.add(item);
        }
        JsonObject answer = StandInServer.ok();
        answer.add("result", list);
        return answer;
    }

    private synchronized JsonObject giftRegistration(Request r) {
        Line line = line(r);
        if (line == null) {
            return unknownLine();
        }
        line.giftRegistered = true;
        JsonObject answer = StandInServer.ok();
        answer.addProperty("message", message("giftRegistered"));
        return answer;
    }

    private synchronized JsonObject giftTransactions(Request r) {
        Line line = line(r);
        if (line == null) {
            return unknownLine();
        }
        JsonObject answer = StandInServer.ok();
        answer.add("sendDataReportVOs", new com.google.gson.Gson().toJsonTree(line.giftTransactions));
        return answer;
    }

    /** Whether the number is in the network: one of the lines, or a number with a network prefix. */
    private boolean inNetwork(String msisdn) {
        return hasLine(msisdn) || state.networkPrefixes.stream().anyMatch(msisdn::startsWith);
    }

    private synchronized JsonObject giftData(Request r) {
        Line line = line(r);
        if (line == null) {
            return unknownLine();
        }
        if (!line.giftRegistered) {
            return StandInServer.refusal("6", message("giftNotRegistered"));
        }
        String other = r.param("msisdn");
        if (other == null || !other.matches("5\\d{9}")) {
            return StandInServer.refusal("7", message("giftInvalidNumber", other));
        }
        if (other.equals(line.msisdn)) {
            return StandInServer.refusal("8", message("giftSelf"));
        }
        if (!inNetwork(other)) {
            return StandInServer.refusal("9", message("giftOtherNetwork", other));
        }
        GiftPackage chosen = state.giftPackages.stream().filter(p -> p.title.equals(r.param("package"))).findFirst().orElse(null);
        if (chosen == null) {
            return StandInServer.refusal("10", message("giftUnknownPackage", r.param("package")));
        }
        boolean send = "SEND".equals(r.param("type"));
        line.giftTransactions.add(0, giftTransaction(send ? "SEND" : "REQUEST", send ? "Gönderilen" : "İstenen", chosen.gb, other));
        for (Line receiver : state.lines) {
            if (receiver.msisdn.equals(other)) {
                receiver.giftTransactions.add(0, giftTransaction(send ? "RECEIVE" : "REQUESTED", send ? "Gelen" : "Sizden İstenen", chosen.gb, line.msisdn));
            }
        }
        JsonObject answer = StandInServer.ok();
        answer.addProperty("result", true);
        answer.addProperty("message", message(send ? "giftSent" : "giftRequested", other, chosen.title));
        return answer;
    }

    private synchronized JsonObject intraNetwork(Request r) {
        if (line(r) == null) {
            return unknownLine();
        }
        String number = r.param("number");
        if (number == null || !number.matches("\\d{10}")) {
            return StandInServer.refusal("7", message("giftInvalidNumber", number));
        }
        JsonObject answer = StandInServer.ok();
        answer.addProperty("result", inNetwork(number) ? "1" : "-1");
        return answer;
    }

    /** Credit share answers "0000" for success. */
    private static JsonObject creditShareAnswer(String message, boolean result) {
        JsonObject answer = StandInServer.refusal("0000", message);
        answer.addProperty("result", result);
        return answer;
    }

    private synchronized JsonObject creditShareStatus(Request r) {
        Line line = line(r);
        if (line == null) {
            return unknownLine();
        }
        if (!line.prepaid) {
            return StandInServer.refusal("2", message("creditSharePrepaidOnly"));
        }
        return creditShareAnswer("", line.creditShareRegistered);
    }

    private synchronized JsonObject creditShareRegistration(Request r) {
        Line line = line(r);
        if (line == null) {
            return unknownLine();
        }
        if (!line.prepaid) {
            return StandInServer.refusal("2", message("creditSharePrepaidOnly"));
        }
        line.creditShareRegistered = !"DELETE".equals(r.method);
        return creditShareAnswer(message(line.creditShareRegistered ? "creditShareJoined" : "creditShareLeft"), line.creditShareRegistered);
    }

    private synchronized JsonObject creditShare(Request r) {
        Line line = line(r);
        if (line == null) {
            return unknownLine();
        }
        if (!line.creditShareRegistered) {
            return StandInServer.refusal("3", message("creditShareNotJoined"));
        }
        String other = r.param("msisdn");
        if (other == null || !other.matches("5\\d{9}")) {
            return StandInServer.refusal("7", message("giftInvalidNumber", other));
        }
        if (other.equals(line.msisdn)) {
            return StandInServer.refusal("8", message("giftSelf"));
        }
        if (!inNetwork(other)) {
            return StandInServer.refusal("9", message("giftOtherNetwork", other));
        }
        int amount;
        try {
            amount = Integer.parseInt(r.param("amount"));
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (amount < state.creditShare.minAmount || amount > state.creditShare.maxAmount) {
            return StandInServer.refusal("11", message("creditShareAmount", state.creditShare.minAmount, state.creditShare.maxAmount));
        }
        boolean send = "SEND".equals(r.param("type"));
        if (send) {
            if (line.balance < amount) {
                return StandInServer.refusal("12", message("creditShareBalance", tl(line.balance)));
            }
            line.balance -= amount;
        }
        line.creditTransactions.add(0, (send ? "SEND " : "REQUEST ") + amount + " " + other);
        for (Line receiver : state.lines) {
            if (send && receiver.msisdn.equals(other)) {
                receiver.balance += amount;
                receiver.creditTransactions.add(0, "RECEIVE " + amount + " " + line.msisdn);
            }
        }
        return creditShareAnswer(message(send ? "creditShareSent" : "creditShareRequested", other, amount), true);
    }

    /** The phone book: the listed lines and the other people. */
    private List<Person> phoneBook() {
        List<Person> people = new ArrayList<>();
        for (Line line : state.lines) {
            if (line.phoneBookListed) {
                Person p = new Person();
                p.msisdn = line.msisdn;
                p.name = line.name;
                p.surname = line.surname;
                p.cityCode = line.cityCode;
                p.district = line.district;
                people.add(p);
            }
        }
        people.addAll(state.directory);
        return people;
    }

    private static JsonObject result(String result) {
        JsonObject answer = StandInServer.ok();
        answer.addProperty("result", result);
        return answer;
    }

    private synchronized JsonObject phoneBookNumber(Request r) {
        if (line(r) == null) {
            return unknownLine();
        }
        String number = r.param("number");
        for (Person p : phoneBook()) {
            if (p.msisdn.equals(number)) {
                return result(p.name + " " + p.surname);
            }
        }
        return StandInServer.refusal("13", message("phoneBookNotListed", number));
    }

    private static String upper(String text) {
        return text == null ? "" : text.trim().toUpperCase(new java.util.Locale("tr", "TR"));
    }

    private synchronized JsonObject phoneBookSearch(Request r) {
        if (line(r) == null) {
            return unknownLine();
        }
        if (r.param("name") == null || r.param("surname") == null || r.param("cityCode") == null) {
            return StandInServer.refusal("400", message("missingParameter", "name, surname, cityCode"));
        }
        StringBuilder found = new StringBuilder();
        for (Person p : phoneBook()) {
            if (upper(p.name).equals(upper(r.param("name"))) && upper(p.surname).equals(upper(r.param("surname")))
                    && p.cityCode.equals(r.param("cityCode")) && (r.param("district") == null || p.district.equals(r.param("district")))) {
                found.append(found.length() == 0 ? "" : "\n").append(p.name).append(' ').append(p.surname)
                        .append(" (").append(p.district).append("): ").append(p.msisdn);
            }
        }
        return found.length() == 0 ? StandInServer.refusal("14", message("phoneBookNoMatch")) : result(found.toString());
    }

    private synchronized JsonObject phoneBookCities(Request r) {
        if (line(r) == null) {
            return unknownLine();
        }
        JsonArray list = new JsonArray();
        for (City city : state.cities) {
            JsonObject item = new JsonObject();
            item.addProperty("cityCode", city.cityCode);
            item.addProperty("cityDesc", city.cityDesc);
            list.add(item);
        }
        JsonObject answer = StandInServer.ok();
        answer.add("cityInfoVOs", list);
        return answer;
    }

    private synchronized JsonObject phoneBookDistricts(Request r) {
        if (line(r) == null) {
            return unknownLine();
        }
        for (City city : state.cities) {
            if (city.cityCode.equals(r.param("cityCode"))) {
                JsonArray list = new JsonArray();
                for (String district : city.districts) {
                    JsonObject item = new JsonObject();
                    item.addProperty("provinceDesc", district);
                    list.add(item);
                }
                JsonObject answer = StandInServer.ok();
                answer.add("provinceInfoVOs", list);
                return answer;
            }
        }
        return StandInServer.refusal("15", message("phoneBookUnknownCity"));
    }

    private synchronized JsonObject phoneBookListing(Request r) {
        Line line = line(r);
        if (line == null) {
            return unknownLine();
        }
        if ("PUT".equals(r.method)) {
            String listed = r.param("listed");
            if (!"Y".equals(listed) && !"N".equals(listed)) {
                return StandInServer.refusal("400", message("missingParameter", "listed"));
            }
            line.phoneBookListed = "Y".equals(listed);
            JsonObject answer = result(listed);
            answer.addProperty("message", message(line.phoneBookListed ? "phoneBookJoined" : "phoneBookLeft"));
            return answer;
        }
        return result(line.phoneBookListed ? "Y" : "N");
    }

    /** The line's backed-up contacts: a list, or the one contact as an object (as the service does). */
    private synchronized JsonObject phoneBookBackup(Request r) {
        Line line = line(r);
        if (line == null) {
            return unknownLine();
        }
        JsonObject answer = StandInServer.ok();
        if (line.backupContacts.size() == 1) {
            answer.add("contactVOs", line.backupContacts.get(0).deepCopy());
        } else {
            JsonArray list = new JsonArray();
            line.backupContacts.forEach(c -> list.add(c.deepCopy()));
            answer.add("contactVOs", list);
        }
        return answer;
    }

    private static JsonObject subscription(String type, BlockList list) {
        JsonObject answer = StandInServer.ok();
        answer.addProperty("type", type);
        answer.addProperty("status", list.status);
        JsonArray numbers = new JsonArray();
        list.numbers.forEach(numbers::add);
        answer.add("numbers", numbers);
        return answer;
    }

    private synchronized JsonObject blockList(Request r) {
        Line line = line(r);
        if (line == null) {
            return unknownLine();
        }
        BlockList list = line.callBlocking.get(r.pathParam("type"));
        return list == null ? StandInServer.refusal("16", message("callBlockingUnknownList", r.pathParam("type")))
                : subscription(r.pathParam("type"), list);
    }

    /** One list on at a time: turning one on turns the other off. */
    private synchronized JsonObject blockListStatus(Request r) {
        Line line = line(r);
        if (line == null) {
            return unknownLine();
        }
        String type = r.pathParam("type");
        BlockList list = line.callBlocking.get(type);
        String status = r.param("status");
        if (list == null) {
            return StandInServer.refusal("16", message("callBlockingUnknownList", type));
        }
        if (!"ACTIVE".equals(status) && !"DEACTIVE".equals(status)) {
            return StandInServer.refusal("400", message("missingParameter", "status"));
        }
        if ("ACTIVE".equals(status)) {
            line.callBlocking.values().forEach(other -> other.status = "DEACTIVE");
        }
        list.status = status;
        return StandInServer.ok();
    }

    private synchronized JsonObject blockListNumbers(Request r) {
        Line line = line(r);
        if (line == null) {
            return unknownLine();
        }
        String type = r.pathParam("type");
        BlockList list = line.callBlocking.get(type);
        if (list == null) {
            return StandInServer.refusal("16", message("callBlockingUnknownList", type));
        }
        if (!"ACTIVE".equals(list.status)) {
            return StandInServer.refusal("17", message("callBlockingInactive"));
        }
        List<String> numbers = new ArrayList<>();
        JsonArray sent = r.param("numbers") == null ? new JsonArray() : com.google.gson.JsonParser.parseString(r.param("numbers")).getAsJsonArray();
        for (com.google.gson.JsonElement e : sent) {
            String number = e.getAsString();
            if (!number.matches("\\d{10}")) {
                return StandInServer.refusal("18", message("callBlockingBadNumber", number));
            }
            if (number.equals(line.msisdn)) {
                return StandInServer.refusal("19", message("callBlockingOwnNumber"));
            }
            if (numbers.contains(number)) {
                return StandInServer.refusal("20", message("callBlockingTwice", number));
            }
            numbers.add(number);
        }
        if (numbers.size() > state.callBlockingMaxNumbers) {
            return StandInServer.refusal("21", message("callBlockingTooMany", state.callBlockingMaxNumbers));
        }
        list.numbers = numbers;
        return subscription(type, list);
    }

    private synchronized JsonObject blockListAnnounces(Request r) {
        Line line = line(r);
        if (line == null) {
            return unknownLine();
        }
        String type = r.pathParam("type");
        BlockList list = line.callBlocking.get(type);
        if (list == null) {
            return StandInServer.refusal("16", message("callBlockingUnknownList", type));
        }
        if ("PUT".equals(r.method)) {
            String id = r.param("announceResource");
            if (state.announces.stream().noneMatch(a -> a.announceResource.equals(id) && a.category.equals(type))) {
                return StandInServer.refusal("22", message("callBlockingUnknownAnnounce", id));
            }
            list.announce = id;
        }
        JsonArray announces = new JsonArray();
        for (AnnounceEntry a : state.announces) {
            if (a.category.equals(type)) {
                JsonObject item = new JsonObject();
                item.addProperty("announceResource", a.announceResource);
                item.addProperty("category", a.category);
                item.addProperty("announce", a.announce);
                item.addProperty("enabled", a.announceResource.equals(list.announce));
                announces.add(item);
            }
        }
        JsonObject answer = StandInServer.ok();
        answer.add("announces", announces);
        return answer;
    }

    /** GET lists the forwardings; PUT turns one on (the other one must be off); DELETE turns it off. */
    private synchronized JsonObject callForwarding(Request r) {
        Line line = line(r);
        if (line == null) {
            return unknownLine();
        }
        if ("GET".equals(r.method)) {
            JsonArray list = new JsonArray();
            for (Map.Entry<String, Forwarding> e : line.forwarding.entrySet()) {
                JsonObject item = new JsonObject();
                item.addProperty("forwardType", e.getKey());
                item.addProperty("forwardingActive", e.getValue().active);
                item.addProperty("telephoneNumber", e.getValue().number);
                item.addProperty("forwardCondition", e.getValue().condition);
                if ("ANSWERPHONE".equals(e.getKey())) {
                    item.add("forwardConditionList", new com.google.gson.Gson().toJsonTree(state.forwardConditions));
                }
                list.add(item);
            }
            JsonObject answer = StandInServer.ok();
            answer.add("callForwardingList", list);
            return answer;
        }
        String type = r.param("forwardType");
        Forwarding forwarding = type == null ? null : line.forwarding.get(type);
        if (forwarding == null) {
            return StandInServer.refusal("23", message("forwardingUnknownType", type));
        }
        if ("DELETE".equals(r.method)) {
            if (!forwarding.active) {
                return StandInServer.refusal("24", message("forwardingNotActive"));
            }
            forwarding.active = false;
            forwarding.number = null;
            forwarding.condition = null;
            JsonObject answer = StandInServer.ok();
            answer.addProperty("message", message("forwardingCancelled"));
            return answer;
        }
        String other = "TELEPHONE".equals(type) ? "ANSWERPHONE" : "TELEPHONE";
        if (line.forwarding.get(other).active) {
            return StandInServer.refusal("25", message("forwardingOtherActive", "TELEPHONE".equals(other) ? "çağrı" : "telesekreter"));
        }
        JsonObject answer = StandInServer.ok();
        if ("TELEPHONE".equals(type)) {
            String number = r.param("telephoneNumber");
            if (number == null || !number.matches("\\d{10}")) {
                return StandInServer.refusal("26", message("forwardingBadNumber", number));
            }
            if (number.equals(line.msisdn)) {
                return StandInServer.refusal("27", message("forwardingOwnNumber"));
            }
            forwarding.number = number;
            answer.addProperty("message", message("forwardingTelephoneOn", number));
        } else {
            String condition = r.param("forwardCondition");
            if (state.forwardConditions.stream().noneMatch(c -> c.get("conditionType").equals(condition))) {
                return StandInServer.refusal("28", message("forwardingUnknownCondition"));
            }
            forwarding.condition = condition;
            answer.addProperty("message", message("forwardingAnswerphoneOn"));
        }
        forwarding.active = true;
        return answer;
    }

    /** The older services' answer: errorCode "9999" and errorMessage. */
    private static JsonObject older(String errorCode, String errorMessage) {
        JsonObject answer = new JsonObject();
        answer.addProperty("errorCode", errorCode);
        answer.addProperty("errorMessage", errorMessage);
        return answer;
    }

    private synchronized JsonObject whoCalled(Request r) {
        Line line = line(r);
        if (line == null) {
            return older("7777", message("unknownLine"));
        }
        if ("PUT".equals(r.method)) {
            String status = r.param("emailstatus");
            String email = r.params.get("email");
            if ("Y".equals(status) && (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))) {
                return older("1", message("callerIdSettingsEmail"));
            }
            for (String key : new String[]{"cfu", "email", "emailstatus", "emailtype", "callnowblockforcalled", "callnowblockforcalling"}) {
                line.callerIdSettings.put(key, r.params.get(key) == null ? "" : r.params.get(key));
            }
            return older("9999", message("callerIdSettingsSaved"));
        }
        JsonObject answer = older("9999", "");
        answer.addProperty("whoCalled_activated", line.callerId ? "Y" : "N");
        line.callerIdSettings.forEach(answer::addProperty);
        return answer;
    }

    private synchronized JsonObject inNetworkOld(Request r) {
        if (line(r) == null) {
            return older("7777", message("unknownLine"));
        }
        String number = r.param("number");
        if (number == null || !number.matches("\\d{10}")) {
            return older("1", message("giftInvalidNumber", number));
        }
        JsonObject answer = older("9999", "");
        answer.addProperty("result", inNetwork(number) ? "1" : "-1");
        return answer;
    }

    private static GiftTransaction giftTransaction(String type, String description, int gb, String other) {
        GiftTransaction t = new GiftTransaction();
        t.completed = "Y";
        t.data = gb;
        t.date = java.time.LocalDate.now().format(java.time.format.DateTimeFormatter.ofPattern("dd.MM.yyyy"));
        t.requestType = type;
        t.requestTypeDesc = description;
        t.secondMsisdn = other;
        t.status = "S";
        t.statusDesc = "Başarılı";
        return t;
    }

    // ---- helpers ----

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

    /** The answer form of the older services: errorCode next to the returnCode. */
    private static JsonObject errorCode(String code, String message) {
        JsonObject answer = StandInServer.refusal(code, message);
        answer.addProperty("errorCode", code);
        return answer;
    }

    private String message(String key, Object... args) {
        return String.format(state.messages.getOrDefault(key, key), args);
    }
}
