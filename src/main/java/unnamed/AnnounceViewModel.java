/*
 * Loads the announcements offered for one call blocking list type as soon as it is built, and
 * exposes them as NumberItem rows. A tap on an announcement not yet enabled sends it to the data
 * source, and the list that comes back replaces the rows. Loading state, one-off prompts and
 * errors go out through LiveData; the rows of the first load and of each later change use separate
 * streams.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.annotations.SerializedName;
import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.models.BaseModel;
import com.zenmefen.oim.more.network_services.call_blocking.models.enums.ListType;
import com.zenmefen.oim.more.network_services.call_blocking.models.response.Announce;

import java.util.ArrayList;
import java.util.List;

/**
 * The announcement a call blocking list's callers are played: the offered ones, the line's one
 * marked; a tap makes another one the line's.
 */
public class AnnounceViewModel extends ViewModel {

    /** {@code {"returnCode": "0", "announces": [{"announceResource", "category", "announce", "enabled"}]}} */
    public static final class AnnouncesResponse extends BaseModel {
        /**
         * Gson fills this from the "announces" array. It is null when the key is missing, which
         * rows turns into an empty list.
         */
        @SerializedName("announces")
        List<Announce> announces;

        public List<Announce> getAnnounces() {
            return announces;
        }
    }

    private final RemoteDataSource dataSource;
    private final ResourceProvider resources;
    private final ListType listType;
    /**
     * Rows of the first load, wrapped in Event; listChanged carries later row lists unwrapped.
     */
    private final MutableLiveData<Event<List<NumberItem<?>>>> items = new MutableLiveData<>();
    private final MutableLiveData<List<NumberItem<?>>> listChanged = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> promptMessage = new MutableLiveData<>();
    /**
     * Starts true because the constructor begins loading at once; each answer sets it back to
     * false.
     */
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>(true);
    private final MutableLiveData<Event<String>> errorMessage = new MutableLiveData<>();

    public AnnounceViewModel(RemoteDataSource dataSource, ResourceProvider resources, ListType listType) {
        this.dataSource = dataSource;
        this.resources = resources;
        this.listType = listType;
        // The fetch starts in the constructor, so there is no separate load call. The list type
        // given here is also the one changes are sent for.
        Repository.onResult(dataSource.fetchAnnounces(listType), resource -> {
            loading.setValue(false);
            if (resource.status == Status.SUCCESS) {
                items.setValue(new Event<>(rows(resource.data.getAnnounces())));
            } else {
                errorMessage.setValue(new Event<>(resource.message));
            }
        });
    }

    public LiveData<Event<List<NumberItem<?>>>> getItems() {
        return items;
    }

    /** The rows after the line's announcement changed. */
    public LiveData<List<NumberItem<?>>> getListChanged() {
        return listChanged;
    }

    public LiveData<Event<String>> getPromptMessage() {
        return promptMessage;
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public LiveData<Event<String>> getErrorMessage() {
        return errorMessage;
    }

    public void onAnnounceClicked(Announce announce) {
        // An enabled announcement is already the line's, so a tap on it sends nothing and leaves
        // loading unchanged.
        if (announce.isEnabled()) {
            return;
        }
        loading.setValue(true);
        Repository.onResult(dataSource.setAnnounce(listType, announce.getId()), resource -> {
            loading.setValue(false);
            if (resource.status == Status.SUCCESS) {
                // The answer carries the full list after the change, so the rows are rebuilt from
                // it. The prompt then names the chosen announcement's text.
                listChanged.setValue(rows(resource.data.getAnnounces()));
                promptMessage.setValue(new Event<>(resources.getString(R.string.network_services_call_blocking_announce_changed, announce.getText())));
            } else {
                errorMessage.setValue(new Event<>(resource.message));
            }
        });
    }

    private static List<NumberItem<?>> rows(List<Announce> announces) {
        List<NumberItem<?>> rows = new ArrayList<>();
        // A null list gives no rows instead of an exception. Each announcement becomes one
        // ANNOUNCE row, in the server's order.
        if (announces != null) {
            for (Announce announce : announces) {
                rows.add(new NumberItem<>(NumberItem.Type.ANNOUNCE, announce));
            }
        }
        return rows;
    }
}
