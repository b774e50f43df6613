/*
 * Starts the campaign request in its constructor and turns each non-loading answer into a list
 * resource, keeping the answer's status and message. loading starts true and drops to false on the
 * first final answer. select publishes a chosen row as a success resource.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.Collections;
import java.util.List;

/**
 * The "special for me" list: its campaigns as loaded (a failure keeps the message), the row chosen and
 * whether the list is loading. Loads once, when made, for the subscriber of the session.
 */
public class SpecialForMeViewModel extends ViewModel {

    private final MediatorLiveData<Resource<List<TenureCampaignInfo>>> items = new MediatorLiveData<>();
    private final MutableLiveData<Resource<Integer>> position = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>(true);

    public SpecialForMeViewModel(SpecialForMeRepository repository, AppDataSource dataSource) {
        LiveData<Resource<SpecialForMeRepository.SpecialForMeResponse>> answer = repository.getCampaigns();
        items.addSource(answer, resource -> {
            // Loading answers are skipped, so items only ever holds a final status.
            if (resource.status == Status.LOADING) {
                return;
            }
            loading.setValue(false);
            // A missing answer body or a missing campaign list becomes an empty list, so consumers
            // such as the adapter's addAll never receive null.
            List<TenureCampaignInfo> campaigns = resource.data == null || resource.data.campaigns == null
                    ? Collections.emptyList() : resource.data.campaigns;
            items.setValue(new Resource<>(resource.status, campaigns, resource.message));
        });
    }

    public LiveData<Resource<List<TenureCampaignInfo>>> getItems() {
        return items;
    }

    public LiveData<Resource<Integer>> getPosition() {
        return position;
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    /** A row was chosen. */
    public void select(int row) {
        position.setValue(Resource.success(row));
    }
}
