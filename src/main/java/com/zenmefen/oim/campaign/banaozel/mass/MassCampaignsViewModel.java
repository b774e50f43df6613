package com.zenmefen.oim.campaign.banaozel.mass;

import android.arch.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;

import unnamed.CampaignRepository;
import unnamed.Event;
import unnamed.EventDispatcher;
import unnamed.MassCampaign;
import unnamed.MassCampaignAction;
import unnamed.MassCampaignEvent;
import unnamed.Resource;
import unnamed.ResourceStatus;
import unnamed.af;
import unnamed.ai;
import unnamed.aq;
import unnamed.ar;

/**
 * List model for mass campaigns; it holds the campaign rows plus one-shot message, loading and
 * detail events.
 */
public class MassCampaignsViewModel extends ar {

    private LiveData<List<MassCampaignViewModel>> campaignList;
    private af<Event<String>> messageData;
    private ai<Event<MassCampaign>> detailData;
    private af<Event<Boolean>> loadingData;

    public MassCampaignsViewModel() {
        // Rows are rebuilt from the repository data each time it changes; a null list becomes an
        // empty row list.
        campaignList = aq.a(CampaignRepository.getInstance().getMassCampaigns(), this::toViewModels);
        messageData = new af<>();
        loadingData = new af<>();
        detailData = new ai<>();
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
        detailData.b(new Event<>(campaign));
        EventDispatcher.getInstance().dispatch(new MassCampaignEvent(MassCampaignAction.detail));
    }

    void orderCampaign(MassCampaign campaign) {
        LiveData<Resource<String>> result = CampaignRepository.getInstance().orderCampaign(campaign);
        // Each order adds the new result as another source of the message and loading data, so
        // earlier order results stay attached as well.
        messageData.a(result, this::postCampaigns);
        loadingData.a(result, this::postLoading);
        EventDispatcher.getInstance().dispatch(new MassCampaignEvent(MassCampaignAction.order));
    }

    private void postCampaigns(Resource<String> message) {
        messageData.b(toMessage(message));
    }

    private void postLoading(Resource<?> result) {
        loadingData.b(toLoadingState(result));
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
