package com.zenmefen.oim.campaign.banaozel.mass;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.zenmefen.oim.analytics.events.MassCampaignEvent;
import com.zenmefen.oim.campaign2.model.MassCampaign;

import java.util.ArrayList;
import java.util.List;

import unnamed.CampaignAction;
import unnamed.CampaignRepository;
import unnamed.Event;
import unnamed.EventDispatcher;
import unnamed.Resource;
import unnamed.ResourceStatus;

/**
 * List model for mass campaigns; it holds the campaign rows plus one-shot message, loading and
 * detail events.
 */
public class MassCampaignsViewModel extends ViewModel {

    private LiveData<List<MassCampaignViewModel>> campaignList;
    private MediatorLiveData<Event<String>> messageData;
    private MutableLiveData<Event<MassCampaign>> detailData;
    private MediatorLiveData<Event<Boolean>> loadingData;

    public MassCampaignsViewModel() {
        // Rows are rebuilt from the repository data each time it changes; a null list becomes an
        // empty row list.
        campaignList = Transformations.map(CampaignRepository.getInstance().getMassCampaigns(), this::toViewModels);
        messageData = new MediatorLiveData<>();
        loadingData = new MediatorLiveData<>();
        detailData = new MutableLiveData<>();
    }

    private List<MassCampaignViewModel> toViewModels(List<MassCampaign> campaigns) {
        List<MassCampaignViewModel> models = new ArrayList<>();
        if (campaigns != null) {
            for (MassCampaign campaign : campaigns) {
                models.add(new MassCampaignViewModel(this, campaign));
            }
        }
        return models;
    }

    public LiveData<Event<String>> getMessages() {
        return messageData;
    }

    public LiveData<Event<Boolean>> getLoading() {
        return loadingData;
    }

    LiveData<Event<MassCampaign>> getDetailLiveData() {
        return detailData;
    }

    public LiveData<List<MassCampaignViewModel>> getCampaigns() {
        return campaignList;
    }

    void showDetail(MassCampaign campaign) {
        detailData.setValue(new Event<>(campaign));
        EventDispatcher.getInstance().dispatch(new MassCampaignEvent(CampaignAction.detail));
    }

    void orderCampaign(MassCampaign campaign) {
        LiveData<Resource<String>> result = CampaignRepository.getInstance().orderCampaign(campaign);
        // Each order adds the new result as another source of the message and loading data, so
        // earlier order results stay attached as well.
        messageData.addSource(result, this::postCampaigns);
        loadingData.addSource(result, this::postLoading);
        EventDispatcher.getInstance().dispatch(new MassCampaignEvent(CampaignAction.order));
    }

    private void postCampaigns(Resource<String> message) {
        messageData.setValue(toMessage(message));
    }

    private void postLoading(Resource<?> result) {
        loadingData.setValue(toLoadingState(result));
    }

    boolean isAvailable() {
        return CampaignRepository.getInstance().isAvailable();
    }

    private Event<String> toMessage(Resource<String> message) {
        // Errors show the resource message and successes show its data; any other state, or a null
        // result, posts a null event.
        if ((message != null) && (message.status == ResourceStatus.ERROR)) {
            return new Event<>(message.message);
        } else if ((message != null) && (message.status == ResourceStatus.SUCCESS)) {
            return new Event<>(message.data);
        } else {
            return null;
        }
    }

    private Event<Boolean> toLoadingState(Resource<?> result) {
        // Loading is true only when the resource is in the LOADING state; a null result counts as
        // not loading.
        return new Event<>((result != null) && (result.status == ResourceStatus.LOADING));
    }

}
