package com.zenmefen.oim.tarifevepaket.tariff;

import androidx.lifecycle.LiveData;
import android.text.TextUtils;
import android.util.Pair;

import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.tarifevepaket.tariff.model.TariffInfo;

import unnamed.BaseViewModel;
import unnamed.LiveDataTransforms;
import unnamed.MutableLiveValue;
import unnamed.ObservableFlag;
import unnamed.ObservableValue;
import unnamed.Resource;
import unnamed.ResourceProvider;
import unnamed.ResourceStatus;
import unnamed.SingleEvent;
import unnamed.TariffRepository;

/**
 * Detail model for a single tariff. The tariff must be loaded through loadTariff before any
 * subscription call.
 */
public class TariffDetailViewModel extends BaseViewModel {

    private MutableLiveValue<Boolean> loadingEvent = new MutableLiveValue<>();
    private MutableLiveValue<SingleEvent<String>> errorEvent = new MutableLiveValue<>();
    private MutableLiveValue<SingleEvent<String>> infoEvent = new MutableLiveValue<>();
    private MutableLiveValue<SingleEvent<Pair<String, String>>> actionEvent = new MutableLiveValue<>();
    private MutableLiveValue<String> tariffIdInput = new MutableLiveValue<>();
    /**
     * Each new input value drops the previous subscribe source. No request starts until something
     * observes loadSubscriptionResult.
     */
    private LiveData<Resource<Pair<String, String>>> tariffResult = LiveDataTransforms.switchMap(tariffIdInput, (r) -> loadTariffForId(r));
    private TariffInfo tariff;
    private TariffRepository tariffRepository;
    private ResourceProvider resources;
    private ObservableValue<String> tariffName = new ObservableValue<>();
    private ObservableValue<String> tariffSubtitle = new ObservableValue<>();
    private ObservableValue<String> tariffPrice = new ObservableValue<>();
    private ObservableValue<String> tariffDetails = new ObservableValue<>();
    private ObservableValue<String> tariffFee = new ObservableValue<>();
    private ObservableValue<String> tariffQuota = new ObservableValue<>();
    private ObservableValue<String> tariffNote = new ObservableValue<>();
    private ObservableFlag hasNote = new ObservableFlag();
    private ObservableFlag canSubscribe = new ObservableFlag();

    public TariffDetailViewModel(TariffRepository tariffRepository, ResourceProvider resources) {
        this.tariffRepository = tariffRepository;
        this.resources = resources;
    }

    /**
     * Reads the bound tariff's code, so it needs a successful loadTariff first.
     */
    private LiveData<Resource<Pair<String, String>>> loadTariffForId(String input) {
        return tariffRepository.subscribe(tariff.getCode(), input);
    }

    LiveData<TariffInfo> loadTariff(int id) {
        return LiveDataTransforms.map(tariffRepository.getTariff(id), (r) -> {
            // Posts false for both success and error, which ends the loading indicator either way.
            loadingEvent.post(r.status == ResourceStatus.LOADING);
            if (r.status == ResourceStatus.SUCCESS) {
                bindTariff(r.data);
                // Returns the field set by bindTariff, which is the same object as r.data.
                return tariff;
            }
            return null;
        });
    }

    private void bindTariff(TariffInfo tariff) {
        this.tariff = tariff;
        tariffName.set(tariff.getName());
        tariffSubtitle.set(tariff.getSubtitle());
        tariffPrice.set(tariff.getPrice());
        tariffFee.set(tariff.getFee());
        tariffQuota.set(tariff.getQuota());
        tariffDetails.set(tariff.getDetails());
        hasNote.set(!TextUtils.isEmpty(tariff.getNote()));
        tariffNote.set(tariff.getNote());
    }

    public LiveData<Boolean> getLoadingEvent() {
        return loadingEvent;
    }

    public LiveData<SingleEvent<String>> getInfoEvent() {
        return infoEvent;
    }

    public LiveData<SingleEvent<String>> getErrorEvent() {
        return errorEvent;
    }

    public MutableLiveValue<SingleEvent<Pair<String, String>>> getActionEvent() {
        return actionEvent;
    }

    public ObservableValue<String> getTariffName() {
        return tariffName;
    }

    public ObservableValue<String> getTariffSubtitle() {
        return tariffSubtitle;
    }

    public ObservableValue<String> getTariffPrice() {
        return tariffPrice;
    }

    public ObservableValue<String> getTariffDetails() {
        return tariffDetails;
    }

    public ObservableValue<String> getTariffFee() {
        return tariffFee;
    }

    public ObservableValue<String> getTariffQuota() {
        return tariffQuota;
    }

    public ObservableValue<String> getTariffNote() {
        return tariffNote;
    }

    public ObservableFlag getCanSubscribe() {
        return canSubscribe;
    }

    public ObservableFlag getHasNote() {
        return hasNote;
    }

    /**
     * The action pair carries null as its second value here, unlike the pair posted after a
     * subscription result.
     */
    public void subscribe() {

        if (canSubscribe.get()) {
            actionEvent.post(new SingleEvent<>(new Pair<>(resolveDisplayName(), null)));
        } else {
            errorEvent.post(new SingleEvent<>(resources.getString(R.string.tariff_change_terms_not_accepted)));
        }
    }

    public LiveData<SingleEvent<String>> loadSubscriptionResult() {

        return LiveDataTransforms.map(tariffResult, (r) -> {
            loadingEvent.post(r.status == ResourceStatus.LOADING);
            if (r.status == ResourceStatus.SUCCESS) {
                // An empty second value means the first value is a message to show. Otherwise both
                // values go to actionEvent.
                if (TextUtils.isEmpty(r.data.second)) {
                    return new SingleEvent<String>(r.data.first);
                } else
                    actionEvent.post(new SingleEvent<>(new Pair<>(r.data.first, r.data.second)));
            } else if (r.status == ResourceStatus.ERROR) {
                errorEvent.post(new SingleEvent<>(r.message));
            }
            // Every non-message case returns an event holding null, so observers must check for
            // null content.
            return new SingleEvent<String>(null);
        });
    }

    void requestSubscription(String destination) {

        if (canSubscribe.get()) {
            tariffIdInput.post(destination);

        } else {
            errorEvent.post(new SingleEvent<>(resources.getString(R.string.tariff_change_terms_not_accepted)));
        }
    }

    /**
     * Needs a loaded tariff.
     */
    String getTariffId() {
        return tariff.getTariffId();
    }

    private String resolveDisplayName() {
        String name = tariff.getDisplayName();
        // Falls back to a formatted string built from the tariff name when there is no display
        // name.
        return TextUtils.isEmpty(name) ? resources.getFormattedString(R.string.tariff_change_prompt, tariff.getName()) : name;
    }
}
