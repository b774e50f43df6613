package com.zenmefen.oim.tarifevepaket.tariff;

import androidx.lifecycle.LiveData;

import java.util.List;

import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.tarifevepaket.tariff.model.TariffInfo;

import unnamed.BaseViewModel;
import unnamed.LiveDataTransforms;
import unnamed.MutableLiveValue;
import unnamed.ResourceProvider;
import unnamed.ResourceStatus;
import unnamed.SingleEvent;
import unnamed.TariffRepository;

/**
 * List model for available tariffs. It exposes loading and error events, and the tariff list on
 * success.
 */
public class TariffListViewModel extends BaseViewModel {

    private MutableLiveValue<Boolean> loadingEvent = new MutableLiveValue<>();
    private MutableLiveValue<SingleEvent<String>> errorEvent = new MutableLiveValue<>();
    private TariffRepository tariffRepository;
    private ResourceProvider resources;

    public TariffListViewModel(TariffRepository tariffRepository, ResourceProvider resources) {
        this.tariffRepository = tariffRepository;
        this.resources = resources;
    }

    LiveData<List<TariffInfo>> loadTariffs() {
        return LiveDataTransforms.map(tariffRepository.getTariffs(), (r) -> {
            // false on both success and error.
            loadingEvent.post(r.status == ResourceStatus.LOADING);
            if (r.status == ResourceStatus.SUCCESS) {
                return r.data;
            } else if (r.status == ResourceStatus.ERROR) {
                String error = r.message;
                // When there is no cached data, the server message is replaced by a fixed string.
                // When cached data exists, the server message is kept.
                if (r.data == null || r.data.size() == 0)
                    error = resources.getString(R.string.tariff_list_empty);
                errorEvent.post(new SingleEvent<>(error));
            }
            // An error with cached data still returns null, so observers get no list.
            return null;
        });
    }

    public LiveData<Boolean> getLoadingEvent() {
        return loadingEvent;
    }

    public LiveData<SingleEvent<String>> getErrorEvent() {
        return errorEvent;
    }
}
