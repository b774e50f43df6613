package com.zenmefen.oim.more.network_services.call_blocking.content.list;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;

import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.more.network_services.call_blocking.models.enums.ListStatus;
import com.zenmefen.oim.more.network_services.call_blocking.models.enums.ListType;
import com.zenmefen.oim.more.network_services.call_blocking.models.response.Subscription;

import java.util.List;

import org.apache.commons.lang3.BooleanUtils;
import org.apache.commons.lang3.StringUtils;

import unnamed.AppContext;
import unnamed.BaseViewModel;
import unnamed.CallBlockingSettings;
import unnamed.ErrorMessageResolver;
import unnamed.Event;
import unnamed.NumberItem;
import unnamed.NumberListCallbacks;
import unnamed.NumberListNavigator;
import unnamed.Resource;
import unnamed.ResourceProvider;
import unnamed.Status;
import unnamed.ToolbarConfig;

/**
 * Backs one call-blocking list tab, chosen by listType. Each server request is added as a source
 * of loadingState and removed once it reaches SUCCESS or ERROR, so a finished request stops
 * pushing loading changes.
 */
public class NumberListViewModel extends BaseViewModel implements LifecycleObserver, NumberListCallbacks {

    private final MutableLiveData<String> number = new MutableLiveData<>();
    private final MutableLiveData<Boolean> activated = new MutableLiveData<>(false);
    private final MutableLiveData<List<NumberItem<?>>> numbers = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> message = new MutableLiveData<>();
    private final MutableLiveData<Event<Boolean>> finished = new MutableLiveData<>();
    private final MutableLiveData<Event<Boolean>> validNumber = new MutableLiveData<>();
    private final MutableLiveData<Event<Boolean>> permissionRequest = new MutableLiveData<>();

    private final NumberListNavigator navigator;
    private final CallBlockingSettings settings;
    private final ListType listType;

    public NumberListViewModel(AppContext appContext,
                               NumberListNavigator navigator,
                               ResourceProvider resourceProvider,
                               ListType listType, CallBlockingSettings settings) {
        super(appContext, resourceProvider);
        this.navigator = navigator;
        this.listType = listType;
        this.settings = settings;
        // The settings object is shared by both tabs, so init runs again for each view model built
        // on it.
        this.settings.init(resourceProvider);
    }

    /**
     * On resume the list is fetched again only when the shared settings ask for it. The loading
     * flag is left unchanged.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    void onLifeCycleResume() {
        if (settings.needsRefresh()) {
            observeNumbers();
        }
    }

    /**
     * The numeric code passed with the description differs per list type, so each tab shows its
     * own description.
     */
    public ToolbarConfig getToolbarConfig() {

        final int desc;
        final String code;

        if (listType == ListType.BLACKLIST) {
            desc = R.string.network_services_call_blocking_service_blacklist_description;
            code = "8113";
        } else {
            desc = R.string.network_services_call_blocking_service_white_description;
            code = "8114";
        }

        return new ToolbarConfig.Builder().setTitle(resources.getString(R.string.network_services_call_blocking_service_title))
                .setDescription(ErrorMessageResolver.resolve(resources, desc, code))
                .setIcon(R.drawable.ic_call_blocking).build();
    }

    public LiveData<Event<String>> getErrorMessage() {
        return errorMessage;
    }

    public LiveData<Boolean> getLoading() {
        return loadingState;
    }

    /** Asks to pick a number from the contacts. */
    public LiveData<Event<Boolean>> getPermissionRequest() {
        return permissionRequest;
    }

    public void onPickContact() {
        permissionRequest.setValue(new Event<>(true));
    }

    /** Opens the announcement the list's callers are played. */
    public void onChangeAnnounce() {
        navigator.showAnnounce(listType);
    }

    public MutableLiveData<String> number() {
        return number;
    }

    public LiveData<Boolean> activated() {
        return activated;
    }

    @Override
    public void onAddNumber(String number) {
        updateNumber(true, number);
    }

    @Override
    public void onRefresh() {
        // Loading is cleared before the navigator switches tabs, so the other tab does not start
        // in a loading state.
        settings.setLoading(false);
        navigator.refreshTab(listType);
    }

    LiveData<Event<Boolean>> finished() {
        return finished;
    }

    LiveData<Event<Boolean>> validNumber() {
        return validNumber;
    }

    LiveData<Event<String>> message() {
        return message;
    }

    LiveData<List<NumberItem<?>>> numbers() {
        return numbers;
    }

    public void onSubmit() {
        // Only a non-blank value of exactly ten characters is submitted. Anything else, including
        // null, shows the add-number warning.
        if (!StringUtils.isBlank(number.getValue()) && number.getValue().length() == 10) {
            if (settings.isNumberListed(number.getValue())) {
                errorMessage.setValue(new Event<>(resources.getString(R.string.network_services_call_blocking_warning_same_number, number.getValue())));
            } else {
                // The input is cleared right after the request starts, without waiting for its
                // result.
                updateNumber(false, number.getValue());
                number.setValue("");
            }
        } else {
            errorMessage.setValue(new Event<>(resources.getString(R.string.network_services_call_blocking_warning_add_number)));
        }
    }

    public void onFinished() {
        settings.setLoading(false);
        finished.setValue(new Event<>(true));
    }

    public void onNumberChanged(CharSequence s) {
        // Only a length of exactly ten fires the event. Shorter or longer input sends nothing, so
        // no false event is ever emitted.
        if (s.length() == 10) {
            validNumber.setValue(new Event<>(true));
        }
    }

    public void onToggleActivation() {
        // A null activation state counts as inactive. Activating shows a confirmation message
        // first, while deactivating sends the request at once.
        if (BooleanUtils.isNotTrue(activated.getValue())) {
            if (listType == ListType.BLACKLIST) {
                message.setValue(new Event<>(resources.getString(R.string.network_services_call_blocking_black_list_activation_confirmation)));
            } else {
                message.setValue(new Event<>(resources.getString(R.string.network_services_call_blocking_white_list_activate_confirmation)));
            }
        } else {
            updateActivation();
        }
    }

    void loadNumbers() {
        settings.setLoading(true);
        observeNumbers();
    }

    void observeNumbers() {

        final LiveData<Resource<Subscription>> numbersSource = repository.fetchNumbers(listType);

        loadingState.addSource(numbersSource, resource -> {
            if (resource != null) {
                loadingState.setValue(resource.status == Status.LOADING);
                // A successful response with null data is never removed as a source. The inactive
                // state publishes no list, so the last list shown stays.
                if (resource.status == Status.SUCCESS && resource.data != null) {

                    activated.setValue(resource.data.isActive());

                    if (resource.data.isActive()) {
                        final List<NumberItem<?>> numbers = settings.toNumberItems(resource.data.getNumbers());
                        this.numbers.setValue(numbers);
                    }

                    loadingState.removeSource(numbersSource);
                } else if (resource.status == Status.ERROR) {
                    errorMessage.setValue(new Event<>(resource.message));
                    loadingState.removeSource(numbersSource);
                }
            }
        });
    }

    void setNumber(String number) {
        this.number.setValue(number);
    }

    void updateActivation() {
        // The state sent is the opposite of the current one. A null current value sends ACTIVE.
        final ListStatus state = BooleanUtils.isTrue(activated.getValue()) ? ListStatus.DEACTIVE : ListStatus.ACTIVE;

        final LiveData<Resource<Void>> stateSource = repository.setActivation(listType, state);

        loadingState.addSource(stateSource, resource -> {
            if (resource != null) {
                loadingState.setValue(resource.status == Status.LOADING);
                if (resource.status == Status.SUCCESS) {
                    // After a successful toggle the list is fetched again, so the active flag and
                    // numbers come from the server.
                    observeNumbers();
                    loadingState.removeSource(stateSource);
                } else if (resource.status == Status.ERROR) {
                    errorMessage.setValue(new Event<>(resource.message));
                    loadingState.removeSource(stateSource);
                }
            }
        });
    }

    /**
     * Adds (false) or removes (true) a number on the server. The shared settings are changed
     * before the request and changed again with the same arguments if it fails.
     */
    private void updateNumber(boolean block, String number) {

        /* set this instance as pending */
        settings.setNumberBlocked(block, number);

        final LiveData<Resource<Subscription>> updateSource = repository.updateNumbers(listType, settings.getPendingRequest());

        loadingState.addSource(updateSource, resource -> {
            if (resource != null) {

                loadingState.setValue(resource.status == Status.LOADING);

                if (resource.status == Status.SUCCESS && resource.data != null) {
                    // The list is built from the local settings for this change, not from the
                    // returned response data.
                    final List<NumberItem<?>> numbers = settings.getNumbersAfterUpdate(block, number);
                    this.numbers.setValue(numbers);

                    loadingState.removeSource(updateSource);
                } else if (resource.status == Status.ERROR) {

                    /* undo the pending change since the request has failed */
                    settings.setNumberBlocked(block, number);

                    errorMessage.setValue(new Event<>(resource.message));
                    loadingState.removeSource(updateSource);
                }
            }
        });
    }
}
