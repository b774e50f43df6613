/*
 * Answers the app's bill, payment, top-up, saved-card and payment-order routes from the state in
 * pay.json; reset reloads that state and clears the issued gateway tokens, the logged payment
 * failures and the saved-card counter. Each handler finds its line by a number cut to its last ten
 * digits, then checks its inputs before changing anything. For example, a card payment of several
 * bills checks every bill before marking any paid, and the SMS invoice does the same with its
 * accounts. A token or vault id from the gateway routes is spent once, by either the reload route
 * or the token bill-pay route, and reload also needs the token's line to match the path line. The
 * test API reads the same state and throws IllegalArgumentException for an unknown line, bill or
 * account.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * The mobile line's bills and payments: the bills with their usage, receipts, e-mail and PDF;
 * card payments of bills and TL top-ups, the 3-D Secure gateway (payment status, card token or card
 * vault, the bank's approval page, the top-up, a bill paid with the approved token); HGS top-ups;
 * the SMS invoice, mobile payment settings and the saved cards. State from pay.json: the lines (numbers without the leading 0) with their bills,
 * usage, billing accounts, saved cards and mobile payment settings; the refused test cards.
 */
public final class PayPart implements StandInServer.Part {

    static final class State {
        List<Line> lines;
        double reloadAmount;
        boolean secure3d;
        List<String> refusedCards;
        Map<String, String> banks;
        Map<String, String> messages;
    }

    static final class Line {
        String msisdn;
        String tckn;
        String name;
        String email;
        boolean prepaid;
        double balance;
        double hgsBalance;
        double currentAmount;
        String nextCutOff;
        List<Bill> bills;
        Map<String, Usage> usage;
        List<Account> billingAccounts;
        List<Card> cards;
        MobilePayment mobilePayment;
        PrepaidOrders prepaidOrders;
        JsonObject tlOrder;
        PostpaidOrder postpaidOrder;
        boolean liraShare;
        List<JsonObject> spending;
        List<String> liraRequests;
    }

    static final class PrepaidOrders {
        String title;
        int orderType;
        List<Order> orders;
    }

    /** A payment order (TL, package or fixed-line package) of a prepaid line. */
    static final class Order {
        String orderId;
        String type;
        String productCode;
        String productName;
        String amount;
        String currency;
        String period;
        String paymentDate;
        String description;
        String confirmMessage;
        boolean active;
    }

    /** The bill payment order of a postpaid line: its card, when given. */
    static final class PostpaidOrder {
        String title;
        String orderId;
        String stan;
        String cardNumber;
        String expDate;
    }

    static final class Bill {
        String billNo;
        String title;
        String monthName;
        String paymentPeriod;
        String cutOff;
        String dueDate;
        double amount;
        boolean paid;
        String paidAt;
        String paidBy;
    }

    static final class Usage {
        List<JsonObject> summary;
        List<JsonObject> records;
        List<JsonObject> mostCalled;
    }

    static final class Account {
        String accountNo;
        String invoiceType;
    }

    static final class Card {
        String vaultId;
        String name;
        String number;
        String expireDate;
    }

    static final class MobilePayment {
        boolean serviceActive;
        double monthlyLimit;
        List<Category> categories;
        List<MicroPayment> payments;
    }

    static final class Category {
        String id;
        String name;
        boolean active;
    }

    /** A mobile payment, dated relative to the running month. */
    static final class MicroPayment {
        int monthsAgo;
        int day;
        String serviceName;
        String operator;
        double amount;
    }

    /** A card the gateway accepted for a top-up: its line, amount and whether it was used. */
    private static final class Token {
        String msisdn;
        double amount;
        boolean used;
    }

    private static final com.google.gson.Gson GSON = new com.google.gson.Gson();

    private State state;
    private final Map<String, Token> tokens = new LinkedHashMap<>();
    private final List<JsonObject> paymentLogs = new ArrayList<>();
    private int cards;

    PayPart(StandInServer server) {
        reset();
        String line = "/mobile/subscribers/{msisdn}";
        server.route(line + "/bills", (s, r) -> bills(r));
        server.route(line + "/bills/unpaid", (s, r) -> otherUnpaidBills(r));
        server.route(line + "/bills/current-amount", (s, r) -> currentAmount(r));
        server.route(line + "/bills/receipt", (s, r) -> receipt(r));
        server.route(line + "/bills/email", (s, r) -> email(r));
        server.route(line + "/bills/pdf", (s, r) -> pdf(r));
        server.route("/mobile/bills/sms-pdf", (s, r) -> smsPdf(r));
        server.route(line + "/bills/usage-summary", (s, r) -> usageSummary(r));
        server.route(line + "/bills/call-details", (s, r) -> callDetails(r));
        server.route("/mobile/payments/card", (s, r) -> cardPayment(r));
        server.route("/mobile/payments/3d/status", (s, r) -> secureStatus(r));
        server.route("/mobile/payments/log", (s, r) -> paymentLog(r));
        server.route("/mobile/pgw/token", (s, r) -> gatewayToken(r));
        server.route("/mobile/pgw/vault", (s, r) -> gatewayVault(r));
        server.route("/mobile/pgw/approve", (s, r) -> approvalPage(r));
        server.route(line + "/reload", (s, r) -> reload(r));
        server.route(line + "/bills/pay", (s, r) -> payBillWithToken(r));
        server.route(line + "/hgs/pay", (s, r) -> hgsPay(r));
        server.route(line + "/lira-share/status", (s, r) -> liraShareStatus(r));
        server.route(line + "/spending-detail", (s, r) -> spendingDetail(r));
        server.route(line + "/lira-share/send", (s, r) -> sendLira(r));
        server.route(line + "/lira-share/request", (s, r) -> requestLira(r));
        server.route(line + "/billing-accounts", (s, r) -> billingAccounts(r));
        server.route(line + "/invoice/sms", (s, r) -> smsInvoice(r));
        server.route(line + "/mobile-payment", (s, r) -> mobilePayment(r));
        server.route(line + "/mobile-payment/transactions", (s, r) -> mobilePayments(r));
        server.route(line + "/cards", (s, r) -> savedCards(r));
        server.route(line + "/cards/{vaultId}", (s, r) -> deleteCard(r));
        server.route(line + "/payment-orders/prepaid", (s, r) -> prepaidOrders(r));
        server.route(line + "/payment-orders/prepaid/tl", (s, r) -> tlOrder(r));
        server.route(line + "/payment-orders/prepaid/{orderId}", (s, r) -> changeOrder(r));
        server.route("/mobile/payment-orders/documents/{name}", (s, r) -> orderDocument(r));
        server.route("/mobile/payment-orders/gpo", (s, r) -> StandInServer.ok());
        server.route(line + "/payment-orders/postpaid", (s, r) -> postpaidOrder(r));
        server.route(line + "/payment-orders/postpaid/cancel", (s, r) -> cancelPostpaidOrder(r));
    }

    @Override
    public synchronized void reset() {
        state = StandInServer.load("pay.json", State.class);
        tokens.clear();
        paymentLogs.clear();
        cards = 0;
    }

    // ---- test API ----

    /** The line's TL balance. */
    public synchronized double balance(String msisdn) {
        return line(msisdn).balance;
    }

    /** What the line's HGS (toll tag) holds. */
    public synchronized double hgsBalance(String msisdn) {
        return line(msisdn).hgsBalance;
    }

    /** The lira the line was asked for, as "number:amount". */
    public synchronized List<String> liraRequests(String msisdn) {
        Line line = line(msisdn);
        return line.liraRequests == null ? new ArrayList<>() : new ArrayList<>(line.liraRequests);
    }

    /** Whether the line's bill is paid. */
    public synchronized boolean isPaid(String msisdn, String billNo) {
        return bill(line(msisdn), billNo).paid;
    }

    /** The numbers (last four digits) of the line's saved cards. */
    public synchronized List<String> savedCardEndings(String msisdn) {
        List<String> endings = new ArrayList<>();
        for (Card card : line(msisdn).cards) {
            endings.add(card.number.substring(card.number.length() - 4));
        }
        return endings;
    }

    /** The invoice type ("EMAIL", "SMS", ...) of a billing account. */
    public synchronized String invoiceType(String msisdn, String accountNo) {
        for (Account account : line(msisdn).billingAccounts) {
            if (account.accountNo.equals(accountNo)) {
                return account.invoiceType;
            }
        }
        throw new IllegalArgumentException("no account " + accountNo);
    }

    /** Whether the line's prepaid order is given. */
    public synchronized boolean isOrderGiven(String msisdn, String orderId) {
        return order(line(msisdn), orderId).active;
    }

    /** The last four digits of the card on the line's bill payment order, or null when there is no order. */
    public synchronized String postpaidOrderCard(String msisdn) {
        PostpaidOrder order = line(msisdn).postpaidOrder;
        return order.cardNumber == null ? null : order.cardNumber.substring(order.cardNumber.length() - 4);
    }

    /** Card payments go through 3-D Secure (or the card vault). */
    public synchronized void setSecure3d(boolean secure3d) {
        state.secure3d = secure3d;
    }

    /** The payment page failures the app logged. */
    public synchronized List<JsonObject> paymentLogs() {
        return new ArrayList<>(paymentLogs);
    }

    // ---- bills ----

    private synchronized JsonObject bills(Request r) {
        Line line = lineOf(r);
        if (line == null) {
            return unknownLine(r);
        }
        JsonObject answer = StandInServer.ok();
        answer.add("unPaidBillList", billList(line, false));
        answer.add("paidBillList", billList(line, true));
        return answer;
    }

    /** Another line's unpaid bills, for its owner's identity number. */
    private synchronized JsonObject otherUnpaidBills(Request r) {
        Line line = lineOf(r);
        if (line == null) {
            return unknownLine(r);
        }
        if (!line.tckn.equals(r.param("tckn"))) {
            return StandInServer.refusal("3", message("identityMismatch"));
        }
        JsonObject answer = StandInServer.ok();
        JsonObject unpaid = billList(line, false);
        answer.add("unPaidBillList", unpaid);
        // the older bill query reads the same bills under these keys
        answer.addProperty("errorCode", "9999");
        answer.addProperty("errorMessage", "");
        answer.add("billInfoBeans", unpaid.get("billInfo"));
        return answer;
    }

    private JsonObject billList(Line line, boolean paid) {
        JsonArray list = new JsonArray();
        double total = 0;
        for (Bill bill : line.bills) {
            if (bill.paid == paid) {
                list.add(billJson(line, bill));
                total += bill.amount;
            }
        }
        JsonObject group = new JsonObject();
        group.add("billInfo", list);
        group.addProperty("totalAmount", total);
        group.addProperty("totalAmountDisplay", number(total));
        group.addProperty("count", list.size());
        return group;
    }

    private JsonObject billJson(Line line, Bill bill) {
        JsonObject json = new JsonObject();
        String status = bill.paid ? "1" : "0";
        json.addProperty("telephoneNumber", line.msisdn);
        json.addProperty("billAmount", String.format(Locale.US, "%.2f", bill.amount));
        json.addProperty("billAmountDisplay", money(bill.amount));
        json.addProperty("billNo", bill.billNo);
        json.addProperty("billStatus", status);
        json.addProperty("paymentStatus", status);
        json.addProperty("cutOff", bill.cutOff);
        json.addProperty("monthName", bill.monthName);
        json.addProperty("name", line.name);
        json.addProperty("paymentPeriod", bill.paymentPeriod);
        json.addProperty("dueDate", bill.dueDate);
        json.addProperty("title", bill.title);
        return json;
    }

    /** The usage since the last bill, billed on the next cut-off. */
    private synchronized JsonObject currentAmount(Request r) {
        Line line = lineOf(r);
        if (line == null || line.prepaid) {
            return errorCode("1", line == null ? message("unknownLine", r.pathParam("msisdn")) : message("notPostpaid"));
        }
        JsonObject answer = errorCode("9999", "");
        answer.addProperty("smsText", "");
        answer.addProperty("amaount", String.format(Locale.US, "%.2f", line.currentAmount));
        answer.addProperty("cutOff", line.nextCutOff);
        return answer;
    }

    /** The payment receipts of a paid bill. */
    private synchronized JsonObject receipt(Request r) {
        Line line = lineOf(r);
        if (line == null) {
            return errorCode("1", message("unknownLine", r.pathParam("msisdn")));
        }
        Bill bill = billOrNull(line, r.param("billNo"));
        if (bill == null) {
            return errorCode("2", message("unknownBill", r.param("billNo")));
        }
        if (!bill.paid) {
            return errorCode("3", message("receiptNone"));
        }
        JsonObject receipt = new JsonObject();
        receipt.addProperty("amount", String.format(Locale.US, "%.2f", bill.amount));
        receipt.addProperty("textAmount", money(bill.amount));
        receipt.addProperty("avInstitution", bill.paidBy);
        receipt.addProperty("avOperationSource", "Mobil uygulama");
        receipt.addProperty("avPaymentDate", bill.paidAt);
        receipt.addProperty("billId", bill.billNo);
        receipt.addProperty("duedate", bill.dueDate);
        receipt.addProperty("name", line.name);
        JsonArray receipts = new JsonArray();
        receipts.add(receipt);
        JsonObject answer = errorCode("9999", "");
        answer.add("billInfoDekontBean", receipts);
        return answer;
    }

    private synchronized JsonObject email(Request r) {
        Line line = lineOf(r);
        if (line == null) {
            return unknownLine(r);
        }
        Bill bill = billOrNull(line, r.param("billNo"));
        if (bill == null) {
            return StandInServer.refusal("2", message("unknownBill", r.param("billNo")));
        }
        JsonObject answer = StandInServer.ok();
        answer.addProperty("message", message("emailSent", bill.title, line.email));
        return answer;
    }

    /** The bill as a PDF document; a JSON refusal when there is no such bill. */
    private synchronized Object pdf(Request r) {
        Line line = lineOf(r);
        if (line == null) {
            return unknownLine(r);
        }
        Bill bill = billOrNull(line, r.param("billNo"));
        if (bill == null) {
            return StandInServer.refusal("2", message("unknownBill", r.param("billNo")));
        }
        return billPdf(line, bill);
    }

    /** The latest bill of the line whose session the SMS link carries. */
    private synchronized Object smsPdf(Request r) {
        Line line = r.header("msisdn") == null ? null : lineOrNull(r.header("msisdn"));
        if (line == null || line.bills.isEmpty() || r.param("token") == null) {
            return StandInServer.refusal("401", message("notLoggedIn"));
        }
        return billPdf(line, line.bills.get(0));
    }

    private static byte[] billPdf(Line line, Bill bill) {
        List<String> lines = new ArrayList<>();
        lines.add(bill.title);
        lines.add("Hat: " + line.msisdn + "  Abone: " + line.name);
        lines.add("Fatura no: " + bill.billNo + "  Dönem: " + bill.paymentPeriod);
        lines.add("Kesim tarihi: " + bill.cutOff + "  Son ödeme tarihi: " + bill.dueDate);
        lines.add("Tutar: " + money(bill.amount) + (bill.paid ? "  (ödendi)" : "  (ödenmedi)"));
        if (bill.paid) {
            lines.add("Ödeme: " + bill.paidAt + "  " + bill.paidBy);
        }
        lines.add("Aylik ucretler, kullanim ucretleri ve vergiler dahil toplam: " + money(bill.amount));
        lines.add("");
        lines.add("Faturanizi son odeme tarihine kadar mobil uygulamadan, bankanizdan veya");
        lines.add("yetkili odeme noktalarindan odeyebilirsiniz. Bu belge bilgi amaclidir.");
        return Pdf.document(lines);
    }

    // ---- lira transfers ----

    /** Whether the line may share lira (its setting). */
    private synchronized JsonObject liraShareStatus(Request r) {
        Line line = lineOf(r);
        if (line == null) {
            return errorCode("1", message("unknownLine", r.pathParam("msisdn")));
        }
        JsonObject answer = errorCode("9999", "");
        answer.addProperty("result", line.liraShare);
        return answer;
    }

    /** A prepaid line's spending since its last top-up, one record per usage kind. */
    private synchronized JsonObject spendingDetail(Request r) {
        Line line = lineOf(r);
        if (line == null || !line.prepaid) {
            return errorCode("1", line == null ? message("unknownLine", r.pathParam("msisdn")) : message("notPrepaidSpending"));
        }
        JsonObject answer = errorCode("9999", "");
        JsonArray records = new JsonArray();
        if (line.spending != null) {
            line.spending.forEach(records::add);
        }
        answer.add("listbean", records);
        answer.add("mosttalklist", new JsonArray());
        return answer;
    }

    /** Lira sent from the line's balance to another operator line: the amount moves between the balances. */
    private synchronized JsonObject sendLira(Request r) {
        Line line = lineOf(r);
        if (line == null) {
            return errorCode("1", message("unknownLine", r.pathParam("msisdn")));
        }
        Line to = r.param("receiverMsisdn") == null ? null : lineOrNull(r.param("receiverMsisdn"));
        double amount = liraAmount(r.param("amount"));
        if (to == null || !to.prepaid) {
            return errorCode("5", message("liraNoReceiver", r.param("receiverMsisdn")));
        }
        if (amount <= 0 || amount > line.balance) {
            return errorCode("6", message("liraBalance", money(line.balance)));
        }
        line.balance -= amount;
        to.balance += amount;
        return errorCode("9999", message("liraSent", to.msisdn, money(amount)));
    }

    /** Lira asked from another operator line: the request waits for that line's answer. */
    private synchronized JsonObject requestLira(Request r) {
        Line line = lineOf(r);
        if (line == null) {
            return errorCode("1", message("unknownLine", r.pathParam("msisdn")));
        }
        Line from = r.param("senderMsisdn") == null ? null : lineOrNull(r.param("senderMsisdn"));
        double amount = liraAmount(r.param("amount"));
        if (from == null || !from.prepaid) {
            return errorCode("5", message("liraNoReceiver", r.param("senderMsisdn")));
        }
        if (amount <= 0) {
            return errorCode("7", message("missingParameter", "amount"));
        }
        if (from.liraRequests == null) {
            from.liraRequests = new ArrayList<>();
        }
        from.liraRequests.add(line.msisdn + ":" + money(amount));
        return errorCode("9999", "");
    }

    private static double liraAmount(String text) {
        try {
            return text == null ? 0 : Double.parseDouble(text.replace(',', '.'));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private synchronized JsonObject usageSummary(Request r) {
        Usage usage = usage(r);
        if (usage == null) {
            return errorCode("4", message("noUsage", r.param("period")));
        }
        JsonObject answer = errorCode("9999", "");
        JsonArray list = new JsonArray();
        usage.summary.forEach(list::add);
        answer.add("gsmDetailVOList", list);
        return answer;
    }

    private synchronized JsonObject callDetails(Request r) {
        Usage usage = usage(r);
        if (usage == null) {
            return errorCode("4", message("noUsage", r.param("period")));
        }
        JsonObject answer = errorCode("9999", "");
        JsonArray records = new JsonArray();
        usage.records.forEach(records::add);
        answer.add("cdrDetailVOs", records);
        JsonArray mostCalled = new JsonArray();
        usage.mostCalled.forEach(mostCalled::add);
        answer.add("mosttalklist", mostCalled);
        return answer;
    }

    private Usage usage(Request r) {
        Line line = lineOf(r);
        if (line == null || r.param("period") == null) {
            return null;
        }
        // the running month's usage is not billed yet
        String running = new java.text.SimpleDateFormat("yyyyMM", Locale.US).format(new java.util.Date());
        return line.usage.get(running.equals(r.param("period")) ? "current" : r.param("period"));
    }

    // ---- card payments ----

    /**
     * A bill (billNo), several bills (billNos) or a TL top-up (credit) paid by card; a card asked to
     * be saved joins the payer's saved cards.
     */
    private synchronized JsonObject cardPayment(Request r) {
        JsonObject body = JsonParser.parseString(r.body).getAsJsonObject();
        String cardError = cardError(text(body, "cardNumber"), text(body, "expiryDate"), text(body, "cvv"));
        if (cardError != null) {
            return StandInServer.refusal("51", cardError);
        }
        String type = text(body, "type");
        Line line = lineOrNull(text(body, "msisdn"));
        if (line == null) {
            return StandInServer.refusal("1", message("unknownLine", text(body, "msisdn")));
        }
        String result;
        if ("bill".equals(type)) {
            List<String> billNos = new ArrayList<>();
            if (body.has("billNos")) {
                body.getAsJsonArray("billNos").forEach(no -> billNos.add(no.getAsString()));
            } else if (body.has("billNo")) {
                billNos.add(text(body, "billNo"));
            }
            double total = 0;
            for (String billNo : billNos) {
                Bill bill = billOrNull(line, billNo);
                if (bill == null) {
                    return StandInServer.refusal("2", message("unknownBill", billNo));
                }
                if (bill.paid) {
                    return StandInServer.refusal("5", message("billAlreadyPaid", billNo));
                }
                total += bill.amount;
            }
            if (billNos.isEmpty()) {
                return StandInServer.refusal("400", message("missingParameter", "billNo"));
            }
            for (String billNo : billNos) {
                Bill bill = billOrNull(line, billNo);
                bill.paid = true;
                bill.paidAt = "bugün";
                bill.paidBy = "Kredi Kartı";
            }
            result = message("billPaid", money(total));
        } else if ("credit".equals(type)) {
            if (!line.prepaid) {
                return StandInServer.refusal("6", message("notPrepaid", line.msisdn));
            }
            double amount = body.get("amount").getAsDouble();
            line.balance += amount;
            result = message("creditLoaded", line.msisdn, money(amount), money(line.balance));
        } else {
            return StandInServer.refusal("7", message("unknownType", type));
        }
        if (body.has("saveCard") && body.get("saveCard").getAsBoolean()) {
            Line payer = lineOrNull(r.header("msisdn"));
            saveCard(payer != null ? payer : line, text(body, "cardNumber"), text(body, "expiryDate"));
        }
        JsonObject answer = StandInServer.ok();
        answer.addProperty("message", result);
        return answer;
    }

    /** Why the card can't pay (its number, expiry, security code or the bank), or null. */
    private String cardError(String number, String expiry, String cvv) {
        String digits = number == null ? "" : number.replaceAll("[^0-9]", "");
        if (!luhn(digits)) {
            return message("cardNumber");
        }
        if (!notExpired(expiry)) {
            return message("cardExpired");
        }
        if (cvv == null || !cvv.matches("\\d{3,4}")) {
            return message("cardCvv");
        }
        if (state.refusedCards.contains(digits)) {
            return message("cardRefused");
        }
        return null;
    }

    static boolean luhn(String digits) {
        if (!digits.matches("\\d{15,19}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int d = digits.charAt(digits.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
        }
        return sum % 10 == 0;
    }

    /** "MM/yy", "MM / yyyy" and the like, this month or later. */
    static boolean notExpired(String expiry) {
        if (expiry == null) {
            return false;
        }
        String[] parts = expiry.split("[/.]");
        try {
            int month = Integer.parseInt(parts[0].trim());
            int year = Integer.parseInt(parts[1].trim());
            year = year < 100 ? year + 2000 : year;
            java.time.YearMonth now = java.time.YearMonth.now();
            return month >= 1 && month <= 12 && !java.time.YearMonth.of(year, month).isBefore(now);
        } catch (RuntimeException e) {
            return false;
        }
    }

    private Card saveCard(Line line, String number, String expiry) {
        String digits = number.replaceAll("[^0-9]", "");
        for (Card card : line.cards) {
            if (card.number.equals(digits)) {
                return card;
            }
        }
        Card card = new Card();
        card.vaultId = "V-" + (100 + ++cards);
        card.name = "Kartım " + digits.substring(digits.length() - 4);
        card.number = digits;
        card.expireDate = expiry;
        line.cards.add(card);
        return card;
    }

    // ---- the 3-D Secure gateway and the top-up ----

    private synchronized JsonObject secureStatus(Request r) {
        if (r.param("msisdn") == null || r.param("operation") == null) {
            return StandInServer.refusal("400", message("missingParameter", "msisdn"));
        }
        Line line = lineOrNull(r.param("msisdn"));
        if (line == null) {
            return StandInServer.refusal("1", message("unknownLine", r.param("msisdn")));
        }
        if ("reload".equals(r.param("operation")) && !line.prepaid) {
            return StandInServer.refusal("6", message("notPrepaid", line.msisdn));
        }
        String base = "http://" + r.header("host") + "/mobile/pgw";
        JsonObject answer = StandInServer.ok();
        answer.addProperty("secure3DEnabled", state.secure3d);
        answer.addProperty("pgwUrl", base);
        answer.addProperty("clientSuccessUrl", base + "/result/success");
        answer.addProperty("clientFailUrl", base + "/result/fail");
        answer.addProperty("authorizeTotal", String.format(Locale.US, "%.2f", state.reloadAmount));
        JsonObject header = new JsonObject();
        header.addProperty("trackId", UUID.randomUUID().toString());
        header.addProperty("clientCode", "MOBIL");
        header.addProperty("authToken", UUID.randomUUID().toString());
        answer.add("header", header);
        return answer;
    }

    /** The card is checked and tokenized; the bank's page approves the token. */
    private synchronized JsonObject gatewayToken(Request r) {
        String refusal = gatewayRefusal(r);
        if (refusal != null) {
            return StandInServer.refusal("51", refusal);
        }
        Token token = new Token();
        token.msisdn = national(r.param("msisdn"));
        token.amount = Double.parseDouble(r.param("amount"));
        String id = UUID.randomUUID().toString();
        tokens.put(id, token);
        JsonObject answer = StandInServer.ok();
        answer.addProperty("token", id);
        answer.addProperty("bankId", state.banks.get(r.param("bankCode")));
        answer.addProperty("approvalUrl", "http://" + r.header("host") + "/mobile/pgw/approve?token=" + id);
        return answer;
    }

    /** Without 3-D Secure the card is registered in the vault (it joins the saved cards) and paid with its vault id. */
    private synchronized JsonObject gatewayVault(Request r) {
        JsonObject answer = new JsonObject();
        String refusal = gatewayRefusal(r);
        if (refusal != null) {
            answer.addProperty("rc", "51");
            answer.addProperty("rcDesc", refusal);
            return answer;
        }
        Line line = lineOrNull(r.param("msisdn"));
        Card card = saveCard(line, r.param("cardNumber"), r.param("expireDate"));
        Token token = new Token();
        token.msisdn = line.msisdn;
        token.amount = Double.parseDouble(r.param("amount"));
        tokens.put(card.vaultId, token);
        answer.addProperty("rc", "0");
        answer.addProperty("rcDesc", "");
        answer.addProperty("vaultId", card.vaultId);
        answer.addProperty("panMasked", mask(card.number));
        answer.addProperty("authorizedBank", state.banks.get(r.param("bankCode")));
        return answer;
    }

    private String gatewayRefusal(Request r) {
        if (r.param("msisdn") == null || lineOrNull(r.param("msisdn")) == null) {
            return message("unknownLine", r.param("msisdn"));
        }
        if (!state.banks.containsKey(r.param("bankCode"))) {
            return message("unknownBank");
        }
        return cardError(r.param("cardNumber"), r.param("expireDate"), r.param("cvv"));
    }

    /** The bank's 3-D Secure page: approving leads to the success address, refusing to the failure one. */
    private synchronized String approvalPage(Request r) {
        String base = "http://" + r.header("host") + "/mobile/pgw/result/";
        String token = r.param("token");
        return "<html><body><p>3-D Secure doğrulaması</p>"
                + "<a href=\"" + base + "success?token=" + token + "\">Onayla</a> "
                + "<a href=\"" + base + "fail?token=" + token + "&error=iptal\">Reddet</a></body></html>";
    }

    /** The top-up, with the token the bank approved (or the card's vault id). */
    private synchronized JsonObject reload(Request r) {
        Token token = r.param("token") == null ? null : tokens.get(r.param("token"));
        Line line = lineOf(r);
        if (token == null || line == null || !token.msisdn.equals(line.msisdn)) {
            return StandInServer.refusal("8", message("tokenUnknown"));
        }
        if (token.used) {
            return StandInServer.refusal("9", message("tokenUsed"));
        }
        token.used = true;
        line.balance += token.amount;
        return StandInServer.refusal("9999", message("creditLoaded", line.msisdn, money(token.amount), money(line.balance)));
    }

    /** A bill paid with the token the bank approved or the card's vault id (the older bill payment screen). */
    private synchronized JsonObject payBillWithToken(Request r) {
        Token token = r.param("token") == null ? null : tokens.get(r.param("token"));
        Line line = lineOf(r);
        if (token == null || line == null) {
            return StandInServer.refusal("8", message("tokenUnknown"));
        }
        if (token.used) {
            return StandInServer.refusal("9", message("tokenUsed"));
        }
        Bill bill = billOrNull(line, r.param("billNo"));
        if (bill == null) {
            return StandInServer.refusal("2", message("unknownBill", r.param("billNo")));
        }
        if (bill.paid) {
            return StandInServer.refusal("5", message("billAlreadyPaid", bill.billNo));
        }
        token.used = true;
        bill.paid = true;
        bill.paidAt = "bugün";
        bill.paidBy = "Kredi Kartı";
        return StandInServer.refusal("0", message("billPaid", money(bill.amount)));
    }

    /** An HGS top-up: a prepaid line pays it from its balance, a postpaid line on its next bill. */
    private synchronized JsonObject hgsPay(Request r) {
        Line line = lineOf(r);
        if (line == null) {
            return unknownLine(r);
        }
        double amount;
        try {
            amount = Double.parseDouble(r.param("amount").replace(',', '.'));
        } catch (RuntimeException e) {
            amount = 0;
        }
        if (!(amount > 0)) {
            return StandInServer.refusal("3", message("hgsAmount"));
        }
        if (line.prepaid) {
            if (line.balance < amount) {
                return StandInServer.refusal("4", message("hgsBalance", money(line.balance)));
            }
            line.balance -= amount;
        } else {
            line.currentAmount += amount;
        }
        line.hgsBalance += amount;
        return StandInServer.refusal("0", message("hgsLoaded", money(amount)));
    }

    private synchronized JsonObject paymentLog(Request r) {
        JsonObject entry = new JsonObject();
        r.params.forEach(entry::addProperty);
        paymentLogs.add(entry);
        return StandInServer.ok();
    }

    // ---- SMS invoice ----

    private synchronized JsonObject billingAccounts(Request r) {
        Line line = lineOf(r);
        if (line == null) {
            return unknownLine(r);
        }
        JsonObject answer = StandInServer.ok();
        answer.add("accounts", GSON.toJsonTree(line.billingAccounts));
        return answer;
    }

    private synchronized JsonObject smsInvoice(Request r) {
        Line line = lineOf(r);
        if (line == null) {
            return unknownLine(r);
        }
        JsonObject body = JsonParser.parseString(r.body).getAsJsonObject();
        List<Account> accounts = new ArrayList<>();
        for (JsonElement no : body.getAsJsonArray("accounts")) {
            Account account = null;
            for (Account a : line.billingAccounts) {
                if (a.accountNo.equals(no.getAsString())) {
                    account = a;
                }
            }
            if (account == null) {
                return StandInServer.refusal("2", message("unknownBill", no.getAsString()));
            }
            if ("SMS".equals(account.invoiceType)) {
                return StandInServer.refusal("3", message("smsInvoiceAlready", account.accountNo));
            }
            accounts.add(account);
        }
        accounts.forEach(a -> a.invoiceType = "SMS");
        JsonObject answer = StandInServer.ok();
        answer.addProperty("message", message("smsInvoiceDone"));
        return answer;
    }

    // ---- mobile payment ----

    private synchronized JsonObject mobilePayment(Request r) {
        Line line = lineOf(r);
        if (line == null) {
            return unknownLine(r);
        }
        MobilePayment settings = line.mobilePayment;
        JsonObject answer = StandInServer.ok();
        if ("POST".equals(r.method)) {
            JsonObject body = JsonParser.parseString(r.body).getAsJsonObject();
            List<String> open = new ArrayList<>();
            body.getAsJsonArray("activeCategories").forEach(id -> open.add(id.getAsString()));
            for (String id : open) {
                if (settings.categories.stream().noneMatch(c -> c.id.equals(id))) {
                    return StandInServer.refusal("2", message("unknownCategory", id));
                }
            }
            settings.serviceActive = body.get("serviceActive").getAsBoolean();
            settings.categories.forEach(c -> c.active = open.contains(c.id));
            answer.addProperty("message", message("mobilePaymentSaved"));
        }
        JsonObject services = new JsonObject();
        services.addProperty("serviceActive", settings.serviceActive);
        services.add("categories", GSON.toJsonTree(settings.categories));
        answer.add("services", services);
        double spent = 0;
        for (MicroPayment payment : settings.payments) {
            spent += payment.monthsAgo == 0 ? payment.amount : 0;
        }
        JsonObject limits = new JsonObject();
        limits.addProperty("monthlyLimit", money(settings.monthlyLimit));
        limits.addProperty("remaining", money(Math.max(0, settings.monthlyLimit - spent)));
        answer.add("limits", limits);
        return answer;
    }

    private synchronized JsonObject mobilePayments(Request r) {
        Line line = lineOf(r);
        if (line == null) {
            return errorCode("1", message("unknownLine", r.pathParam("msisdn")));
        }
        String operator = r.param("operator");
        JsonArray list = new JsonArray();
        for (MicroPayment payment : line.mobilePayment.payments) {
            java.time.YearMonth month = java.time.YearMonth.now().minusMonths(payment.monthsAgo);
            String period = String.format("%d%02d", month.getYear(), month.getMonthValue());
            if (period.equals(r.param("period")) && (operator == null || "Tümü".equals(operator)
                    || payment.operator.equals(operator))) {
                JsonObject json = new JsonObject();
                json.addProperty("date", String.format("%02d.%02d.%d", payment.day, month.getMonthValue(), month.getYear()));
                json.addProperty("serviceName", payment.serviceName);
                json.addProperty("operator", payment.operator);
                json.addProperty("amount", money(payment.amount));
                list.add(json);
            }
        }
        JsonObject answer = errorCode("9999", "");
        answer.add("microPaymentVOList", list);
        return answer;
    }

    // ---- saved cards ----

    private synchronized JsonObject savedCards(Request r) {
        Line line = lineOf(r);
        if (line == null) {
            return unknownLine(r);
        }
        JsonObject answer = StandInServer.ok();
        answer.add("cards", cardsJson(line));
        return answer;
    }

    private synchronized JsonObject deleteCard(Request r) {
        Line line = lineOf(r);
        if (line == null) {
            return unknownLine(r);
        }
        if (!line.cards.removeIf(card -> card.vaultId.equals(r.pathParam("vaultId")))) {
            return StandInServer.refusal("2", message("unknownCard"));
        }
        JsonObject answer = StandInServer.ok();
        answer.addProperty("message", message("cardDeleted"));
        answer.add("cards", cardsJson(line));
        return answer;
    }

    private static JsonArray cardsJson(Line line) {
        JsonArray list = new JsonArray();
        for (Card card : line.cards) {
            JsonObject json = new JsonObject();
            json.addProperty("vaultId", card.vaultId);
            json.addProperty("name", card.name);
            json.addProperty("pannedNumber", mask(card.number));
            json.addProperty("expireDate", card.expireDate);
            json.addProperty("expired", !notExpired(card.expireDate));
            list.add(json);
        }
        return list;
    }

    // ---- payment orders ----

    private synchronized JsonObject prepaidOrders(Request r) {
        Line line = lineOf(r);
        if (line == null || line.prepaidOrders == null) {
            return StandInServer.refusal("1", message("notPrepaidOrders"));
        }
        JsonObject answer = StandInServer.ok();
        answer.addProperty("title", line.prepaidOrders.title);
        answer.addProperty("orderType", line.prepaidOrders.orderType);
        answer.add("orders", GSON.toJsonTree(line.prepaidOrders.orders));
        return answer;
    }

    /** An order is given ("give", in place of the order it replaces, if any) or cancelled. */
    private synchronized JsonObject changeOrder(Request r) {
        Line line = lineOf(r);
        Order order = line == null || line.prepaidOrders == null ? null : order(line, r.pathParam("orderId"));
        if (order == null) {
            return StandInServer.refusal("2", message("unknownOrder", r.pathParam("orderId")));
        }
        boolean give = "give".equals(r.param("action"));
        JsonObject answer = StandInServer.ok();
        if (give && r.param("replaces") != null) {
            Order replaced = order(line, r.param("replaces"));
            if (replaced == null || !replaced.active) {
                return StandInServer.refusal("2", message("unknownOrder", r.param("replaces")));
            }
            replaced.active = false;
            answer.addProperty("description", message("orderChangedText", replaced.productName, order.productName));
        } else {
            answer.addProperty("description", message(give ? "orderGivenText" : "orderCancelledText", order.productName));
        }
        order.active = give;
        answer.addProperty("title", message(give ? "orderGiven" : "orderCancelled"));
        return answer;
    }

    private static Order order(Line line, String orderId) {
        for (Order order : line.prepaidOrders.orders) {
            if (order.orderId.equals(orderId)) {
                return order;
            }
        }
        return null;
    }

    /** The TL order's offer (GET), or the order given with a card once its texts are confirmed (POST). */
    private synchronized JsonObject tlOrder(Request r) {
        Line line = lineOf(r);
        Order order = line == null || line.tlOrder == null ? null : order(line, "TL-1");
        if (order == null) {
            return StandInServer.refusal("1", message("notPrepaidOrders"));
        }
        String host = "http://" + r.header("host");
        if ("GET".equals(r.method)) {
            JsonObject answer = line.tlOrder.deepCopy();
            answer.addProperty("returnCode", "0");
            for (JsonElement text : answer.getAsJsonArray("messages")) {
                JsonObject message = text.getAsJsonObject();
                if (message.has("documentUrl")) {
                    message.addProperty("documentUrl", host + message.get("documentUrl").getAsString());
                }
            }
            return answer;
        }
        JsonObject body = JsonParser.parseString(r.body).getAsJsonObject();
        JsonObject product = null;
        for (JsonElement p : line.tlOrder.getAsJsonArray("products")) {
            if (p.getAsJsonObject().get("productId").getAsString().equals(text(body, "productId"))) {
                product = p.getAsJsonObject();
            }
        }
        if (product == null) {
            return StandInServer.refusal("3", message("unknownProduct"));
        }
        boolean knownOption = false;
        for (JsonElement option : line.tlOrder.getAsJsonArray("options")) {
            knownOption |= option.getAsString().equals(text(body, "option"));
        }
        if (!knownOption) {
            return StandInServer.refusal("4", message("unknownOption"));
        }
        List<String> confirmed = new ArrayList<>();
        body.getAsJsonArray("confirmedTexts").forEach(id -> confirmed.add(id.getAsString()));
        for (JsonElement text : line.tlOrder.getAsJsonArray("messages")) {
            if (!confirmed.contains(text.getAsJsonObject().get("id").getAsString())) {
                return StandInServer.refusal("5", message("textsNotConfirmed"));
            }
        }
        String cardError = cardError(text(body, "cardNumber"), text(body, "expiryDate"), text(body, "cvv"));
        if (cardError != null) {
            return StandInServer.refusal("51", cardError);
        }
        order.active = true;
        order.amount = product.get("amount").getAsString();
        order.period = text(body, "option");
        order.description = product.get("name").getAsString() + ", " + order.period;
        JsonObject answer = StandInServer.ok();
        answer.addProperty("title", message("orderGiven"));
        answer.addProperty("description", message("tlOrderGiven", order.description, mask(text(body, "cardNumber"))));
        return answer;
    }

    private synchronized Object orderDocument(Request r) {
        return Pdf.document(List.of("TL Yükleme Talimatı Ön Bilgilendirme Formu",
                "Talimat verdiginiz tutar, sectiginiz zamanda kartinizdan cekilerek hattiniza yuklenir.",
                "Talimatinizi istediginiz zaman Otomatik Odeme Talimati ekranindan iptal edebilirsiniz.",
                "Kart bilgileriniz odeme kurulusunun kasasinda saklanir; uygulamada tutulmaz.",
                "Belge: " + r.pathParam("name")));
    }

    /** The line's bill payment order (GET), given or put on another card (POST). */
    private synchronized JsonObject postpaidOrder(Request r) {
        Line line = lineOf(r);
        if (line == null || line.postpaidOrder == null) {
            return StandInServer.refusal("1", message("notPrepaidOrders"));
        }
        PostpaidOrder order = line.postpaidOrder;
        if ("POST".equals(r.method)) {
            String cardError = cardError(r.param("cardNumber"), r.param("expiryDate"), r.param("cvv"));
            if (cardError != null) {
                return StandInServer.refusal("51", cardError);
            }
            if (order.orderId == null) {
                order.orderId = "PO-" + line.msisdn;
                order.stan = UUID.randomUUID().toString().substring(0, 6);
            } else if (!order.orderId.equals(r.param("orderId"))) {
                return StandInServer.refusal("2", message("unknownOrder", r.param("orderId")));
            }
            order.cardNumber = r.param("cardNumber");
            order.expDate = r.param("expiryDate");
            JsonObject answer = StandInServer.ok();
            answer.addProperty("message", message("postpaidOrderSaved"));
            return answer;
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("msisdn", line.msisdn);
        entry.addProperty("name", line.name);
        Bill last = line.bills.isEmpty() ? null : line.bills.get(0);
        entry.addProperty("description", last == null ? "" : last.title + " " + money(last.amount));
        entry.addProperty("amount", last == null ? "" : String.format(Locale.US, "%.2f", last.amount));
        if (order.orderId != null) {
            entry.addProperty("orderId", order.orderId);
            entry.addProperty("stan", order.stan);
            entry.addProperty("cardNo", mask(order.cardNumber));
            entry.addProperty("expDate", order.expDate);
            entry.addProperty("bankCode", "0101");
        }
        JsonArray orders = new JsonArray();
        orders.add(entry);
        JsonObject answer = StandInServer.ok();
        answer.addProperty("title", order.title);
        answer.add("orders", orders);
        return answer;
    }

    private synchronized JsonObject cancelPostpaidOrder(Request r) {
        Line line = lineOf(r);
        PostpaidOrder order = line == null ? null : line.postpaidOrder;
        if (order == null || order.orderId == null || !order.orderId.equals(r.param("orderId"))
                || !order.stan.equals(r.param("stan"))) {
            return StandInServer.refusal("2", message("noPostpaidOrder"));
        }
        order.orderId = null;
        order.stan = null;
        order.cardNumber = null;
        order.expDate = null;
        JsonObject answer = StandInServer.ok();
        answer.addProperty("message", message("postpaidOrderCancelled"));
        return answer;
    }

    // ---- helpers ----

    /** A number in its ten-digit national form ("05321234567" gives "5321234567"). */
    static String national(String msisdn) {
        if (msisdn == null) {
            return null;
        }
        String digits = msisdn.replaceAll("[^0-9]", "");
        return digits.length() > 10 ? digits.substring(digits.length() - 10) : digits;
    }

    private Line lineOf(Request r) {
        return lineOrNull(r.pathParam("msisdn"));
    }

    private Line lineOrNull(String msisdn) {
        String national = national(msisdn);
        for (Line line : state.lines) {
            if (line.msisdn.equals(national)) {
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

    private static Bill billOrNull(Line line, String billNo) {
        for (Bill bill : line.bills) {
            if (bill.billNo.equals(billNo)) {
                return bill;
            }
        }
        return null;
    }

    private static Bill bill(Line line, String billNo) {
        Bill bill = billOrNull(line, billNo);
        if (bill == null) {
            throw new IllegalArgumentException("no bill " + billNo);
        }
        return bill;
    }

    private JsonObject unknownLine(Request r) {
        return StandInServer.refusal("1", message("unknownLine", r.pathParam("msisdn")));
    }

    /** The older services' envelope: {"errorCode": code, "errorMessage": message}, "9999" being success. */
    private static JsonObject errorCode(String code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("errorCode", code);
        answer.addProperty("errorMessage", message);
        return answer;
    }

    private String message(String key, Object... args) {
        return String.format(state.messages.get(key), args);
    }

    private static String text(JsonObject body, String name) {
        JsonElement value = body.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /** 1234.5 gives "1.234,50 TL". */
    static String money(double amount) {
        return number(amount) + " TL";
    }

    /** 1234.5 gives "1.234,50": the unpaid bills' total, which the usage tab's text follows with the unit. */
    static String number(double amount) {
        java.text.DecimalFormat format = new java.text.DecimalFormat("#,##0.00",
                java.text.DecimalFormatSymbols.getInstance(new Locale("tr", "TR")));
        return format.format(amount);
    }

    private static String mask(String number) {
        number = number.replaceAll("[^0-9]", "");
        return number.substring(0, 6) + "******" + number.substring(number.length() - 4);
    }

    /** The smallest PDF document that shows lines of text (Helvetica, one page). */
    static final class Pdf {
        private Pdf() {
        }

        static byte[] document(List<String> lines) {
            StringBuilder text = new StringBuilder("BT /F1 12 Tf 50 780 Td 16 TL\n");
            for (String line : lines) {
                text.append('(').append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)"))
                        .append(") Tj T*\n");
            }
            text.append("ET\n");
            String[] objects = {
                    "<< /Type /Catalog /Pages 2 0 R >>",
                    "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                    "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R"
                            + " /Resources << /Font << /F1 5 0 R >> >> >>",
                    "<< /Length " + text.toString().getBytes(StandardCharsets.ISO_8859_1).length + " >>\nstream\n"
                            + text + "endstream",
                    "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>"};
            StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
            List<Integer> offsets = new ArrayList<>();
            for (int i = 0; i < objects.length; i++) {
                offsets.add(pdf.toString().getBytes(StandardCharsets.ISO_8859_1).length);
                pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
            }
            int xref = pdf.toString().getBytes(StandardCharsets.ISO_8859_1).length;
            pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
            for (int offset : offsets) {
                pdf.append(String.format("%010d 00000 n \n", offset));
            }
            pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                    .append(xref).append("\n%%EOF\n");
            return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
        }
    }
}
