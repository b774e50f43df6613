package com.zenmefen.oim.tarifevepaket;

import android.text.TextUtils;
import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.zenmefen.oim.AveaOIMApplication;
import com.zenmefen.oim.models.User;
import com.zenmefen.oim.models.packages.PackageCatalog;
import com.zenmefen.oim.tarifevepaket.tariff.model.ChangeTariffResponse;
import com.zenmefen.oim.tarifevepaket.tariff.model.TariffInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BaseViewModel;
import unnamed.ErrorLogger;
import unnamed.Event;
import unnamed.HttpRequest;
import unnamed.RequestParams;
import unnamed.Resource;
import unnamed.TariffResult;
import unnamed.FeatureFlags;
import unnamed.LiveDataTransforms;
import unnamed.MutableLiveValue;
import unnamed.ObservableFlag;
import unnamed.ObservableValue;
import unnamed.PackageRepository;
import unnamed.ResourceStatus;
import unnamed.SessionState;
import unnamed.SettingsRepository;
import unnamed.SingleEvent;
import unnamed.TariffRepository;

/**
 * Screen model for tariffs and packages. It merges the loading states of the package and
 * current-tariff streams into shared flags, and reports errors once each through SingleEvent.
 */
public class TariffAndPackagesViewModel extends BaseViewModel {

    private final PackageRepository packageRepository;
    private final TariffRepository tariffRepository;
    private final SettingsRepository settingsRepository;
    private boolean isPackagesLoading = false;
    private boolean isTariffLoading = false;
    private MutableLiveValue<SingleEvent<String>> errorEvent = new MutableLiveValue<>();
    private ObservableFlag packagesIdle = new ObservableFlag(true);
    private ObservableFlag tariffIdle = new ObservableFlag(true);
    private ObservableFlag packagesEmpty = new ObservableFlag();
    private ObservableFlag tariffListEmpty = new ObservableFlag();
    private ObservableFlag detailButtonVisible = new ObservableFlag();
    private ObservableFlag titleVisible = new ObservableFlag();
    private ObservableFlag detailTextPresent = new ObservableFlag();
    /**
     * Read once at construction. Later session or feature flag changes do not update it.
     */
    private ObservableFlag packageFeatureEnabled = new ObservableFlag(SessionState.isActive() && FeatureFlags.isEnabled(26));
    /**
     * Starts false and becomes true only after both streams (the tariff's alone when the package
     * feature is off) have finished their first load. See updateLoadingState.
     */
    private ObservableFlag notLoading = new ObservableFlag(false);
    private ObservableFlag refreshing = new ObservableFlag();
    private ObservableValue<List<PackageCatalog>> packageCatalogs = new ObservableValue<>();
    private ObservableValue<String> tariffTitle = new ObservableValue<>();
    private ObservableValue<List<TariffInfo>> tariffList = new ObservableValue<>();
    private ObservableValue<String> detailText = new ObservableValue<>();

    public TariffAndPackagesViewModel(PackageRepository packageRepository, TariffRepository tariffRepository, SettingsRepository settingsRepository) {
        this.packageRepository = packageRepository;
        this.tariffRepository = tariffRepository;
        this.settingsRepository = settingsRepository;
    }

    LiveData<List<PackageCatalog>> loadPackages() {
        // The loading fields and flags are updated before the status branch, so the flags always
        // match the latest emission.
        return LiveDataTransforms.map(packageRepository.getPackageCatalogs(), (r) -> {
            isPackagesLoading = r.status == ResourceStatus.LOADING;
            // stays true only until the first load has finished
            packagesIdle.set(packagesIdle.get() && isPackagesLoading);
            updateLoadingState();

            if (r.status == ResourceStatus.SUCCESS) {
                packageCatalogs.set(r.data);
                // A successful result with null data counts as empty, just like an empty list.
                packagesEmpty.set(r.data == null || r.data.size() == 0);
                return r.data;
            } else if (r.status == ResourceStatus.LOADING) {
                // Clears the old list while loading and hides the empty state, so no stale "empty"
                // message shows during a reload.
                packageCatalogs.set(null);
                packagesEmpty.set(false);

            } else
                errorEvent.post(new SingleEvent<>(r.message));
            // On error the last list stays as it was and only the error message is posted.
            return null;
        });
    }

    LiveData<TariffInfo> loadTariff() {
        return LiveDataTransforms.map(tariffRepository.getCurrentTariff(), (r) -> {
            isTariffLoading = r.status == ResourceStatus.LOADING;
            // stays true only until the first load has finished
            tariffIdle.set(tariffIdle.get() && isTariffLoading);
            updateLoadingState();

            if (r.status == ResourceStatus.SUCCESS) {
                tariffTitle.set(r.data.getName());
                // Must run after tariffTitle is set, because the title and button flags read the
                // new title.
                updateTariffFlags();
                return r.data;
            } else if (r.status == ResourceStatus.ERROR)
                errorEvent.post(new SingleEvent<>(r.message));
            // Also runs for loading and error, so tariffListEmpty follows isTariffLoading.
            updateTariffFlags();
            return null;
        });
    }

    LiveData<List<TariffInfo>> loadTariffList() {
        return LiveDataTransforms.map(tariffRepository.getTariffEntries(), (r) -> {
            if (r.status == ResourceStatus.SUCCESS) {
                tariffList.set(r.data);
                // Null data or an empty list both count as empty. Failed or loading emissions
                // leave the previous list in place.
                tariffListEmpty.set(tariffList.get() == null || tariffList.get().isEmpty());
                return r.data;
            }
            return null;
        });
    }

    LiveData<Boolean> loadDetailAvailability() {
        return LiveDataTransforms.map(settingsRepository.getDetailText(), (r) -> {
            // Set from the data before the status check, so text present during loading or error
            // also counts.
            detailTextPresent.set(!TextUtils.isEmpty(r.data));
            if (r.status == ResourceStatus.SUCCESS) {
                detailText.set(r.data);
                return true;
            }
            return false;
        });
    }

    /**
     * Example: packages are done but the tariff is still on its first load. tariffIdle is then
     * true, so notLoading and refreshing are both false. refreshing can be true only after both
     * first loads have finished.
     */
    private void updateLoadingState() {
        boolean loading = isPackagesLoading || isTariffLoading;
        boolean isIdleState = (packageFeatureEnabled.get() && packagesIdle.get()) || tariffIdle.get();
        notLoading.set(!isIdleState);
        refreshing.set(!isIdleState && loading);
    }

    private void updateTariffFlags() {
        boolean showTariffForming = FeatureFlags.isEnabled(28);
        boolean hasTariffTitle = !TextUtils.isEmpty(tariffTitle.get());
        titleVisible.set(hasTariffTitle);
        detailButtonVisible.set(showTariffForming && hasTariffTitle);
        // Unlike loadTariffList, the empty state is held back while the tariff is loading.
        tariffListEmpty.set(!isTariffLoading && (tariffList.get() == null || tariffList.get().isEmpty()));
    }

    public LiveData<SingleEvent<String>> getErrorEvent() {
        return errorEvent;
    }

    public ObservableFlag getPackagesIdle() {
        return packagesIdle;
    }

    public ObservableFlag getTariffIdle() {
        return tariffIdle;
    }

    public ObservableFlag getPackagesEmpty() {
        return packagesEmpty;
    }

    public ObservableFlag getTariffListEmpty() {
        return tariffListEmpty;
    }

    public ObservableFlag getDetailButtonVisible() {
        return detailButtonVisible;
    }

    public ObservableFlag getTitleVisible() {
        return titleVisible;
    }

    public ObservableFlag getDetailTextPresent() {
        return detailTextPresent;
    }

    public ObservableFlag getPackageFeatureEnabled() {
        return packageFeatureEnabled;
    }

    public ObservableFlag getNotLoading() {
        return notLoading;
    }

    public ObservableFlag getRefreshing() {
        return refreshing;
    }

    public ObservableValue<List<PackageCatalog>> getPackageCatalogs() {
        return packageCatalogs;
    }

    public ObservableValue<List<TariffInfo>> getTariffList() {
        return tariffList;
    }

    public ObservableValue<String> getTariffTitle() {
        return tariffTitle;
    }

    public ObservableValue<String> getDetailText() {
        return detailText;
    }

    // ---- what the tab's screen observes and calls ----

    public static final String PRE_TO_POST_PATH = "/tariff/pretopost";

    private final MutableLiveValue<Boolean> progress = new MutableLiveValue<>();
    private final MutableLiveValue<TariffResult> tariffResult = new MutableLiveValue<>();
    private final MutableLiveValue<Boolean> hasDeviceCampaigns = new MutableLiveValue<>();
    private final MutableLiveValue<Event<String>> infoMessage = new MutableLiveValue<>();
    private final MutableLiveValue<Event<Boolean>> loadingEvent = new MutableLiveValue<>();
    private final MutableLiveValue<Event<Boolean>> preToPostApproved = new MutableLiveValue<>();
    private final MutableLiveValue<Event<String>> tariffChangeMessage = new MutableLiveValue<>();
    private final MutableLiveValue<Event<Map<String, String>>> tokenConfirmation = new MutableLiveValue<>();
    private final MutableLiveValue<Event<Boolean>> openPackages = new MutableLiveValue<>();
    private final MutableLiveValue<Event<Boolean>> paymentActivationRequest = new MutableLiveValue<>();
    private boolean observing;

    public LiveData<Boolean> getProgress() {
        return progress;
    }

    public LiveData<SingleEvent<String>> getError() {
        return errorEvent;
    }

    public LiveData<TariffResult> getTariffResult() {
        return tariffResult;
    }

    public LiveData<Boolean> getHasDeviceCampaigns() {
        return hasDeviceCampaigns;
    }

    public LiveData<Event<String>> getInfoMessage() {
        return infoMessage;
    }

    public LiveData<Event<String>> getErrorMessage() {
        return errorMessage;
    }

    public LiveData<Event<Boolean>> getLoadingEvent() {
        return loadingEvent;
    }

    public LiveData<Event<Boolean>> getPreToPostApproved() {
        return preToPostApproved;
    }

    public LiveData<Event<String>> getTariffChangeMessage() {
        return tariffChangeMessage;
    }

    public LiveData<Event<Map<String, String>>> getTokenConfirmation() {
        return tokenConfirmation;
    }

    public LiveData<Event<Boolean>> getOpenPackages() {
        return openPackages;
    }

    public LiveData<Event<Boolean>> getPaymentActivationRequest() {
        return paymentActivationRequest;
    }

    /**
     * The tab is shown: the current tariff, the tariffs to change to, the detail text and (when the
     * feature is on) the package catalogues are loaded, again on every call.
     */
    public void loadData() {
        if (!observing) {
            observing = true;
            keepObserved(loadTariff());
            keepObserved(loadTariffList());
            keepObserved(loadDetailAvailability());
            if (packageFeatureEnabled.get()) {
                keepObserved(loadPackages());
            }
        }
        refresh();
    }

    /** The feature container was tapped: the package list opens. */
    public void showPackages() {
        openPackages.post(new Event<>(true));
    }

    /**
     * A prepaid line asks to move to a postpaid tariff
     * (GET {@code <mobile_url>/tariff/pretopost?msisdn=..}, answer {@link ChangeTariffResponse}): a
     * message from the service is asked first, without one the change screen opens at once; an
     * accepted code with a token names the tariff, whose change the user confirms with that token.
     */
    public void startPreToPost() {
        loadingEvent.post(new Event<>(true));
        HttpRequest request = new HttpRequest(AveaOIMApplication.getInstance(), response -> {
            loadingEvent.post(new Event<>(false));
            ChangeTariffResponse model = null;
            try {
                model = TextUtils.isEmpty(response) ? null : new Gson().fromJson(response, ChangeTariffResponse.class);
            } catch (RuntimeException e) {
                ErrorLogger.log(e);
            }
            if (model != null && model.hasAcceptedReturnCode() && !TextUtils.isEmpty(model.getToken())) {
                Map<String, String> data = new HashMap<>();
                data.put("param-message", model.getMessage());
                data.put("param-token", model.getToken());
                data.put("param-tariff-id", model.getTariffId());
                tokenConfirmation.post(new Event<>(data));
            } else if (model == null || !model.isSuccessFull()) {
                errorMessage.setValue(new Event<>(model == null ? null : model.getMessage()));
            } else if (TextUtils.isEmpty(model.getMessage())) {
                preToPostApproved.post(new Event<>(true));
            } else {
                tariffChangeMessage.post(new Event<>(model.getMessage()));
            }
        });
        request.setUrl(RequestParams.baseUrl + PRE_TO_POST_PATH);
        request.setParams(new RequestParams().add("msisdn", User.getInstance().getCustomerBean().getMsisdn()));
        request.setShowLoading(false);
        request.execute();
    }

    /**
     * The user confirmed the change a service message asked about: it is sent again with its token,
     * and the outcome is told.
     */
    public void confirmTariffChange(String token, String tariffId) {
        LiveData<Resource<Pair<String, String>>> change = tariffRepository.subscribe(tariffId, token);
        change.observeForever(new Observer<Resource<Pair<String, String>>>() {
            @Override
            public void onChanged(Resource<Pair<String, String>> resource) {
                loadingEvent.post(new Event<>(resource.status == ResourceStatus.LOADING));
                if (resource.status == ResourceStatus.SUCCESS) {
                    change.removeObserver(this);
                    infoMessage.post(new Event<>(resource.data.first));
                } else if (resource.status == ResourceStatus.ERROR) {
                    change.removeObserver(this);
                    errorMessage.setValue(new Event<>(resource.message));
                }
            }
        });
    }

    public void refresh() {
        // Shown right away. The next updateLoadingState call, when a repository emits, sets it
        // again.
        refreshing.set(true);
        packageRepository.refresh();
        tariffRepository.refresh();
    }
}
