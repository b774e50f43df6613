/*
 * Builds the page's rows once, from the service given at construction, and turns the user's taps
 * into one-shot events that the screen observes: a value picker (dropdown options or a date), a
 * renewal or subscribe prompt, a cancel prompt and a result message. A picked value waits in
 * pendingValue, and a cancel target in pendingCancel, until the matching confirm or
 * cancelSubscription call sends it through the repository. Both answers land in showAnswer, which
 * ends the loading state and posts the server's message or a generic error. The rows are not
 * rebuilt after an answer.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.AveaOIMApplication;
import com.zenmefen.oim.models.BaseModel;
import com.zenmefen.oim.more.value_added_services.details.models.ActiveService;
import com.zenmefen.oim.more.value_added_services.models.Input;
import com.zenmefen.oim.more.value_added_services.models.SubscriptionInputType;
import com.zenmefen.oim.more.value_added_services.models.ValueAddedService;
import com.zenmefen.oim.more.value_added_services.models.VasItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A value-added service taken once per value (a date, a choice): its description, price and active
 * subscriptions, each with its cancellation, and a new subscription for a picked value. A value
 * already subscribed to is offered a renewal, now or at its renewal date.
 */
public class SubscriptionViewModel extends ViewModel {

    /** One row of the page. */
    public static final class Row {
        /**
         * Row kinds, in the order rows() adds them: the description header, the price line, one
         * row per active subscription, and the closing new-subscription action.
         */
        public static final int HEADER = 0;
        public static final int PRICE = 1;
        public static final int ACTIVE = 2;
        public static final int ACTION = 3;

        public final int type;
        public final String text;
        /**
         * Set only for ACTIVE rows, so the screen can pass it back to onCancelClick; it is null
         * for the other kinds.
         */
        public final ActiveService active;

        Row(int type, String text, ActiveService active) {
            this.type = type;
            this.text = text;
            this.active = active;
        }
    }

    private final ValueAddedService service;
    private final SubscriptionRepository repository;

    /**
     * Starts false and is true only between a repository call and its answer in showAnswer.
     */
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    private final MutableLiveData<Event<OptionsModel>> list = new MutableLiveData<>();
    private final MutableLiveData<Event<OptionsModel>> options = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> message = new MutableLiveData<>();
    private final MutableLiveData<List<Row>> items = new MutableLiveData<>();
    private final MutableLiveData<Event<DateSelection>> date = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> confirm = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> renewal = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> subscribe = new MutableLiveData<>();

    /**
     * Holds the last value passed to selectValue, and confirm sends it, so selectValue has to run
     * before confirm.
     */
    private String pendingValue;
    /**
     * Set by onCancelClick and read by cancelSubscription; it stays set after the answer arrives.
     */
    private ActiveService pendingCancel;

    public SubscriptionViewModel(VasItem.Item item, SubscriptionRepository repository) {
        this.service = item.getService();
        this.repository = repository;
        // The rows are built only here, so later subscribe or cancel answers change the message
        // but not this list.
        items.setValue(rows());
    }

    private List<Row> rows() {
        List<Row> rows = new ArrayList<>();
        rows.add(new Row(Row.HEADER, service.getDescription(), null));
        // The price is formatted with the Turkish locale and two decimals, so 12.5 becomes
        // "12,50"; the period is the second format argument.
        rows.add(new Row(Row.PRICE, text(R.string.value_added_services_price,
                String.format(new Locale("tr"), "%.2f", service.getPrice()), service.getPeriod()), null));
        // A service with no active list still gets its header, price and action rows.
        if (service.getVasActiveServiceList() != null) {
            for (ActiveService active : service.getVasActiveServiceList()) {
                rows.add(new Row(Row.ACTIVE, active.getValue(), active));
            }
        }
        rows.add(new Row(Row.ACTION, text(R.string.value_added_services_new_subscription), null));
        return rows;
    }

    /** The new subscription row: asks for the value the service is taken for. */
    public void onActionClick() {
        // Only the first input decides the picker, and an absent or empty input list counts as no
        // input.
        Input input = service.getInputList() == null || service.getInputList().isEmpty() ? null : service.getInputList().get(0);
        // A dropdown input opens a list of its options. Every other input type, and no input at
        // all, opens a date picker titled with the input's title, or with the service name when
        // there is no input.
        if (input != null && input.getType() == SubscriptionInputType.DROPDOWN) {
            list.setValue(new Event<>(new OptionsModel(input.getOptions())));
        } else {
            date.setValue(new Event<>(new DefaultDateSelection(input == null ? service.getName() : input.getTitle())));
        }
    }

    /** A value picked: a new subscription for it, or the renewal of the one it has. */
    public void selectValue(String value) {
        // A null value, as from a dismissed picker, is ignored and leaves any earlier pendingValue
        // in place.
        if (value == null) {
            return;
        }
        pendingValue = value;
        // A value that already has an active subscription (exact string match) gets the renewal
        // prompt, whose answer chooses now or the renewal date through confirm. Any other value
        // gets the plain subscribe prompt.
        if (activeFor(value) != null) {
            renewal.setValue(new Event<>(text(R.string.value_added_services_renewal_prompt, value)));
        } else {
            subscribe.setValue(new Event<>(text(R.string.value_added_services_subscribe_prompt, value, service.getName())));
        }
    }

    /** Subscribes for the picked value; now false renews it at its renewal date. */
    public void confirm(boolean now) {
        // The flag now is handed to the repository unchanged, together with the service's offer
        // key and the kept value.
        loading.setValue(true);
        repository.subscribe(service.getOfferKey(), pendingValue, now, this::showAnswer);
    }

    public void onCancelClick(ActiveService active) {
        pendingCancel = active;
        // The prompt names the subscription's value; the request itself waits for
        // cancelSubscription.
        confirm.setValue(new Event<>(text(R.string.value_added_services_cancel_prompt, active.getValue())));
    }

    public void cancelSubscription() {
        // Without an earlier onCancelClick there is nothing to cancel, so no request is sent.
        if (pendingCancel == null) {
            return;
        }
        loading.setValue(true);
        repository.unsubscribe(service.getOfferKey(), pendingCancel.getSubscriptionId(), this::showAnswer);
    }

    /**
     * The shared answer handler for both subscribe and unsubscribe calls.
     */
    private void showAnswer(BaseModel answer) {
        loading.setValue(false);
        // A missing answer, or one without a message, shows the generic network error text
        // instead.
        message.setValue(new Event<>(answer == null || answer.getMessage() == null
                ? text(R.string.network_services_error) : answer.getMessage()));
    }

    /**
     * A linear search over the active subscriptions that returns the first match, or null when the
     * list is absent or nothing matches.
     */
    private ActiveService activeFor(String value) {
        if (service.getVasActiveServiceList() != null) {
            for (ActiveService active : service.getVasActiveServiceList()) {
                if (value.equals(active.getValue())) {
                    return active;
                }
            }
        }
        return null;
    }

    /**
     * Resolves the string resource with its format arguments through the application instance, so
     * no screen context is needed.
     */
    private static String text(int resId, Object... args) {
        return AveaOIMApplication.getInstance().getString(resId, args);
    }

    public LiveData<Boolean> loadingLiveData() {
        return loading;
    }

    public LiveData<Event<OptionsModel>> listLiveData() {
        return list;
    }

    public LiveData<Event<OptionsModel>> optionsLiveData() {
        return options;
    }

    public LiveData<Event<String>> messageLiveData() {
        return message;
    }

    public LiveData<List<Row>> itemsLiveData() {
        return items;
    }

    public LiveData<Event<DateSelection>> dateLiveData() {
        return date;
    }

    public LiveData<Event<String>> confirmLiveData() {
        return confirm;
    }

    public LiveData<Event<String>> renewalLiveData() {
        return renewal;
    }

    public LiveData<Event<String>> subscribeLiveData() {
        return subscribe;
    }
}
