/*
 * Drives one caller id plus offer page. The monthly flag picks the offer, which is compared with
 * the line's subscription type to decide whether the button subscribes or ends the subscription.
 * onButtonClicked raises a prompt; once the user agrees, confirmSubscription sends the change
 * through ServiceProvider. The result updates subscribed, action and completed.
 */
package unnamed;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.more.network_services.caller_id_plus.model.CallerIdPlusOperationType;
import com.zenmefen.oim.more.network_services.caller_id_plus.model.CallerIdPlusSubscriptionType;

/**
 * One caller id plus offer (monthly or six-monthly): subscribes to it, or ends it when it is the
 * line's subscription, after the user confirms.
 */
public class CallerIdPlusMonthsViewModel extends ViewModel {

    private final ServiceProvider serviceProvider;
    private final CallerIdPlusSubscriptionType offer;
    /**
     * Whether the line's subscription is this page's offer; it also decides which operation is
     * sent on confirm.
     */
    private final ObservableBoolean subscribed = new ObservableBoolean();
    private final MutableLiveData<Event<String>> confirmationMessage = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    private final MutableLiveData<Event<String>> errorMessage = new MutableLiveData<>();
    private final MutableLiveData<CallerIdPlusSubscriptionType> action = new MutableLiveData<>();
    private final MutableLiveData<Boolean> completed = new MutableLiveData<>(false);
    private final MutableLiveData<Event<Boolean>> showSixMonthsTab = new MutableLiveData<>();

    public CallerIdPlusMonthsViewModel(ServiceProvider serviceProvider, CallerIdPlusSubscriptionType subscriptionType, boolean monthly) {
        this.serviceProvider = serviceProvider;
        this.offer = monthly ? CallerIdPlusSubscriptionType.MONTHLY_SUBSCRIPTION : CallerIdPlusSubscriptionType.SIX_MONTHLY_SUBSCRIPTION;
        // On the six-monthly page, a line with SIX_MONTHLY_SUBSCRIPTION is subscribed, while a
        // line with the monthly one, or with none, is not.
        subscribed.set(subscriptionType == offer);
        // a six-monthly subscriber is shown the tab of the subscription
        if (monthly && subscriptionType == CallerIdPlusSubscriptionType.SIX_MONTHLY_SUBSCRIPTION) {
            // Set in the constructor, so the request is already waiting for the first observer.
            showSixMonthsTab.setValue(new Event<>(true));
        }
    }

    public boolean isMonthly() {
        return offer == CallerIdPlusSubscriptionType.MONTHLY_SUBSCRIPTION;
    }

    /** Whether the line has this offer. */
    public ObservableBoolean getSubscribed() {
        return subscribed;
    }

    public LiveData<Event<String>> getConfirmationMessage() {
        return confirmationMessage;
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public LiveData<Event<String>> getErrorMessage() {
        return errorMessage;
    }

    /** The line's subscription after a change. */
    public LiveData<CallerIdPlusSubscriptionType> getAction() {
        return action;
    }

    public LiveData<Boolean> getCompleted() {
        return completed;
    }

    public LiveData<Event<Boolean>> getShowSixMonthsTab() {
        return showSixMonthsTab;
    }

    /** The offer's button: asks to subscribe, or to end the subscription. */
    public void onButtonClicked() {
        // A subscribed line gets the cancel prompt; any other line gets the prompt for this page's
        // period.
        int prompt = subscribed.get()
                ? R.string.network_services_caller_id_plus_cancel_prompt
                : isMonthly() ? R.string.network_services_caller_id_plus_monthly_prompt : R.string.network_services_caller_id_plus_6_monthly_prompt;
        confirmationMessage.setValue(new Event<>(serviceProvider.context.getString(prompt)));
    }

    public void confirmSubscription(boolean monthly) {
        CallerIdPlusSubscriptionType type = monthly ? CallerIdPlusSubscriptionType.MONTHLY_SUBSCRIPTION : CallerIdPlusSubscriptionType.SIX_MONTHLY_SUBSCRIPTION;
        // A subscribed line is deactivated and any other line is activated, so the same button
        // both starts and ends the offer.
        CallerIdPlusOperationType operation = subscribed.get() ? CallerIdPlusOperationType.DEACTIVATE : CallerIdPlusOperationType.ACTIVATE;
        loading.setValue(true);
        Repository.onResult(serviceProvider.updateCallerIdPlus(operation, type), resource -> {
            loading.setValue(false);
            if (resource.status == Status.SUCCESS) {
                // The server's status decides: if it now names this offer, the page shows
                // subscribed; otherwise it does not.
                subscribed.set(resource.data.getStatus() == offer);
                // action carries the server's new subscription type to its observers.
                action.setValue(resource.data.getStatus());
                // completed stays true after the first successful change, because nothing sets it
                // back.
                completed.setValue(true);
            }
            // The message event is raised on success and on failure alike, with the server's
            // message or the failure's.
            errorMessage.setValue(new Event<>(resource.status == Status.SUCCESS ? resource.data.getMessage() : resource.message));
        });
    }
}
