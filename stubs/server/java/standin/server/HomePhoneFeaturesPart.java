/*
 * Serves the home-phone endpoints the constructor routes on StandInServer, answering each Request
 * with a JsonObject envelope from success or failure. State is in memory: the lines, cards and
 * lists loaded from home_phone_features.json, plus sessions, GSM codes, the checked card, mails,
 * win-win passwords and phone books, all of which reset reloads or clears. Most handlers find
 * their line by token, else hizmetNo, userId or tckn, else the last line signed in. Some calls
 * must come in order: sendGsmCode, checkGsmCode, then updateGsm; checkCard before payBills or
 * payLegalFiles, whose charge clears the checked card so one check pays once.
 */
package standin.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The home phone's feature services: security settings, bills and payments, bill upper limit and
 * usage notices, forward-dated transactions, faults, tariffs, campaigns, contacts upload, other
 * subscriptions and nearby offices. State from home_phone_features.json: the home-phone lines with their user, bills,
 * settings and records. Answers are the home phone's envelope ({"success", "code", "description"}, data
 * beside them). A request names its line by token, hizmetNo, userId or tckn; one that names none is for
 * the line of the session that the home-phone login opened ({@link #signIn}).
 */
public final class HomePhoneFeaturesPart implements StandInServer.Part {

    static final class State {
        List<Line> lines;
        List<Card> cards;
        /** the bill upper limits a line may choose */
        List<String> fusLimits;
        /** what the usage screen says per notice channel (0 none, 1 SMS, 2 e-mail, 3 both) */
        List<String> noticeTexts;
        /** the fault types a report chooses from: id, name, text, value */
        List<JsonObject> faultTypes;
        /** forward-dated transaction types: id, name, text, value */
        List<JsonObject> ithTypes;
        /** how many days ahead a forward-dated application may be moved */
        int ithMaxDays;
        /** the tariffs a line may change to: id, name, value (its text), price */
        List<JsonObject> tariffs;
        /** how many days ahead a forward-dated tariff change may be */
        int tariffMaxDays;
        /** offices: ad, adres, enlem, boylam (decimal comma), telefon */
        List<JsonObject> offices;
        /** win-win campaigns: id, name, rate (0.1 is 10 %), limit (passwords a line may get), days valid */
        List<JsonObject> winWin;
        Map<String, String> messages;
    }

    /** A line's bill upper limit and where its notices go: channel 0 none, 1 SMS, 2 e-mail, 3 both. */
    public static final class Fus {
        public String limit;
        boolean status;
        public int channel;
        public String sms;
        public String email;
    }

    /** Where the line's usage notices go: type 1 SMS, 2 e-mail, 3 both. */
    public static final class UsageNotice {
        public boolean active;
        public int type;
        public String gsm;
        public String email;
    }

    /** A payment card the stand-in bank knows: a card not listed here is refused. */
    static final class Card {
        String number;
        /** MM/YY */
        String expiry;
        String cvv;
        double limit;
    }

    /** A bill of a line, with its period summary and its calls. */
    public static final class Bill {
        public String billId;
        public String billNo;
        /** yyyyMM */
        public String period;
        /** yyyyMMdd */
        public String date;
        public String dueDate;
        public double amount;
        public boolean paid;
        int companyCode;
        double discount;
        JsonObject summary;
        List<Call> calls;
    }

    static final class Call {
        String date;
        String number;
        int minutes;
        /** si, sa, gsm, ma, sms or another kind */
        String kind;
        String type;
        double price;
    }

    /** A legal follow-up file of a line's unpaid debt. */
    public static final class LegalFile {
        public String fileNo;
        double debtAmount;
        double amount;
        String paymentAmount;
        String companyId;
        String terminationDate;
        String customerNo;
        public boolean paid;
    }

    /** An automatic payment order: the card the line's bills are paid from. */
    public static final class PaymentOrder {
        public String cardNumber;
        String expiry;
    }

    public static final class Line {
        public int userId;
        public String userCode;
        public String password;
        public String phonePassword;
        public String hizmetNo;
        public String tckn;
        public String customerId;
        public String name;
        public String surname;
        public String email;
        public String gsm;
        public List<Bill> bills;
        public List<LegalFile> legalFiles;
        public PaymentOrder paymentOrder;
        public Fus fus;
        public UsageNotice usageNotice;
        List<JsonObject> usage;
        double currentAmount;
        /** fault reports in the screens' keys (refNo, durumu, arizaTipi, ...), the newest first */
        public List<JsonObject> faults;
        /** forward-dated transactions in the screens' keys (tarih dd/MM/yyyy, basvuruNo, durum 0 in progress, ...) */
        public List<JsonObject> ith;
        /** the tariff in use: id, start, end */
        public JsonObject tariff;
        /** a forward-dated tariff change: tariffId, date (dd/MM/yyyy), or null */
        public JsonObject pendingTariff;
        boolean pcomUser;
    }

    private final SecureRandom random = new SecureRandom();
    private State state;
    private final Map<String, Line> sessions = new HashMap<>();
    private Line session;
    private final Map<Integer, String> pendingGsm = new HashMap<>();
    private final Map<Integer, String> gsmCodes = new HashMap<>();
    private final Map<Integer, String> confirmedGsm = new HashMap<>();
    /** The card checked by /rest/odemeBaslat for the next payment, and its amount. */
    private Card checkedCard;
    private double checkedAmount;
    private final List<String> mails = new ArrayList<>();
    private int faultCount;
    /** the win-win passwords given, by line and campaign ("hizmetNo/id") */
    private final Map<String, List<String>> winWinPasswords = new HashMap<>();
    /** the address books uploaded to the lines: number to name, by hizmetNo */
    private final Map<String, Map<String, String>> phoneBooks = new HashMap<>();

    HomePhoneFeaturesPart(StandInServer server) {
        reset();
        server.route("/landline/rest/parolaDegistir", (s, r) -> changePassword(r));
        server.route("/landline/rest/sifreDegistir", (s, r) -> changePhonePassword(r));
        server.route("/landline/rest/ePostaDegistir", (s, r) -> changeEmail(r));
        server.route("/landline/rest/kullaniciKoduDegistir", (s, r) -> changeUserCode(r));
        server.route("/landline/rest/gsmTeyitOnayKoduGonder", (s, r) -> sendGsmCode(r));
        server.route("/landline/rest/dogrulamaKoduCheck", (s, r) -> checkGsmCode(r));
        server.route("/landline/rest/gsmNoGuncelle", (s, r) -> updateGsm(r));
        server.route("/landline/rest/faturaSorgulaByTckn", (s, r) -> billList(r));
        server.route("/landline/rest/odenmemisFaturaSorgulaByTckn", (s, r) -> unpaidBills(r));
        server.route("/landline/rest/baskasiFaturaSorgulaByTckn", (s, r) -> othersBills(r));
        server.route("/landline/rest/aboneFaturaOzeti", (s, r) -> billSummary(r));
        server.route("/landline/rest/getDonemOzeti", (s, r) -> callSummary(r));
        server.route("/landline/rest/kumulatifFaturaOzeti", (s, r) -> cumulativeSummary(r));
        server.route("/landline/rest/kullanimDetay2", (s, r) -> callDetails(r));
        server.route("/landline/rest/faturaDetayEpostaGonder", (s, r) -> mail(r, "detailSent"));
        server.route("/landline/rest/makbuzGonderFaturaParameter", (s, r) -> mail(r, "receiptSent"));
        server.route("/landline/rest/hukukaIntikalMakbuzGonder", (s, r) -> mail(r, "receiptSent"));
        server.route("/landline/rest/odemeBaslat", (s, r) -> checkCard(r));
        server.route("/landline/rest/faturaOde", (s, r) -> payBills(r));
        server.route("/landline/rest/yasalTakipSorgula", (s, r) -> legalFiles(r));
        server.route("/landline/rest/yasalTakipOde", (s, r) -> payLegalFiles(r));
        server.route("/landline/rest/talimatSorgu", (s, r) -> paymentOrder(r));
        server.route("/landline/rest/talimatVer", (s, r) -> savePaymentOrder(r, false));
        server.route("/landline/rest/talimatGuncelle", (s, r) -> savePaymentOrder(r, true));
        server.route("/landline/rest/talimatIptal", (s, r) -> cancelPaymentOrder(r));
        server.route("/landline/rest/eFatura", (s, r) -> billPdf(r));
        server.route("/landline/rest/fusLimit", (s, r) -> fusLimits(r));
        server.route("/landline/rest/getFUS", (s, r) -> fus(r));
        server.route("/landline/rest/setFUS", (s, r) -> setFus(r));
        server.route("/landline/rest/anlikFaturaBilgisi", (s, r) -> currentBill(r));
        server.route("/landline/rest/kullanimBilgileri", (s, r) -> usage(r));
        server.route("/landline/rest/getKullanimBilgilendirme", (s, r) -> usageNotice(r));
        server.route("/landline/rest/setKullanimBilgilendirme", (s, r) -> setUsageNotice(r));
        server.route("/landline/rest/arizaSikayetTipiLookup", (s, r) -> faultTypes(r));
        server.route("/landline/rest/arizaBirak", (s, r) -> reportFault(r));
        server.route("/landline/rest/arizaSorgulaAll", (s, r) -> faults(r));
        server.route("/landline/rest/islemTipiSorgula", (s, r) -> ithTypes());
        server.route("/landline/rest/islemDurumSorgulama", (s, r) -> ithList(r));
        server.route("/landline/rest/ileriTarihliGunSiniri", (s, r) -> ithMaxDays());
        server.route("/landline/rest/ileriTarihliBasvuruGuncelle", (s, r) -> ithUpdate(r));
        server.route("/landline/rest/ileriTarihliBasvuruIptal", (s, r) -> ithCancel(r));
        server.route("/landline/rest/tarifeListesi", (s, r) -> tariffs(r));
        server.route("/landline/rest/tarifeDegisikligiUygunlukSorgula", (s, r) -> tariffCheck(r));
        server.route("/landline/rest/tarifeDegistir", (s, r) -> changeTariff(r));
        server.route("/landline/rest/ileriTarihliTarifePaketBasvuruSorgula", (s, r) -> pendingTariff(r));
        server.route("/landline/rest/ileriTarihliTarifePaketBasvuruIptal", (s, r) -> cancelPendingTariff(r));
        server.route("/landline/rest/ofisbayi", (s, r) -> offices(r));
        server.route("/landline/rest/getKazanmakmakCampaignList", (s, r) -> winWinCampaigns());
        server.route("/landline/rest/getKazanmakmakSifre", (s, r) -> winWinPassword(r));
        server.route("/oim/rest/telefondanRehberAktar", (s, r) -> uploadContacts(r));
    }

    @Override
    public synchronized void reset() {
        state = StandInServer.load("home_phone_features.json", State.class);
        sessions.clear();
        session = null;
        pendingGsm.clear();
        gsmCodes.clear();
        confirmedGsm.clear();
        checkedCard = null;
        mails.clear();
        faultCount = 0;
        winWinPasswords.clear();
        phoneBooks.clear();
    }

    // ---- the session (the home-phone login opens it) ----

    /** Opens a session for the line with this user code and password: its token, or null when they don't match. */
    public synchronized String signIn(String userCode, String password) {
        for (Line line : state.lines) {
            if (line.userCode.equalsIgnoreCase(userCode) && line.password.equals(password)) {
                String token = UUID.randomUUID().toString();
                sessions.put(token, line);
                session = line;
                return token;
            }
        }
        return null;
    }

    /** The line's user details as the home-phone screens read them (the session's UserDetail). */
    public synchronized JsonObject userDetail(String hizmetNo) {
        Line line = byHizmetNo(hizmetNo);
        JsonObject detail = new JsonObject();
        detail.addProperty("kullaniciId", line.userId);
        detail.addProperty("kullaniciKodu", line.userCode);
        detail.addProperty("hizmetNo", line.hizmetNo);
        detail.addProperty("tckn", line.tckn);
        detail.addProperty("musteriId", line.customerId);
        detail.addProperty("ad", line.name);
        detail.addProperty("soyad", line.surname);
        detail.addProperty("eposta", line.email);
        detail.addProperty("gsm", line.gsm);
        detail.addProperty("pcomUser", line.pcomUser);
        JsonObject tariff = tariff(line.tariff.get("id").getAsString());
        JsonObject info = new JsonObject();
        info.addProperty("tarifeAdi", tariff.get("name").getAsString());
        info.addProperty("tarifeAciklama", tariff.get("value").getAsString());
        info.addProperty("tarifeUcreti", tariff.get("price").getAsString());
        info.addProperty("tarifeBaslangicTarihi", line.tariff.get("start").getAsString());
        info.addProperty("tarifeBitisTarihi", line.tariff.get("end").getAsString());
        detail.add("tarifeBilgi", info);
        detail.addProperty("tarifePaketAciklama", tariff.get("value").getAsString());
        return detail;
    }

    // ---- test API ----

    /** The confirmation code last sent to this GSM number, or null. */
    public synchronized String lastGsmCode(int userId) {
        return gsmCodes.get(userId);
    }

    /** The win-win passwords given to the line for the campaign. */
    public synchronized List<String> winWinPasswords(String hizmetNo, int campaignId) {
        return new ArrayList<>(winWinPasswords.getOrDefault(hizmetNo + "/" + campaignId, List.of()));
    }

    /** The phone book uploaded to the line: number to name. */
    public synchronized Map<String, String> phoneBook(String hizmetNo) {
        return new java.util.TreeMap<>(phoneBooks.getOrDefault(hizmetNo, Map.of()));
    }

    /** The mails sent (receipts, call details), as "address endpoint". */
    public synchronized List<String> mails() {
        return new ArrayList<>(mails);
    }

    /** The line's current settings, as stored (password, e-mail, GSM, user code, bills). */
    public synchronized Line line(String hizmetNo) {
        return byHizmetNo(hizmetNo);
    }

    // ---- security settings ----

    private synchronized JsonObject changePassword(Request r) {
        Line line = line(r);
        if (line == null) {
            return failure("401", message("noSession"));
        }
        if (!line.password.equals(r.param("oldPassword"))) {
            return failure("1", message("wrongPassword"));
        }
        String next = r.param("newPassword");
        if (next == null || !next.equals(r.param("newPasswordRepeat"))) {
            return failure("2", message("passwordMismatch"));
        }
        if (next.equals(line.password)) {
            return failure("3", message("samePassword"));
        }
        line.password = next;
        return success(message("ok"));
    }

    private synchronized JsonObject changePhonePassword(Request r) {
        Line line = line(r);
        if (line == null) {
            return failure("401", message("noSession"));
        }
        if (!line.phonePassword.equals(r.param("oldPassword"))) {
            return failure("1", message("wrongPhonePassword"));
        }
        String next = r.param("newPassword");
        if (next == null || !next.matches("\\d{6,20}")) {
            return failure("2", message("phonePasswordFormat"));
        }
        if (!next.equals(r.param("newPasswordRepeat"))) {
            return failure("3", message("passwordMismatch"));
        }
        line.phonePassword = next;
        return success(message("ok"));
    }

    private synchronized JsonObject changeEmail(Request r) {
        Line line = line(r);
        if (line == null) {
            return failure("401", message("noSession"));
        }
        if (!line.email.equalsIgnoreCase(String.valueOf(r.param("eskiEposta")))) {
            return failure("1", message("wrongEmail"));
        }
        String next = r.param("yeniEposta");
        if (next == null || !next.equals(r.param("yeniEpostaTekrar"))) {
            return failure("2", message("emailMismatch"));
        }
        line.email = next;
        return success(message("ok"));
    }

    private synchronized JsonObject changeUserCode(Request r) {
        Line line = line(r);
        if (line == null) {
            return withData(failure("401", null), message("noSession"));
        }
        if (!line.userCode.equalsIgnoreCase(String.valueOf(r.param("eskiKullaniciKodu")))) {
            return withData(failure("1", null), message("wrongUserCode"));
        }
        String next = r.param("yeniKullaniciKodu");
        if (next == null || !next.equals(r.param("yeniKullaniciKoduTekrar"))) {
            return withData(failure("2", null), message("userCodeMismatch"));
        }
        for (Line other : state.lines) {
            if (other != line && other.userCode.equalsIgnoreCase(next)) {
                return withData(failure("3", null), message("userCodeTaken"));
            }
        }
        line.userCode = next;
        return withData(success(null), message("userCodeChanged"));
    }

    private synchronized JsonObject sendGsmCode(Request r) {
        Line line = line(r);
        if (line == null) {
            return failure("401", message("noSession"));
        }
        String gsm = r.param("gsmNo");
        if (gsm == null || !gsm.matches("5\\d{9}")) {
            return failure("1", message("gsmFormat"));
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        pendingGsm.put(line.userId, gsm);
        gsmCodes.put(line.userId, code);
        confirmedGsm.remove(line.userId);
        return success(String.format(message("codeSent"), gsm));
    }

    private synchronized JsonObject checkGsmCode(Request r) {
        Line line = line(r);
        if (line == null) {
            return failure("401", message("noSession"));
        }
        String code = gsmCodes.get(line.userId);
        if (code == null || !code.equals(r.param("dogrulamaKodu"))) {
            return failure("1", message("wrongCode"));
        }
        confirmedGsm.put(line.userId, pendingGsm.get(line.userId));
        gsmCodes.remove(line.userId);
        return success(message("codeConfirmed"));
    }

    private synchronized JsonObject updateGsm(Request r) {
        Line line = line(r);
        if (line == null) {
            return failure("401", message("noSession"));
        }
        String gsm = r.param("gsmNo");
        if (gsm == null || !gsm.equals(confirmedGsm.get(line.userId))) {
            return failure("1", message("gsmNotConfirmed"));
        }
        line.gsm = gsm;
        confirmedGsm.remove(line.userId);
        return success(message("ok"));
    }

    // ---- bills ----

    /** All bills of the line's T.C. identity number, newest first: documentType 0 unpaid, 1 paid. */
    private synchronized JsonObject billList(Request r) {
        Line line = line(r);
        if (line == null) {
            return withData(failure("401", null), message("noSession"));
        }
        JsonArray bills = new JsonArray();
        for (Line owned : linesOf(line.tckn)) {
            for (Bill bill : owned.bills) {
                JsonObject item = billJson(bill);
                item.addProperty("documentType", bill.paid ? 1 : 0);
                item.addProperty("hizmetNo", owned.hizmetNo);
                bills.add(item);
            }
        }
        JsonObject answer = success(null);
        answer.add("bills", bills);
        return answer;
    }

    /** The unpaid bills of the line's T.C. identity number. */
    private synchronized JsonObject unpaidBills(Request r) {
        Line line = line(r);
        if (line == null) {
            return failure("401", message("noSession"));
        }
        return unpaidOf(line.tckn, "noBill");
    }

    /** Someone else's unpaid bills, by their T.C. identity number. */
    private synchronized JsonObject othersBills(Request r) {
        String tckn = r.param("tckn");
        if (session != null && session.tckn.equals(tckn)) {
            return failure("2", message("ownTckn"));
        }
        return unpaidOf(tckn, "noOthersBill");
    }

    private JsonObject unpaidOf(String tckn, String noneMessage) {
        JsonArray bills = new JsonArray();
        for (Line owned : linesOf(tckn)) {
            for (Bill bill : owned.bills) {
                if (!bill.paid) {
                    JsonObject item = billJson(bill);
                    item.addProperty("gsmNo", owned.hizmetNo);
                    bills.add(item);
                }
            }
        }
        if (bills.size() == 0) {
            return failure("239004", message(noneMessage));
        }
        JsonObject answer = success(null);
        answer.add("bills", bills);
        return answer;
    }

    private static JsonObject billJson(Bill bill) {
        JsonObject item = new JsonObject();
        item.addProperty("billId", bill.billId);
        item.addProperty("billNo", bill.billNo);
        item.addProperty("amount", bill.amount);
        item.addProperty("date", bill.date);
        item.addProperty("dueDate", bill.dueDate);
        item.addProperty("paymentPeriod", bill.period);
        item.addProperty("type", String.valueOf(bill.companyCode));
        item.addProperty("companyCode", bill.companyCode);
        item.addProperty("companyId", String.valueOf(bill.companyCode));
        return item;
    }

    /** The line's bill of the period ("donem", yyyyMM; the latest when none is given), or null. */
    private Bill bill(Line line, Request r) {
        String period = r.param("donem");
        for (Bill bill : line.bills) {
            if (period == null || bill.period.equals(period)) {
                return bill;
            }
        }
        return null;
    }

    private synchronized JsonObject billSummary(Request r) {
        Line line = line(r);
        Bill bill = line == null ? null : bill(line, r);
        if (bill == null) {
            return withData(failure("239004", null), message(line == null ? "noSession" : "noPeriod"));
        }
        JsonObject data = bill.summary.deepCopy();
        data.addProperty("faturaDonemi", bill.period);
        java.time.LocalDate next = java.time.LocalDate.parse(bill.date, java.time.format.DateTimeFormatter.BASIC_ISO_DATE).plusMonths(1);
        data.addProperty("birSonrakiFaturaKesimTarihi", date(next.format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE)));
        data.addProperty("faturaKesimTarihi", date(bill.date));
        data.addProperty("sonOdemeTarihi", date(bill.dueDate));
        data.addProperty("islemKodu", 0);
        JsonObject answer = success(null);
        answer.add("data", data);
        return answer;
    }

    /** The period's calls added up by kind. */
    private synchronized JsonObject callSummary(Request r) {
        Line line = line(r);
        Bill bill = line == null ? null : bill(line, r);
        if (bill == null) {
            return withData(failure("239004", null), message(line == null ? "noSession" : "noPeriod"));
        }
        int calls = 0;
        int minutes = 0;
        int sms = 0;
        Map<String, Double> fees = new HashMap<>();
        double total = 0;
        for (Call call : bill.calls) {
            if ("sms".equals(call.kind)) {
                sms++;
            } else {
                calls++;
                minutes += call.minutes;
            }
            String kind = List.of("si", "sa", "gsm", "ma").contains(call.kind) ? call.kind : "diger";
            fees.merge(kind, call.price, Double::sum);
            total += call.price;
        }
        JsonObject data = new JsonObject();
        data.addProperty("toplamGorusmeAdedi", String.valueOf(calls));
        data.addProperty("toplamGorusmeDakika", String.valueOf(minutes));
        data.addProperty("toplamSmsAdedi", String.valueOf(sms));
        for (String kind : List.of("si", "sa", "gsm", "ma", "diger")) {
            data.addProperty(kind + "GorusmeUcreti", round(fees.getOrDefault(kind, 0.0)));
        }
        data.addProperty("toplamGorusmeIndirimi", bill.discount);
        data.addProperty("toplamGorusmeTutari", round(Math.max(0, total - bill.discount)));
        data.addProperty("islemKodu", 0);
        JsonObject answer = success(null);
        answer.add("data", data);
        return answer;
    }

    /** The totals of the line's last six bills, the newest first. */
    private synchronized JsonObject cumulativeSummary(Request r) {
        Line line = line(r);
        if (line == null) {
            return withData(failure("401", null), message("noSession"));
        }
        String[] names = {"firstPeriod", "secondPeriod", "thirdPeriod", "fourthPeriod", "fifthPeriod", "sixthPeriod"};
        JsonObject data = new JsonObject();
        for (int i = 0; i < names.length && i < line.bills.size(); i++) {
            JsonObject period = new JsonObject();
            period.addProperty("period", line.bills.get(i).period);
            period.addProperty("total", line.bills.get(i).amount);
            data.add(names[i], period);
        }
        JsonObject answer = success(null);
        answer.add("data", data);
        return answer;
    }

    /** The period's calls, ten a page ("sayfa" from 1). */
    private synchronized JsonObject callDetails(Request r) {
        Line line = line(r);
        Bill bill = line == null ? null : bill(line, r);
        JsonObject answer = new JsonObject();
        JsonArray items = new JsonArray();
        if (bill != null) {
            int page = r.param("sayfa") == null ? 1 : Integer.parseInt(r.param("sayfa"));
            for (int i = (page - 1) * 10; i >= 0 && i < bill.calls.size() && i < page * 10; i++) {
                Call call = bill.calls.get(i);
                JsonObject item = new JsonObject();
                item.addProperty("date", call.date);
                item.addProperty("number", call.number);
                item.addProperty("duration", String.valueOf(call.minutes * 60));
                item.addProperty("type", call.type);
                item.addProperty("price", call.price);
                items.add(item);
            }
        }
        answer.addProperty("success", bill != null);
        answer.addProperty("count", items.size());
        answer.add("items", items);
        return answer;
    }

    /** Receipts and call details e-mailed: the address must be given; the mails are kept. */
    private synchronized JsonObject mail(Request r, String messageKey) {
        Line line = line(r);
        String address = r.param("eposta");
        if (line == null) {
            return withData(failure("401", null), message("noSession"));
        }
        if (address == null || !address.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return withData(failure("1", null), message("wrongEmail"));
        }
        mails.add(address + " " + r.path.substring(r.path.lastIndexOf('/') + 1));
        return withData(success(null), String.format(message(messageKey), address));
    }

    // ---- card payments ----

    /** Checks the card for the amount; the bank's 3-D Secure page can't be had, so none is asked for. */
    private synchronized JsonObject checkCard(Request r) {
        checkedCard = null;
        Card card = null;
        for (Card c : state.cards) {
            if (c.number.equals(r.param("kartNo")) && c.cvv.equals(r.param("cvv"))
                    && c.expiry.equals(expiry(r.param("sonKullanmaTarihi")))) {
                card = c;
            }
        }
        if (card == null || !luhn(r.param("kartNo"))) {
            return withData(failure("1", null), message("cardRefused"));
        }
        double amount = Double.parseDouble(r.param("tutar"));
        if (amount > card.limit) {
            return withData(failure("2", null), message("limit"));
        }
        checkedCard = card;
        checkedAmount = amount;
        JsonObject answer = success(null);
        answer.addProperty("secure3d", false);
        answer.addProperty("token", UUID.randomUUID().toString());
        return answer;
    }

    /** Pays the bills (JSON array "faturalar") by the checked card: they leave the unpaid lists. */
    private synchronized JsonObject payBills(Request r) {
        if (checkedCard == null) {
            return withData(failure("3", null), message("noCardCheck"));
        }
        List<Bill> bills = new ArrayList<>();
        double total = 0;
        for (JsonElement item : JsonParser.parseString(r.param("faturalar")).getAsJsonArray()) {
            Bill bill = billByNo(item.getAsJsonObject().get("billNo").getAsString());
            if (bill == null || bill.paid) {
                return withData(failure("4", null), String.format(message("alreadyPaid"), item.getAsJsonObject().get("billNo").getAsString()));
            }
            bills.add(bill);
            total += bill.amount;
        }
        if (Math.abs(total - checkedAmount) > 0.01) {
            return withData(failure("5", null), message("amountMismatch"));
        }
        return charge(total, () -> bills.forEach(bill -> bill.paid = true));
    }

    private JsonObject charge(double total, Runnable pay) {
        checkedCard.limit -= total;
        checkedCard = null;
        pay.run();
        return withData(success(null), String.format(message("paid"), amount(total)));
    }

    private Bill billByNo(String billNo) {
        for (Line line : state.lines) {
            for (Bill bill : line.bills) {
                if (bill.billNo.equals(billNo)) {
                    return bill;
                }
            }
        }
        return null;
    }

    // ---- legal follow-up ----

    private synchronized JsonObject legalFiles(Request r) {
        JsonArray files = new JsonArray();
        for (Line line : linesOf(r.param("tckn"))) {
            for (LegalFile file : line.legalFiles) {
                if (!file.paid) {
                    files.add(new Gson().toJsonTree(file));
                }
            }
        }
        if (files.size() == 0) {
            return withData(failure("239004", null), message("noLegal"));
        }
        JsonObject answer = success(null);
        answer.add("legalBills", files);
        return answer;
    }

    private synchronized JsonObject payLegalFiles(Request r) {
        if (checkedCard == null) {
            return withData(failure("3", null), message("noCardCheck"));
        }
        List<LegalFile> files = new ArrayList<>();
        double total = 0;
        for (JsonElement item : JsonParser.parseString(r.param("dosyalar")).getAsJsonArray()) {
            String fileNo = item.getAsJsonObject().get("fileNo").getAsString();
            LegalFile file = null;
            for (Line line : state.lines) {
                for (LegalFile f : line.legalFiles) {
                    if (f.fileNo.equals(fileNo) && !f.paid) {
                        file = f;
                    }
                }
            }
            if (file == null) {
                return withData(failure("4", null), String.format(message("alreadyPaid"), fileNo));
            }
            files.add(file);
            total += file.debtAmount;
        }
        return charge(total, () -> files.forEach(file -> file.paid = true));
    }

    // ---- automatic payment orders ----

    /** data.code "00": the line has no order (one may be given); "5C": it has one (it may be changed or cancelled). */
    private synchronized JsonObject paymentOrder(Request r) {
        Line line = byHizmetNoOrNull(r.param("hizmetNo"));
        if (line == null) {
            return orderAnswer(false, "01", message("noLine"));
        }
        return line.paymentOrder == null ? orderAnswer(true, "00", message("noOrder"))
                : orderAnswer(true, "5C", message("hasOrder"));
    }

    private synchronized JsonObject savePaymentOrder(Request r, boolean update) {
        Line line = byHizmetNoOrNull(r.param("hizmetNo"));
        if (line == null) {
            return orderAnswer(false, "01", message("noLine"));
        }
        if (update != (line.paymentOrder != null)) {
            return update ? orderAnswer(false, "00", message("noOrder")) : orderAnswer(false, "5C", message("hasOrder"));
        }
        String number = r.param("kartNo");
        String expiry = expiry(r.param("sonKullanmaTarihi"));
        boolean known = false;
        for (Card card : state.cards) {
            known |= card.number.equals(number) && card.expiry.equals(expiry);
        }
        if (!known || !luhn(number)) {
            return orderAnswer(false, "02", message("cardRefused"));
        }
        line.paymentOrder = new PaymentOrder();
        line.paymentOrder.cardNumber = number;
        line.paymentOrder.expiry = expiry;
        return orderAnswer(true, "0", message(update ? "orderUpdated" : "orderGiven"));
    }

    private synchronized JsonObject cancelPaymentOrder(Request r) {
        Line line = byHizmetNoOrNull(r.param("hizmetNo"));
        if (line == null || line.paymentOrder == null) {
            return orderAnswer(false, "00", message(line == null ? "noLine" : "noOrder"));
        }
        if (!line.paymentOrder.cardNumber.equals(r.param("kartNo"))) {
            return orderAnswer(false, "03", message("orderCardMismatch"));
        }
        line.paymentOrder = null;
        return orderAnswer(true, "0", message("orderCancelled"));
    }

    private static JsonObject orderAnswer(boolean success, String code, String description) {
        JsonObject data = new JsonObject();
        data.addProperty("code", code);
        data.addProperty("description", description);
        JsonObject answer = success ? success(description) : failure(code, description);
        answer.add("data", data);
        return answer;
    }

    // ---- bill upper limit (FUS) and usage notices ----

    /** The FUS services take the line as a header ("msisdn"). */
    private Line fusLine(Request r) {
        Line line = byHizmetNoOrNull(r.header("msisdn"));
        return line != null ? line : line(r);
    }

    private synchronized JsonObject fusLimits(Request r) {
        if (fusLine(r) == null) {
            return failure("401", message("noSession"));
        }
        JsonObject answer = success(null);
        answer.add("returnData", new Gson().toJsonTree(state.fusLimits));
        return answer;
    }

    private synchronized JsonObject fus(Request r) {
        Line line = fusLine(r);
        if (line == null) {
            return failure("401", message("noSession"));
        }
        JsonObject data = new JsonObject();
        data.addProperty("limit", line.fus.limit);
        data.addProperty("status", line.fus.status);
        data.addProperty("channelInfo", line.fus.channel);
        data.addProperty("sms", line.fus.sms);
        data.addProperty("email", line.fus.email);
        JsonObject answer = success(null);
        answer.add("returnData", data);
        return answer;
    }

    /** A new limit from the list and a notice channel with the address it needs. */
    private synchronized JsonObject setFus(Request r) {
        Line line = fusLine(r);
        if (line == null) {
            return failure("401", message("noSession"));
        }
        String limit = r.header("limit");
        if (!state.fusLimits.contains(limit)) {
            return failure("1", message("fusLimit"));
        }
        int type = Integer.parseInt(r.header("type"));
        String gsm = r.header("gsm");
        String email = r.header("email");
        String refusal = channelRefusal(type, gsm, email);
        if (refusal != null) {
            return failure("2", refusal);
        }
        line.fus.limit = limit;
        line.fus.channel = type;
        line.fus.status = type != 0;
        line.fus.sms = type == 1 || type == 3 ? gsm : line.fus.sms;
        line.fus.email = type == 2 || type == 3 ? email : line.fus.email;
        return success(message("fusSaved"));
    }

    /** What is wrong with a notice channel's address (1 SMS, 2 e-mail, 3 both), or null. */
    private String channelRefusal(int type, String gsm, String email) {
        if ((type == 1 || type == 3) && (gsm == null || !gsm.matches("5\\d{9}"))) {
            return message("noticeGsm");
        }
        if ((type == 2 || type == 3) && (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))) {
            return message("noticeEmail");
        }
        return null;
    }

    /** The amount of the period not billed yet, and when it will be billed. */
    private synchronized JsonObject currentBill(Request r) {
        Line line = line(r);
        if (line == null) {
            return failure("401", message("noSession"));
        }
        java.time.LocalDate next = java.time.LocalDate.parse(line.bills.get(0).date, java.time.format.DateTimeFormatter.BASIC_ISO_DATE).plusMonths(1);
        JsonObject invoice = new JsonObject();
        invoice.addProperty("amount", amount(line.currentAmount));
        invoice.addProperty("expiryDate", date(next.format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE)));
        invoice.addProperty("expiryTime", "23:59");
        JsonObject answer = success(null);
        answer.add("invoice", invoice);
        return answer;
    }

    /** The line's allowances: total and used per kind. */
    private synchronized JsonObject usage(Request r) {
        Line line = line(r);
        if (line == null) {
            return failure("401", message("noSession"));
        }
        JsonObject answer = success(null);
        JsonArray items = new JsonArray();
        line.usage.forEach(items::add);
        answer.add("items", items);
        answer.addProperty("message", items.size() == 0 ? message("noUsage") : null);
        return answer;
    }

    /** The notice settings, and what the usage screen says about them. */
    private synchronized JsonObject usageNotice(Request r) {
        Line line = byHizmetNoOrNull(r.param("msisdn"));
        line = line != null ? line : line(r);
        if (line == null) {
            return failure("401", message("noSession"));
        }
        UsageNotice notice = line.usageNotice;
        JsonObject answer = success(null);
        answer.add("settings", new Gson().toJsonTree(notice));
        int type = notice.active ? notice.type : 0;
        answer.addProperty("message", String.format(state.noticeTexts.get(type), type == 2 ? notice.email : notice.gsm));
        return answer;
    }

    /** Notices on or off with their channel; with only the line and user given, they are turned on as they were. */
    private synchronized JsonObject setUsageNotice(Request r) {
        Line line = line(r);
        if (line == null) {
            return failure("401", message("noSession"));
        }
        if (r.param("kanal") == null) {
            line.usageNotice.active = true;
            return success(message("noticeOn"));
        }
        boolean active = Boolean.parseBoolean(r.param("aktif"));
        int type = Integer.parseInt(r.param("kanal"));
        String refusal = active ? channelRefusal(type, r.param("gsm"), r.param("eposta")) : null;
        if (refusal != null) {
            return failure("2", refusal);
        }
        line.usageNotice.active = active;
        if (active) {
            line.usageNotice.type = type;
            line.usageNotice.gsm = type == 1 || type == 3 ? r.param("gsm") : line.usageNotice.gsm;
            line.usageNotice.email = type == 2 || type == 3 ? r.param("eposta") : line.usageNotice.email;
        }
        return success(message("noticeSaved"));
    }

    // ---- faults ----

    private synchronized JsonObject faultTypes(Request r) {
        if (line(r) == null) {
            return failure("401", message("noSession"));
        }
        JsonObject answer = success(null);
        JsonArray types = new JsonArray();
        state.faultTypes.forEach(types::add);
        answer.add("data", types);
        return answer;
    }

    /** A fault report: a known type, a description and a contact; one open report per type. */
    private synchronized JsonObject reportFault(Request r) {
        Line line = line(r);
        if (line == null) {
            return faultAnswer(false, "401", message("noSession"));
        }
        JsonObject type = null;
        for (JsonObject t : state.faultTypes) {
            if (t.get("id").getAsString().equals(r.param("arizaTipiId"))) {
                type = t;
            }
        }
        if (type == null) {
            return faultAnswer(false, "1", message("faultType"));
        }
        if (r.param("aciklama") == null) {
            return faultAnswer(false, "2", message("faultDescription"));
        }
        if (r.param("ad") == null || r.param("soyad") == null || (r.param("telefon") == null && r.param("eposta") == null)) {
            return faultAnswer(false, "3", message("faultContact"));
        }
        String typeName = type.get("name").getAsString();
        for (JsonObject fault : line.faults) {
            if (fault.get("arizaTipi").getAsString().equals(typeName) && !"Kapandı".equals(fault.get("durumu").getAsString())) {
                return faultAnswer(false, "4", String.format(message("faultOpen"), typeName, fault.get("refNo").getAsString()));
            }
        }
        java.time.LocalDateTime now = java.time.LocalDateTime.now();
        String refNo = "AR-" + now.format(java.time.format.DateTimeFormatter.ofPattern("yyMMdd")) + String.format("%02d", ++faultCount);
        String appointment = now.plusDays(1).format(java.time.format.DateTimeFormatter.ofPattern("dd.MM.yyyy")) + " 09:00-12:00";
        JsonObject fault = new JsonObject();
        fault.addProperty("tarih", now.format(java.time.format.DateTimeFormatter.ofPattern("dd.MM.yyyy")));
        fault.addProperty("refNo", refNo);
        fault.addProperty("bildirimZamani", now.format(java.time.format.DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm")));
        fault.addProperty("durumu", "Açık");
        fault.addProperty("arizaTipi", typeName);
        fault.addProperty("aciklama", r.param("aciklama"));
        fault.addProperty("irtibatAd", r.param("ad") + " " + r.param("soyad"));
        fault.addProperty("irtibatTelNo", r.param("telefon"));
        fault.addProperty("irtibatGSM", r.param("gsm"));
        fault.addProperty("irtibatEmail", r.param("eposta"));
        fault.addProperty("randevuZamani", appointment);
        line.faults.add(0, fault);
        return faultAnswer(true, "0", String.format(message("faultTaken"), refNo, appointment));
    }

    private static JsonObject faultAnswer(boolean success, String code, String message) {
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.addProperty("message", message);
        JsonObject answer = success ? success(message) : failure(code, message);
        answer.add("result", result);
        return answer;
    }

    /** The line's fault reports (only the one with "refNo" when it is given). */
    private synchronized JsonObject faults(Request r) {
        Line line = line(r);
        if (line == null) {
            return failure("401", message("noSession"));
        }
        JsonArray faults = new JsonArray();
        for (JsonObject fault : line.faults) {
            if (r.param("refNo") == null || r.param("refNo").equals(fault.get("refNo").getAsString())) {
                faults.add(fault);
            }
        }
        JsonObject answer = success(null);
        answer.add("returnData", faults);
        return answer;
    }

    // ---- forward-dated transactions ----

    private static final java.time.format.DateTimeFormatter ITH_DATE = java.time.format.DateTimeFormatter.ofPattern("dd/MM/yyyy");

    private synchronized JsonObject ithTypes() {
        JsonObject answer = success(null);
        JsonArray types = new JsonArray();
        state.ithTypes.forEach(types::add);
        answer.add("data", types);
        return answer;
    }

    /** The session line's transactions dated between the dates (millis) and of the type, when given. */
    private synchronized JsonObject ithList(Request r) {
        Line line = line(r);
        if (line == null) {
            return failure("401", message("noSession"));
        }
        JsonArray list = new JsonArray();
        for (JsonObject op : line.ith) {
            java.time.LocalDate date = java.time.LocalDate.parse(op.get("tarih").getAsString(), ITH_DATE);
            long millis = date.atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
            boolean inRange = (r.param("baslangicTarihi") == null || millis >= Long.parseLong(r.param("baslangicTarihi")) - 86_400_000L)
                    && (r.param("bitisTarihi") == null || millis <= Long.parseLong(r.param("bitisTarihi")));
            if (inRange && (r.param("islemTipi") == null || op.get("islemTipi").getAsString().equals(r.param("islemTipi")))) {
                list.add(op);
            }
        }
        JsonObject answer = success(list.size() == 0 ? message("ithNone") : null);
        answer.add("data", list);
        return answer;
    }

    private synchronized JsonObject ithMaxDays() {
        JsonObject detail = new JsonObject();
        detail.addProperty("aciklama", String.format(message("ithMaxDays"), state.ithMaxDays));
        detail.addProperty("kullanimDurumu", "1");
        detail.addProperty("queryKey", "ITH_GUN_SINIRI");
        detail.addProperty("queryValue", state.ithMaxDays);
        JsonObject answer = success(null);
        answer.add("returnData", detail);
        return answer;
    }

    private JsonObject ithOperation(Request r) {
        for (Line line : state.lines) {
            for (JsonObject op : line.ith) {
                if (op.get("basvuruNo").getAsString().equals(r.param("basvuruNo"))
                        && op.get("adresKodu").getAsString().equals(r.param("adresKodu"))) {
                    return op;
                }
            }
        }
        return null;
    }

    /** A new date for an application in progress that may be moved: from tomorrow, within the day limit. */
    private synchronized JsonObject ithUpdate(Request r) {
        JsonObject op = ithOperation(r);
        if (op == null) {
            return failure("1", message("ithNotFound"));
        }
        if (op.get("durum").getAsInt() != 0 || !op.get("guncellenebilir").getAsBoolean()) {
            return failure("2", message("ithNotUpdatable"));
        }
        java.time.LocalDate date;
        try {
            date = java.time.LocalDate.parse(String.valueOf(r.param("tarih")), ITH_DATE);
        } catch (java.time.format.DateTimeParseException e) {
            date = null;
        }
        java.time.LocalDate today = java.time.LocalDate.now();
        if (date == null || !date.isAfter(today) || date.isAfter(today.plusDays(state.ithMaxDays))) {
            return failure("3", String.format(message("ithDate"), state.ithMaxDays));
        }
        op.addProperty("tarih", date.format(ITH_DATE));
        return success(String.format(message("ithUpdated"), op.get("basvuruNo").getAsString(), date.format(ITH_DATE)));
    }

    private synchronized JsonObject ithCancel(Request r) {
        JsonObject op = ithOperation(r);
        if (op == null) {
            return failure("1", message("ithNotFound"));
        }
        if (op.get("durum").getAsInt() != 0) {
            return failure("2", message("ithNotUpdatable"));
        }
        op.addProperty("durum", 2);
        op.addProperty("durumAciklama", "İptal Edildi");
        op.addProperty("guncellenebilir", false);
        return success(String.format(message("ithCancelled"), op.get("basvuruNo").getAsString()));
    }

    // ---- tariffs ----

    private JsonObject tariff(String id) {
        for (JsonObject tariff : state.tariffs) {
            if (tariff.get("id").getAsString().equals(id)) {
                return tariff;
            }
        }
        return null;
    }

    private synchronized JsonObject tariffs(Request r) {
        Line line = line(r);
        if (line == null) {
            return withData(failure("401", null), message("noSession"));
        }
        JsonArray tariffs = new JsonArray();
        for (JsonObject tariff : state.tariffs) {
            JsonObject item = tariff.deepCopy();
            item.addProperty("text", tariff.get("name").getAsString());
            tariffs.add(item);
        }
        JsonObject answer = success(null);
        answer.add("data", tariffs);
        return answer;
    }

    /** Why the line can't change to the request's tariff (as [code, description], success when code is "0" or "2"), or null. */
    private String[] tariffRefusal(Line line, Request r) {
        JsonObject tariff = tariff(r.param("tarifeId"));
        if (tariff == null) {
            return new String[]{"1", message("tariffUnknown")};
        }
        if (tariff.get("id").equals(line.tariff.get("id"))) {
            return new String[]{"0", message("tariffSame")};
        }
        if (line.pendingTariff != null) {
            return new String[]{"2", message("tariffPending")};
        }
        if (Boolean.parseBoolean(r.param("ileriTarihli")) && tariffDate(r) == null) {
            return new String[]{"4", String.format(message("tariffDate"), state.tariffMaxDays)};
        }
        return null;
    }

    /** The forward date of the request (dd/MM/yyyy, from tomorrow within the limit), or null. */
    private java.time.LocalDate tariffDate(Request r) {
        try {
            java.time.LocalDate date = java.time.LocalDate.parse(String.valueOf(r.param("tarih")), ITH_DATE);
            java.time.LocalDate today = java.time.LocalDate.now();
            return date.isAfter(today) && !date.isAfter(today.plusDays(state.tariffMaxDays)) ? date : null;
        } catch (java.time.format.DateTimeParseException e) {
            return null;
        }
    }

    /**
     * code "3": the change may be made, its description asks to confirm it. A line whose user is no pcomUser
     * (the older tariff screen) gets that screen's codes: "0" may be made, a refusal is a failure.
     */
    private synchronized JsonObject tariffCheck(Request r) {
        Line line = line(r);
        if (line == null) {
            return failure("401", message("noSession"));
        }
        String[] refusal = tariffRefusal(line, r);
        if (refusal != null) {
            return line.pcomUser && (refusal[0].equals("0") || refusal[0].equals("2")) ? withCode(success(refusal[1]), refusal[0])
                    : failure(refusal[0], refusal[1]);
        }
        JsonObject tariff = tariff(r.param("tarifeId"));
        String when = Boolean.parseBoolean(r.param("ileriTarihli")) ? r.param("tarih") + " tarihinde" : "hemen";
        return withCode(success(String.format(message("tariffConfirm"), tariff.get("name").getAsString(),
                tariff.get("price").getAsString(), when)), line.pcomUser ? "3" : "0");
    }

    private synchronized JsonObject changeTariff(Request r) {
        Line line = line(r);
        if (line == null) {
            return tariffAnswer(false, "401", message("noSession"));
        }
        String[] refusal = tariffRefusal(line, r);
        if (refusal != null) {
            return tariffAnswer(false, refusal[0], refusal[1]);
        }
        JsonObject tariff = tariff(r.param("tarifeId"));
        if (Boolean.parseBoolean(r.param("ileriTarihli"))) {
            line.pendingTariff = new JsonObject();
            line.pendingTariff.addProperty("tariffId", tariff.get("id").getAsString());
            line.pendingTariff.addProperty("date", tariffDate(r).format(ITH_DATE));
            return tariffAnswer(true, "0", String.format(message("tariffScheduled"), tariff.get("name").getAsString(), r.param("tarih")));
        }
        line.tariff.addProperty("id", tariff.get("id").getAsString());
        line.tariff.addProperty("start", java.time.LocalDate.now().format(java.time.format.DateTimeFormatter.ofPattern("dd.MM.yyyy")));
        return tariffAnswer(true, "0", String.format(message("tariffChanged"), tariff.get("name").getAsString()));
    }

    private static JsonObject withCode(JsonObject answer, String code) {
        answer.addProperty("code", code);
        return answer;
    }

    private static JsonObject tariffAnswer(boolean success, String code, String description) {
        JsonObject data = new JsonObject();
        data.addProperty("success", success);
        data.addProperty("code", code);
        data.addProperty("description", description);
        JsonObject answer = success ? success(description) : failure(code, description);
        answer.add("data", data);
        return answer;
    }

    private synchronized JsonObject pendingTariff(Request r) {
        Line line = line(r);
        if (line == null) {
            return failure("401", message("noSession"));
        }
        JsonObject answer = success(null);
        if (line.pendingTariff == null) {
            // none: null, or for the older tariff screen (no pcomUser) an empty text
            answer.addProperty("returnData", line.pcomUser ? null : "");
        } else {
            JsonObject data = new JsonObject();
            data.addProperty("basvuruTarihi", line.pendingTariff.get("date").getAsString());
            data.addProperty("tarifeAdi", tariff(line.pendingTariff.get("tariffId").getAsString()).get("name").getAsString());
            answer.add("returnData", data);
        }
        return answer;
    }

    private synchronized JsonObject cancelPendingTariff(Request r) {
        Line line = line(r);
        if (line == null || line.pendingTariff == null) {
            return failure("1", message(line == null ? "noSession" : "tariffNoPending"));
        }
        line.pendingTariff = null;
        return success(message("tariffPendingCancelled"));
    }

    // ---- win-win campaigns ----

    private synchronized JsonObject winWinCampaigns() {
        JsonArray campaigns = new JsonArray();
        for (JsonObject campaign : state.winWin) {
            JsonObject item = new JsonObject();
            item.addProperty("id", campaign.get("id").getAsInt());
            item.addProperty("name", campaign.get("name").getAsString());
            campaigns.add(item);
        }
        JsonObject answer = success(null);
        answer.add("returnData", campaigns);
        return answer;
    }

    /** A new discount password of the campaign for the line, while the line has passwords left. */
    private synchronized JsonObject winWinPassword(Request r) {
        Line line = line(r);
        JsonObject campaign = null;
        for (JsonObject c : state.winWin) {
            if (c.get("id").getAsString().equals(r.param("kampanyaId"))) {
                campaign = c;
            }
        }
        if (line == null || campaign == null) {
            return failure("1", message(line == null ? "noSession" : "winWinUnknown"));
        }
        List<String> given = winWinPasswords.computeIfAbsent(line.hizmetNo + "/" + campaign.get("id").getAsString(), k -> new ArrayList<>());
        if (given.size() >= campaign.get("limit").getAsInt()) {
            return failure("2", message("winWinUsed"));
        }
        String password = String.format("KK%06d", random.nextInt(1_000_000));
        given.add(password);
        JsonObject data = new JsonObject();
        data.addProperty("indirimOrani", campaign.get("rate").getAsDouble());
        data.addProperty("limit", campaign.get("limit").getAsInt() - given.size());
        data.addProperty("gecerlilikTarihi", System.currentTimeMillis() + campaign.get("days").getAsLong() * 86_400_000L);
        data.addProperty("sifre", password);
        JsonObject answer = success(null);
        answer.add("returnData", data);
        return answer;
    }

    // ---- address book upload ----

    /** A page of the phone's contacts ("rehber": [{"ad", "numara"}]) joins the line's phone book; numbers are kept once. */
    private synchronized JsonObject uploadContacts(Request r) {
        Line line = byHizmetNoOrNull(r.param("hizmetNo"));
        if (line == null) {
            return failure("1", message("noLine"));
        }
        Map<String, String> book = phoneBooks.computeIfAbsent(line.hizmetNo, k -> new java.util.TreeMap<>());
        int taken = 0;
        for (JsonElement item : JsonParser.parseString(String.valueOf(r.param("rehber"))).getAsJsonArray()) {
            String number = item.getAsJsonObject().get("numara").getAsString().replaceAll("[^0-9]", "").replaceFirst("^(90|0)", "");
            if (number.matches("\\d{10}")) {
                book.put(number, item.getAsJsonObject().get("ad").getAsString());
                taken++;
            }
        }
        if (taken == 0) {
            return failure("2", message("contactsNone"));
        }
        JsonObject answer = success(String.format(message("contactsTaken"), taken));
        answer.addProperty("count", taken);
        return answer;
    }

    // ---- nearby offices ----

    /** The offices within 50 km of the place ("enlem", "boylam"), nearest first, with their distance. */
    private synchronized JsonObject offices(Request r) {
        double latitude = Double.parseDouble(r.param("enlem").replace(',', '.'));
        double longitude = Double.parseDouble(r.param("boylam").replace(',', '.'));
        List<JsonObject> near = new ArrayList<>();
        for (JsonObject office : state.offices) {
            double km = km(latitude, longitude, office);
            if (km <= 50) {
                JsonObject item = office.deepCopy();
                item.addProperty("mesafe", String.format(java.util.Locale.ROOT, "%.1f km", km).replace('.', ','));
                near.add(item);
            }
        }
        near.sort(java.util.Comparator.comparingDouble(office -> km(latitude, longitude, office)));
        JsonArray list = new JsonArray();
        near.forEach(list::add);
        JsonObject answer = success(near.isEmpty() ? message("noOffice") : null);
        answer.add("returnData", list);
        return answer;
    }

    private static double km(double latitude, double longitude, JsonObject office) {
        double lat1 = Math.toRadians(latitude);
        double lat2 = Math.toRadians(Double.parseDouble(office.get("enlem").getAsString().replace(',', '.')));
        double dLon = Math.toRadians(Double.parseDouble(office.get("boylam").getAsString().replace(',', '.')) - longitude);
        double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    // ---- e-bills ----

    /** The bill's PDF: a one-page document naming the bill, its period and amount. */
    private synchronized Object billPdf(Request r) {
        Bill bill = billByNo(String.valueOf(r.param("faturaNo")));
        if (bill == null) {
            return withData(failure("239004", null), message("noPeriod"));
        }
        String text = "Fatura " + bill.billNo + " Donem " + bill.period + " Tutar " + amount(bill.amount) + " TL";
        String content = "BT /F1 12 Tf 50 750 Td (" + text + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
    }

    // ---- lines and answers ----

    /** The request's line: by its token (an unknown token has none), hizmetNo, userId or tckn, else the session's. */
    private Line line(Request r) {
        if (r.param("token") != null) {
            return sessions.get(r.param("token"));
        }
        for (Line line : state.lines) {
            if (line.hizmetNo.equals(r.param("hizmetNo")) || String.valueOf(line.userId).equals(r.param("userId"))
                    || line.tckn.equals(r.param("tckn"))) {
                return line;
            }
        }
        return session;
    }

    private List<Line> linesOf(String tckn) {
        List<Line> lines = new ArrayList<>();
        for (Line line : state.lines) {
            if (line.tckn.equals(tckn)) {
                lines.add(line);
            }
        }
        return lines;
    }

    private Line byHizmetNoOrNull(String hizmetNo) {
        for (Line line : state.lines) {
            if (line.hizmetNo.equals(hizmetNo)) {
                return line;
            }
        }
        return null;
    }

    /** "MM/YY", "MM / YYYY", "MM.YYYY" as "MM/YY". */
    private static String expiry(String text) {
        String[] parts = String.valueOf(text).split("[/.]");
        if (parts.length != 2) {
            return "";
        }
        String year = parts[1].trim();
        return String.format("%02d", Integer.parseInt(parts[0].trim())) + "/" + year.substring(Math.max(0, year.length() - 2));
    }

    private static boolean luhn(String number) {
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int digit = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                digit = digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
            }
            sum += digit;
        }
        return number.matches("\\d{15,19}") && sum % 10 == 0;
    }

    /** yyyyMMdd as dd.MM.yyyy */
    private static String date(String date) {
        return date.substring(6, 8) + "." + date.substring(4, 6) + "." + date.substring(0, 4);
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    /** 189.9 as "189,90" */
    private static String amount(double value) {
        return String.format(java.util.Locale.ROOT, "%.2f", value).replace('.', ',');
    }

    private Line byHizmetNo(String hizmetNo) {
        for (Line line : state.lines) {
            if (line.hizmetNo.equals(hizmetNo)) {
                return line;
            }
        }
        throw new IllegalArgumentException("no home-phone line " + hizmetNo);
    }

    private String message(String key) {
        return state.messages.get(key);
    }

    private static JsonObject success(String description) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.addProperty("code", "0");
        answer.addProperty("description", description);
        return answer;
    }

    private static JsonObject failure(String code, String description) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", false);
        answer.addProperty("code", code);
        answer.addProperty("description", description);
        return answer;
    }

    /** The answer with its description under "data" too, as some screens read it. */
    private static JsonObject withData(JsonObject answer, String description) {
        JsonObject data = new JsonObject();
        data.addProperty("description", description);
        answer.add("data", data);
        answer.addProperty("description", description);
        return answer;
    }
}
