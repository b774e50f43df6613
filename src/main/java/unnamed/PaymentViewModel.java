/*
 * One view model serves three screens that share the card fields and validate. On the card payment
 * screen, setPaymentInfo builds the summary rows and onPayClick validates and raises a
 * confirmation. confirmPayment then posts the body, and its reply or onPaymentResult ends in
 * onPaid or onPaymentFailed. Both clear the saved sent flag, record analytics and publish a
 * message. The payments tab lists and opens the line's payment screens through loadItems, toRows
 * and onItemSelected. The home-phone part checks the card through billService and then pays bills
 * or debt files. The home-internet part posts a card payment for its loaded bills on a pool
 * thread.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.AveaOIMApplication;
import com.zenmefen.oim.analytics.events.PaymentEvent;
import com.zenmefen.oim.models.BaseModel;
import com.zenmefen.oim.models.User;
import com.zenmefen.oim.models.packages.BasePackage;
import com.zenmefen.oim.payment.view.PaymentInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * Card payment of a bill, a TL top-up or a package. The screen lists what is paid and the ways to
 * read the card; the card fields are bound to {@link #getCardNumber()}, {@link #getExpiryDate()}
 * and {@link #getCvv()}. Paying asks for confirmation first, then sends
 * POST BASE_URL/payments/card with the card and what is paid; the service answers
 * {@code {"returnCode": "0", "message": "..."}}.
 */
public class PaymentViewModel extends ViewModel {

    /**
     * Saved as true just before confirmPayment sends, and set back to false as soon as either
     * outcome arrives.
     */
    private static final String KEY_PAYMENT_SENT = "payment-sent";

    /**
     * Null when made through the no-argument constructor; only buildRows reads it, to add the
     * package row.
     */
    private final BasePackage basePackage;
    private final String categoryTitle;

    private PaymentType paymentType;
    private String eventName;
    private PaymentInfo paymentInfo;
    private PaymentOrigin origin;
    /**
     * When set, billSource takes precedence over origin as the request's "origin" value.
     */
    private PaymentOrigin billSource;
    /**
     * navigator, cardScanLauncher and savedStateHolder are null-checked wherever they are used, so
     * a screen may leave any of them unset.
     */
    private CardScanLauncher cardScanLauncher;
    private SavedStateHolder savedStateHolder;
    private PaymentNavigator navigator;

    /**
     * Two-way bound card inputs that all three payment flows read; every flow strips the card
     * number down to digits before sending it.
     */
    private final ObservableField<String> cardNumber = new ObservableField<>("");
    private final ObservableField<String> expiryDate = new ObservableField<>("");
    private final ObservableField<String> cvv = new ObservableField<>("");
    private final ObservableBoolean saveCard = new ObservableBoolean(false);
    /**
     * Stays null until setCardInfo runs; only then does confirmPayment add "inputSource".
     */
    private CardInputSource cardInputSource;

    private final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    /**
     * Carries both validation messages from onPayClick and failure texts from onPaymentFailed.
     */
    private final MutableLiveData<Event<String>> errorMessage = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> successMessage = new MutableLiveData<>();
    private final MutableLiveData<Event<PaymentInfo>> confirmationRequest = new MutableLiveData<>();
    /**
     * Holds the card screen's summary rows or, on the payments tab, the tab's entries; isLoaded
     * treats any non-null value as loaded.
     */
    private final MutableLiveData<List<PaymentItem>> items = new MutableLiveData<>();

    /** The home-phone bill payment's view model (PaymentFragment), made by ViewModelProvider. */
    public PaymentViewModel() {
        this(null, null);
    }

    public PaymentViewModel(BasePackage basePackage, String categoryTitle) {
        this.basePackage = basePackage;
        this.categoryTitle = categoryTitle;
    }

    // ---- set up by the screen ----

    public void setPaymentType(PaymentType paymentType) {
        this.paymentType = paymentType;
    }

    public PaymentType getPaymentType() {
        return paymentType;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setPaymentInfo(PaymentInfo paymentInfo) {
        this.paymentInfo = paymentInfo;
        // The rows are rebuilt at once, so the list follows the latest info; with null info only
        // the two card-reading rows remain.
        items.setValue(buildRows());
    }

    public PaymentInfo getPaymentInfo() {
        return paymentInfo;
    }

    public void setOrigin(PaymentOrigin origin) {
        this.origin = origin;
    }

    public void setBillSource(PaymentOrigin billSource) {
        this.billSource = billSource;
    }

    public void setCardScanLauncher(CardScanLauncher cardScanLauncher) {
        this.cardScanLauncher = cardScanLauncher;
    }

    public void setSavedStateHolder(SavedStateHolder savedStateHolder) {
        this.savedStateHolder = savedStateHolder;
    }

    public void setNavigator(PaymentNavigator navigator) {
        this.navigator = navigator;
    }

    // ---- state for the screen ----

    public ObservableField<String> getCardNumber() {
        return cardNumber;
    }

    public ObservableField<String> getExpiryDate() {
        return expiryDate;
    }

    public ObservableField<String> getCvv() {
        return cvv;
    }

    public ObservableBoolean getSaveCard() {
        return saveCard;
    }

    public boolean isSaveCardRequested() {
        return saveCard.get();
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public LiveData<Event<String>> getErrorMessage() {
        return errorMessage;
    }

    public LiveData<Event<String>> getSuccessMessage() {
        return successMessage;
    }

    public LiveData<Event<PaymentInfo>> getConfirmationRequest() {
        return confirmationRequest;
    }

    public LiveData<List<PaymentItem>> getItems() {
        return items;
    }

    // ---- user actions ----

    /**
     * A row of the list was tapped: the card is read with the camera or from its chip.
     */
    public void onItemSelected(PaymentItem row) {
        // A scan row with no launcher falls through to the last branch and reaches navigator.open.
        // Summary rows with Action.NONE also reach navigator.open. With no navigator, such rows do
        // nothing.
        if (row.action == PaymentItem.Action.SCAN_CARD && cardScanLauncher != null) {
            cardScanLauncher.startScan();
        } else if (row.action == PaymentItem.Action.READ_NFC && navigator != null) {
            navigator.openNfcReader();
        } else if (navigator != null) {
            navigator.open(row.action);
        }
    }

    /**
     * A card read by the camera or from its chip fills the card fields; the expiry comes as
     * "MM / YY" or "MM / YYYY".
     */
    public void setCardInfo(CardInputSource source, String number, String date) {
        // Null values are stored as empty strings, clearing the field. The source is kept only for
        // confirmPayment's "inputSource".
        cardInputSource = source;
        cardNumber.set(number == null ? "" : number);
        expiryDate.set(date == null ? "" : date);
    }

    /**
     * Pay: with valid card fields the user is asked to confirm first.
     */
    public void onPayClick() {
        // validate checks the number, then the expiry, then the CVV, and returns the message of
        // the first that fails. The confirmation event carries the current paymentInfo.
        String error = validate();
        if (error != null) {
            errorMessage.setValue(new Event<>(error));
            return;
        }
        confirmationRequest.setValue(new Event<>(paymentInfo));
    }

    /**
     * The user confirmed: the payment is sent.
     */
    public void confirmPayment() {
        Context context = AveaOIMApplication.getInstance();
        JsonObject body = new JsonObject();
        // With no paymentType set, "type" is written as a JSON null rather than left out.
        body.addProperty("type", paymentType != null ? paymentType.value : null);
        // paymentInfo must already be set. Its msisdn goes through MsisdnFormatter, and its amount
        // is sent only when present.
        body.addProperty("msisdn", MsisdnFormatter.format(paymentInfo.msisdn));
        if (paymentInfo.amount != null) {
            body.addProperty("amount", paymentInfo.amount);
        }
        // Package info adds "packageId". Bill info adds "billNo" only when a bill is attached. Any
        // other info type adds neither.
        if (paymentInfo instanceof PaymentInfo.PackageInfo) {
            body.addProperty("packageId", ((PaymentInfo.PackageInfo) paymentInfo).packageId);
        } else if (paymentInfo instanceof PaymentInfo.BillInfo && ((PaymentInfo.BillInfo) paymentInfo).bill != null) {
            body.addProperty("billNo", ((PaymentInfo.BillInfo) paymentInfo).bill.getBillNo());
        }
        PaymentOrigin source = billSource != null ? billSource : origin;
        if (source != null) {
            body.addProperty("origin", source.name());
        }
        // Only the card number is reduced to digits, e.g. "1234 5678 9012 3456" becomes
        // "1234567890123456"; the expiry and CVV are sent exactly as typed.
        body.addProperty("cardNumber", digits(cardNumber.get()));
        body.addProperty("expiryDate", expiryDate.get());
        body.addProperty("cvv", cvv.get());
        body.addProperty("saveCard", saveCard.get());
        if (cardInputSource != null) {
            body.addProperty("inputSource", cardInputSource.name());
        }
        // Runs after every common property, so a subclass can add properties or overwrite the ones
        // already set.
        addPaymentDetails(body);

        // The flag is saved before the request goes out, so it reads true for as long as the
        // request is unanswered.
        loading.setValue(true);
        if (savedStateHolder != null) {
            savedStateHolder.putBoolean(KEY_PAYMENT_SENT, true);
        }
        HttpRequest request = new HttpRequest(context, response -> {
            loading.setValue(false);
            BaseModel result = null;
            try {
                // An empty or unparsable reply leaves result null and counts as a failure with the
                // generic text. Parse errors are logged, not rethrown.
                result = TextUtils.isEmpty(response) ? null : new Gson().fromJson(response, BaseModel.class);
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
            if (result != null && result.isSuccessFull()) {
                // The service's message is preferred; an empty one falls back to the local success
                // or failure string.
                onPaid(TextUtils.isEmpty(result.getMessage()) ? context.getString(R.string.payment_success) : result.getMessage());
            } else {
                onPaymentFailed(result == null || TextUtils.isEmpty(result.getMessage())
                        ? context.getString(R.string.payment_failed) : result.getMessage());
            }
        });
        request.setUrl(ServiceUrls.BASE_URL + ServiceUrls.CARD_PAYMENT_PATH);
        // Session headers are added only for a logged-in user who has a customer record; a guest's
        // request carries the body alone.
        if (AveaOIMApplication.getInstance().isUserLoggedIn() && User.getInstance().getCustomerBean() != null) {
            String msisdn = MsisdnFormatter.format(User.getInstance().getCustomerBean().getMsisdn());
            for (Map.Entry<String, String> header : ServiceUrls.createHeaders(context, msisdn,
                    User.getInstance().getUserToken()).entrySet()) {
                request.addHeader(header.getKey(), header.getValue());
            }
        }
        request.setBody(body.toString());
        request.setMethod(HttpRequest.Method.POST);
        // The request's own loading indicator is off because the loading LiveData already tracks
        // it. The request cannot be cancelled once sent.
        request.setShowLoading(false);
        request.setCancelable(false);
        request.execute();
    }

    /** What a kind of payment adds to the request body (several bills, for example). */
    protected void addPaymentDetails(JsonObject body) {
    }

    /**
     * Result of the bank's 3-D Secure page ("res_code", "f_detail", "visited-urls").
     */
    public void onPaymentResult(int resultCode, String detail, String visitedUrls) {
        Context context = AveaOIMApplication.getInstance();
        // Any code other than success or cancel is a failure. It is logged, with the bank's
        // detail, only when visited URLs came back.
        if (resultCode == ResultCode.SUCCESS.getStatus()) {
            onPaid(context.getString(R.string.payment_success));
        } else if (resultCode == ResultCode.CANCELED.getStatus()) {
            onPaymentFailed(context.getString(R.string.payment_canceled));
        } else {
            if (visitedUrls != null) {
                ErrorLogger.log(new Exception("Payment page failed: " + detail + " urls: " + visitedUrls));
            }
            onPaymentFailed(context.getString(R.string.payment_failed));
        }
    }

    /**
     * Both outcomes clear the sent flag before tracking and publishing, so the flag never stays
     * true after an answered payment.
     */
    private void onPaid(String message) {
        if (savedStateHolder != null) {
            savedStateHolder.putBoolean(KEY_PAYMENT_SENT, false);
        }
        trackPayment(ProcessResult.SUCCESS);
        successMessage.setValue(new Event<>(message));
    }

    private void onPaymentFailed(String message) {
        if (savedStateHolder != null) {
            savedStateHolder.putBoolean(KEY_PAYMENT_SENT, false);
        }
        trackPayment(ProcessResult.FAIL);
        errorMessage.setValue(new Event<>(message));
    }

    /**
     * Nothing is tracked until setEventName has been called. The amount is added when known, and
     * "guest" is true when no user is logged in.
     */
    private void trackPayment(ProcessResult result) {
        if (eventName == null) {
            return;
        }
        PaymentEvent event = new PaymentEvent(eventName, result);
        if (paymentInfo != null && paymentInfo.amount != null) {
            event.setAmount(paymentInfo.amount);
        }
        event.setGuest(!AveaOIMApplication.getInstance().isUserLoggedIn());
        AnalyticsTracker.getInstance().track(event);
    }

    /**
     * Lengths are counted after stripping non-digits. For example, "1234-5678-9012" has 12 digits
     * and fails the 15 to 19 range, while a CVV of "123" or "1234" passes.
     */
    private String validate() {
        Context context = AveaOIMApplication.getInstance();
        String number = digits(cardNumber.get());
        if (number.length() < 15 || number.length() > 19) {
            return context.getString(R.string.payment_error_card_number);
        }
        if (!validExpiry(expiryDate.get())) {
            return context.getString(R.string.payment_error_expiry);
        }
        String code = digits(cvv.get());
        if (code.length() < 3 || code.length() > 4) {
            return context.getString(R.string.payment_error_cvv);
        }
        return null;
    }

    private List<PaymentItem> buildRows() {
        Context context = AveaOIMApplication.getInstance();
        List<PaymentItem> rows = new ArrayList<>();
        if (paymentInfo != null) {
            // Row order is the title row, the package row if any, the amount row if any, then the
            // scan and NFC rows.
            rows.add(new PaymentItem(paymentInfo.title, paymentInfo.description, PaymentItem.Action.NONE));
            // With category "Internet" and package title "5 GB" the row reads "Internet - 5 GB";
            // with no category it reads "5 GB".
            if (basePackage != null) {
                rows.add(new PaymentItem(context.getString(R.string.payment_package),
                        categoryTitle == null ? basePackage.getTitle() : categoryTitle + " - " + basePackage.getTitle(),
                        PaymentItem.Action.NONE));
            }
            // " TL" is appended to the amount text as given, e.g. "49,90" becomes "49,90 TL".
            if (paymentInfo.amountText != null) {
                rows.add(new PaymentItem(context.getString(R.string.payment_amount), paymentInfo.amountText + " TL",
                        PaymentItem.Action.NONE));
            }
        }
        // The two card-reading rows are always added, even when paymentInfo is null.
        rows.add(new PaymentItem(context.getString(R.string.payment_scan_card), null, PaymentItem.Action.SCAN_CARD));
        rows.add(new PaymentItem(context.getString(R.string.payment_read_nfc), null, PaymentItem.Action.READ_NFC));
        return rows;
    }

    private static String digits(String text) {
        // Removes every non-digit and turns null into "", so callers can check lengths without a
        // null test.
        return text == null ? "" : text.replaceAll("[^0-9]", "");
    }

    /**
     * "MM / YY", "MM/YYYY" and the like, not in the past.
     */
    private static boolean validExpiry(String text) {
        if (text == null) {
            return false;
        }
        // Splitting on "/" tolerates spaces around the parts, e.g. "07 / 27" gives 7 and 27.
        // "0727" and "07/27/1" fail because they do not give exactly two parts.
        String[] parts = text.split("/");
        if (parts.length != 2) {
            return false;
        }
        try {
            int month = Integer.parseInt(parts[0].trim());
            int year = Integer.parseInt(parts[1].trim());
            // Two-digit years are read as 20YY, so 27 becomes 2027; a four-digit year is kept.
            if (year < 100) {
                year += 2000;
            }
            if (month < 1 || month > 12) {
                return false;
            }
            Calendar now = Calendar.getInstance();
            // Both dates become month counts, year * 12 + month. Calendar.MONTH is zero-based,
            // hence the +1. A card expiring in the current month gives the same count and passes,
            // and one from the month before is one lower and fails.
            int current = now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1;
            return year * 12 + month >= current;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    // ---- the payments tab (PaymentTabFragment): the payment screens of the line ----

    /** The tab's entries open their screens through the navigator. */
    public PaymentAdapter.OnItemSelectedListener getAdapterCallback() {
        // The tab's adapter uses the same dispatch as the card screen's rows.
        return this::onItemSelected;
    }

    public boolean isLoaded() {
        return items.getValue() != null;
    }

    /**
     * The payment screens the signed-in line has: top-up (first for a prepaid line, only with
     * feature 25), bill payment, payment order, mobile payment (feature 30), saved cards and lira
     * sharing. A first load or a refresh builds them again; otherwise the ones shown stay.
     */
    public void loadItems(boolean firstLoad) {
        // Without firstLoad, a list that is already loaded is kept; refresh forces a rebuild. The
        // new list replaces whatever items held.
        if (!firstLoad && isLoaded()) {
            return;
        }
        Context context = AveaOIMApplication.getInstance();
        // Needs a signed-in customer record; a null customer bean throws here.
        boolean prepaid = User.getInstance().getCustomerBean().isPrepaid();
        List<PaymentItem> options = new ArrayList<>();
        if (FeatureFlags.isEnabled(25)) {
            options.add(new PaymentItem(context.getString(R.string.payment_tab_top_up),
                    context.getString(R.string.payment_tab_top_up_info), PaymentItem.Action.TOP_UP));
        }
        PaymentItem bill = new PaymentItem(context.getString(R.string.payment_tab_bill),
                context.getString(R.string.payment_tab_bill_info), PaymentItem.Action.BILL_PAYMENT);
        // For a prepaid line the bill entry is added at the current end, after top-up when feature
        // 25 is on; otherwise it goes to index 0, ahead of top-up.
        options.add(prepaid ? options.size() : 0, bill);
        options.add(new PaymentItem(context.getString(R.string.payment_tab_order),
                context.getString(R.string.payment_tab_order_info), PaymentItem.Action.PAYMENT_ORDER));
        if (FeatureFlags.isEnabled(30)) {
            options.add(new PaymentItem(context.getString(R.string.mobile_payment),
                    context.getString(R.string.payment_tab_mobile_payment_info), PaymentItem.Action.MOBILE_PAYMENT));
        }
        options.add(new PaymentItem(context.getString(R.string.payment_tab_saved_cards),
                context.getString(R.string.payment_tab_saved_cards_info), PaymentItem.Action.SAVED_CARDS));
        options.add(new PaymentItem(context.getString(R.string.lirapaylas),
                context.getString(R.string.payment_tab_lira_info), PaymentItem.Action.LIRA_SHARE));
        items.setValue(options);
    }

    public void refresh() {
        loadItems(true);
    }

    /** The entries under their groups' titles: payments, then payment settings and lira sharing. */
    public List<PaymentRow> toRows(List<PaymentItem> options) {
        Context context = AveaOIMApplication.getInstance();
        List<PaymentRow> rows = new ArrayList<>();
        String group = null;
        // group starts as null, so the first entry always gets a header. A new header is added
        // whenever the title changes, so each group must be adjacent. The full list gives the
        // headers payments, settings, lira in that order.
        for (PaymentItem option : options) {
            String title = context.getString(groupOf(option.action));
            if (!title.equals(group)) {
                rows.add(PaymentRow.group(title));
                group = title;
            }
            rows.add(PaymentRow.item(option));
        }
        return rows;
    }

    private static int groupOf(PaymentItem.Action action) {
        switch (action) {
            case MOBILE_PAYMENT:
            case SAVED_CARDS:
                return R.string.payment_tab_group_settings;
            case LIRA_SHARE:
                return R.string.payment_tab_group_lira;
            default:
                return R.string.payment_tab_group_payments;
        }
    }

    // ---- the home-phone bill payment (com.tt.ohm.faturalar.PaymentFragment) ----

    private BillQueryViewModelFactory billService;
    /**
     * The raw total that startCardPayment sends; amountText holds its formatted form.
     */
    private float amount;
    private String visitedUrls;
    private final ObservableField<String> buttonText = new ObservableField<>("");
    private final ObservableField<String> amountText = new ObservableField<>("");
    private final ObservableField<String> resultText = new ObservableField<>("");
    private final MutableLiveData<Boolean> paymentSuccess = new MutableLiveData<>();
    private final MutableLiveData<Boolean> webViewOpen = new MutableLiveData<>();
    /**
     * Holds the 3-D Secure "url" and "token" from startPayment; startSecure3d reads it.
     */
    private final MutableLiveData<Map<String, String>> parameters = new MutableLiveData<>();
    private final MutableLiveData<Boolean> showError = new MutableLiveData<>();
    private final MutableLiveData<String> secureToken = new MutableLiveData<>();

    /** The answer of a bill or file payment. */
    public static class BillPaymentResult {
        private final boolean successful;
        private final String message;

        BillPaymentResult(boolean successful, String message) {
            this.successful = successful;
            this.message = message;
        }

        public boolean isPaymentSuccessful() {
            return successful;
        }

        public String getMessage() {
            return message;
        }
    }

    public void initialize(BillQueryViewModelFactory billService) {
        this.billService = billService;
    }

    public void setButtonText(String text) {
        buttonText.set(text);
    }

    public ObservableField<String> getButtonText() {
        return buttonText;
    }

    /** The total to pay, shown as "12,50 TL". */
    public void setAmount(float amount) {
        this.amount = amount;
        amountText.set(AmountFormatter.format(amount));
    }

    public ObservableField<String> getAmountText() {
        return amountText;
    }

    public ObservableField<String> getResultText() {
        return resultText;
    }

    public LiveData<Boolean> getPaymentSuccess() {
        return paymentSuccess;
    }

    public LiveData<Boolean> getWebViewOpen() {
        return webViewOpen;
    }

    public LiveData<Map<String, String>> getParameters() {
        return parameters;
    }

    /** The loading state of the payment (the screen's progress). */
    public LiveData<Boolean> getShowError() {
        return showError;
    }

    /** Messages of the card check (a wrong field, a refused card). */
    public LiveData<String> getSecureToken() {
        return secureToken;
    }

    public void setVisitedUrls(String urls) {
        this.visitedUrls = urls;
    }

    /**
     * Checks the card fields, then the card for the amount (/rest/odemeBaslat): without 3-D Secure
     * the payment goes on at once, with it the bank's page opens first.
     */
    public void startPayment(String tc, String subscriberType, String invoiceType) {
        // Validation errors go out on the same secureToken channel that also carries the service's
        // refusal text.
        String error = validate();
        if (error != null) {
            secureToken.setValue(error);
            return;
        }
        // showError is true while the card check runs and goes false when the callback arrives.
        showError.setValue(true);
        // billService must be set through initialize first. The number and CVV are sent as digits
        // only, and the expiry as typed.
        billService.startCardPayment(amount, digits(cardNumber.get()), expiryDate.get(), digits(cvv.get()), (reply, message) -> {
            showError.setValue(false);
            // A null reply publishes the message. A reply with "secure3d" true stores the url and
            // token and opens the bank page. Any other reply counts as paid at once.
            if (reply == null) {
                secureToken.setValue(message);
            } else if (reply.optBoolean("secure3d")) {
                Map<String, String> values = new java.util.HashMap<>();
                values.put("url", reply.optString("url"));
                values.put("token", reply.optString("token"));
                parameters.setValue(values);
                webViewOpen.setValue(true);
            } else {
                paymentSuccess.setValue(true);
            }
        });
    }

    /** Opens the bank's 3-D Secure page; its result comes back to the screen with request code 3012. */
    public void startSecure3d(java.lang.ref.WeakReference<androidx.fragment.app.Fragment> screen) {
        // The weak reference lets a destroyed screen be skipped. Nothing happens without a
        // fragment or stored parameters. Only the url is passed on, and the token stays in
        // parameters.
        androidx.fragment.app.Fragment fragment = screen.get();
        Map<String, String> values = parameters.getValue();
        if (fragment == null || values == null) {
            return;
        }
        android.content.Intent intent = new android.content.Intent(fragment.requireContext(), com.zenmefen.oim.webpage.WebViewActivity.class);
        intent.putExtra(com.zenmefen.oim.webpage.WebViewActivity.EXTRA_URL, values.get("url"));
        fragment.startActivityForResult(intent, 3012);
    }

    public LiveData<BillPaymentResult> payBills(List<com.tt.ohm.models.BillInfo> bills, String tc, String subscriberType) {
        // Each call returns its own LiveData, so the results of separate payments do not mix.
        MutableLiveData<BillPaymentResult> result = new MutableLiveData<>();
        showError.setValue(true);
        billService.payBills(bills, tc, subscriberType, (reply, message) -> deliver(result, reply, message));
        return result;
    }

    public LiveData<BillPaymentResult> payLegalDebts(List<com.tt.ohm.models.DebtFileInfo> files, String tc) {
        MutableLiveData<BillPaymentResult> result = new MutableLiveData<>();
        showError.setValue(true);
        billService.payLegalDebts(files, tc, (reply, message) -> deliver(result, reply, message));
        return result;
    }

    private void deliver(MutableLiveData<BillPaymentResult> result, org.json.JSONObject reply, String message) {
        showError.setValue(false);
        // A reply is turned into text by PaymentOrderRepository.description; with no reply, the
        // callback's message is used. Success means only that a reply came back.
        String text = reply != null ? PaymentOrderRepository.description(reply) : message;
        resultText.set(text);
        result.setValue(new BillPaymentResult(reply != null, text));
    }

    // ---- the home-internet bill payment (com.melveren.oim.faturalar.PaymentFragment) ----

    private ResourceProvider resources;
    private List<com.melveren.oim.models.BillInfo> homeInternetBills;
    private final MutableLiveData<Integer> count = new MutableLiveData<>();
    private final MutableLiveData<BillPaymentResult> billsResponse = new MutableLiveData<>();
    private final MutableLiveData<Object> registerVaultResponse = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> messageEvent = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> errorEvent = new MutableLiveData<>();
    private final ObservableField<String> paymentLabel = new ObservableField<>("Manuel");

    public void setResourceProvider(ResourceProvider resources) {
        this.resources = resources;
    }

    /** How many bills the payment is for. */
    public LiveData<Integer> getCount() {
        return count;
    }

    /** The outcome of each payment sent. */
    public LiveData<BillPaymentResult> getBillsResponse() {
        return billsResponse;
    }

    public BillPaymentResult getResult() {
        return billsResponse.getValue();
    }

    /** A card kept for later payments; this payment keeps none. */
    public LiveData<Object> getRegisterVaultResponse() {
        return registerVaultResponse;
    }

    /** Messages to show (a card field that is wrong). */
    public LiveData<Event<String>> getMessageEvent() {
        return messageEvent;
    }

    /** A payment the service refused, with its reason. */
    public LiveData<Event<String>> getErrorEvent() {
        return errorEvent;
    }

    /** How the card was given, for the payment's tracking. */
    public ObservableField<String> getPaymentLabel() {
        return paymentLabel;
    }

    /** The bills to pay. */
    public void loadBills(List<com.melveren.oim.models.BillInfo> bills) {
        homeInternetBills = bills;
        // bills must not be null; count mirrors its size.
        count.setValue(bills.size());
    }

    /** The bank's page refused or was left: the reason, or the generic message. */
    public void onPaymentFailed(int status, String detail) {
        // status is not read. An empty detail falls back to the generic error string, which needs
        // setResourceProvider to have run.
        errorEvent.setValue(new Event<>(TextUtils.isEmpty(detail) ? resources.getString(R.string.errormessage) : detail));
    }

    /** Pays the bills with the card typed: another customer's when an identity number is given. */
    public void pay(String otherCustomerIdNo) {
        String error = validate();
        if (error != null) {
            messageEvent.setValue(new Event<>(error));
            return;
        }
        // resources must be set before pay, both for the session and for the error texts.
        CreditCardPaymentRequest request = new CreditCardPaymentRequest(SessionStore.get(resources.getContext()));
        request.setCitizenId(otherCustomerIdNo);
        request.setCardNumber(digits(cardNumber.get()));
        request.setCvv(digits(cvv.get()));
        // Whatever CardInputUtils returns is sent with every slash removed.
        request.setExpiry(CardInputUtils.formatExpiryDate(expiryDate.get()).replace("/", ""));
        List<PaymentBill> bills = new ArrayList<>();
        for (com.melveren.oim.models.BillInfo info : homeInternetBills) {
            PaymentBill bill = new PaymentBill();
            bill.setBillNo(info.f());
            // Amounts are sent in minor units as whole numbers; 49.9 times 100 rounds to 4990.
            bill.setAmount(String.valueOf(Math.round(info.getAmount() * 100)));
            bill.setDueDate(info.j());
            bill.setPeriod(info.m());
            bills.add(bill);
        }
        request.setBills(bills);
        loading.setValue(true);
        // The request runs off the main thread, which is why every result is published with
        // postValue.
        android.os.AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            org.json.JSONObject answer = ApiClient.post(CreditCardPaymentTask.PAY_BY_CARD, request.toJson());
            // A null answer or a missing "result" object leads to the generic error string.
            org.json.JSONObject result = answer == null ? null : answer.optJSONObject("result");
            loading.postValue(false);
            // Only code 100 inside "result" counts as paid. Any other code publishes the service's
            // message on errorEvent.
            if (result != null && result.optInt("code") == 100) {
                billsResponse.postValue(new BillPaymentResult(true, result.optString("message")));
            } else {
                errorEvent.postValue(new Event<>(result != null ? result.optString("message") : resources.getString(R.string.errormessage)));
            }
        });
    }
}
