package com.zenmefen.oim.login.corporate;

import androidx.lifecycle.LiveData;

import com.zenmefen.oim.R;
import com.zenmefen.oim.models.User;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseViewModel;
import unnamed.CorporateNumber;
import unnamed.CorporateNumberItem;
import unnamed.CorporateRepository;
import unnamed.Event;
import unnamed.LiveDataTransforms;
import unnamed.MediatorLiveValue;
import unnamed.MutableLiveValue;
import unnamed.NumberPage;
import unnamed.NumberPageResponse;
import unnamed.ObservableFlag;
import unnamed.ObservableValue;
import unnamed.Resource;
import unnamed.ResourceProvider;
import unnamed.ResourceStatus;
import unnamed.TextUtil;

public class PhoneSelectViewModel extends BaseViewModel {

    private final CorporateRepository repository = CorporateRepository.getInstance();
    private ResourceProvider resourceProvider;


    // Mutable live data
    private final MediatorLiveValue<List<CorporateNumberItem>> numbers = new MediatorLiveValue<>();
    private final MediatorLiveValue<NumberPage> normalPage = new MediatorLiveValue<>();
    private final MediatorLiveValue<NumberPage> searchPage = new MediatorLiveValue<>();
    private final MutableLiveValue<Boolean> loadingState = new MutableLiveValue<>();
    private final MutableLiveValue<Event<Boolean>> successEvent = new MutableLiveValue<>();
    private final MutableLiveValue<Event<Boolean>> loadingEvent = new MutableLiveValue<>();
    private final MutableLiveValue<Event<String>> errorMessageEvent = new MutableLiveValue<>();
    private final MutableLiveValue<Event<Boolean>> failureEvent = new MutableLiveValue<>();

    private final ObservableFlag emptyState = new ObservableFlag(false);
    private final ObservableValue<String> searchText = new ObservableValue<>("");

    private String searchQuery = "";
    /**
     * Starts as true so the constructor's switchToNormal() runs its body and attaches normalPage
     * to numbers.
     */
    private boolean searchMode = true;

    public PhoneSelectViewModel() {
        numbers.setValue(new ArrayList<>());
        normalPage.setValue(new NumberPage(null));
        searchPage.setValue(new NumberPage(null));
        // Must run after both pages are set, since it wires normalPage into numbers.
        switchToNormal();
        loadingState.setValue(false);
    }

    public ObservableFlag getEmptyState() {
        return emptyState;
    }

    public ObservableValue<String> getSearchText() {
        return searchText;
    }

    public String getSearchQuery() {
        return searchQuery;
    }

    public void setSearchQuery(String searchQuery) {
        // A blank query drops back to normal mode but still stores the query and updates the
        // search text.
        if (TextUtil.isBlank(searchQuery)) {
            switchToNormal();
        }
        this.searchQuery = searchQuery;
        // resourceProvider must be set first, or this throws a NullPointerException.
        searchText.set(resourceProvider.getString(R.string.search_text_in_numbers, searchQuery));
    }

    /**
     * Every call starts a page load, so repeated calls fetch further pages.
     */
    LiveData<List<CorporateNumberItem>> getNumbers() {
        loadNextPage();
        return numbers;
    }

    LiveData<Boolean> getLoadingState() {
        return loadingState;
    }

    MutableLiveValue<Event<Boolean>> getLoadingEvent() {
        return loadingEvent;
    }

    MutableLiveValue<Event<String>> getErrorMessageEvent() {
        return errorMessageEvent;
    }

    MutableLiveValue<Event<Boolean>> getFailureEvent() {
        return failureEvent;
    }

    LiveData<Event<Boolean>> getSuccessEvent() {
        return successEvent;
    }

    LiveData<Boolean> selectNumber(CorporateNumber number) {
        return LiveDataTransforms.map(repository.selectNumber(number), this::handleSelectResult);
    }

    /**
     * Returns true only on SUCCESS; LOADING, errors and a null result all map to false.
     */
    private Boolean handleSelectResult(Resource<Boolean> result) {
        if (result != null) {
            if (result.status == ResourceStatus.LOADING) {
                loadingEvent.setValue(new Event<>(true));
            } else if (result.status == ResourceStatus.SUCCESS) {
                successEvent.setValue(new Event<>(true));
                loadingEvent.setValue(new Event<>(false));
                return true;
            } else {
                errorMessageEvent.setValue(new Event<>(result.message));
                loadingEvent.setValue(new Event<>(false));
            }
        }
        return false;
    }

    void setResourceProvider(ResourceProvider resourceProvider) {
        this.resourceProvider = resourceProvider;
    }

    void loadNextPage() {
        // Only one page request at a time; a call made while loading is dropped.
        if (loadingState.getValue()) return;
        final MediatorLiveValue<NumberPage> target = searchMode ? searchPage : normalPage;
        // Pages start from the NumberPage(null) value; the next page is currentPage + 1.
        final int page = target.getValue().currentPage + 1;
        final LiveData<Resource<NumberPageResponse>> result = repository.loadNumbers(page, searchQuery);
        target.addSource(result, response ->
                handlePageResult(target, result, response));
    }

    /**
     * The results go to the page the request was made for, whatever the mode is now.
     */
    private void handlePageResult(MediatorLiveValue<NumberPage> target,
                                  LiveData<Resource<NumberPageResponse>> source,
                                  Resource<NumberPageResponse> response) {
        if (response != null) {
            if (response.status == ResourceStatus.SUCCESS) {
                if (target == searchPage) {
                    applySearchResults(response.data);
                } else {
                    applyNormalResults(response.data);
                }
            } else if (response.status == ResourceStatus.ERROR) {
                failureEvent.setValue(new Event<>(true));
            }
            // Cleared on any final status so the next loadNextPage() can run.
            loadingState.setValue(response.status == ResourceStatus.LOADING);
            if (response.status != ResourceStatus.LOADING) {
                // The source is dropped once a final status arrives so later emissions cannot be
                // applied twice.
                target.removeSource(source);
            }
        }
    }

    /**
     * Clears old search results before loading so a new query starts at its first page.
     */
    void resetSearch() {
        switchToSearch();
        searchPage.setValue(new NumberPage(null));
        loadNextPage();
    }

    /**
     * Compares the active page's counters, e.g. pageCount 3 and currentPage 3 means no more pages.
     */
    boolean isLastPage() {
        if (searchMode) {
            NumberPage searchResults = searchPage.getValue();
            return searchResults.pageCount == searchResults.currentPage;
        } else {
            NumberPage normalResults = normalPage.getValue();
            return normalResults.pageCount == normalResults.currentPage;
        }
    }

    /**
     * Guarded by searchMode so numbers never gets the same source twice.
     */
    private void switchToNormal() {
        if (searchMode) {
            searchMode = false;
            emptyState.set(false);
            numbers.removeSource(searchPage);
            numbers.addSource(normalPage, this::publishNormalPage);
        }
    }

    private void publishNormalPage(NumberPage page) {
        numbers.setValue(page.items);
    }

    private void switchToSearch() {
        if (!searchMode) {
            searchMode = true;
            emptyState.set(false);
            searchPage.setValue(new NumberPage(null));
            numbers.removeSource(normalPage);
            numbers.addSource(searchPage, this::publishSearchPage);
        }
    }

    private void publishSearchPage(NumberPage page) {
        numbers.setValue(page.items);
    }

    private void applyNormalResults(NumberPageResponse response) {
        NumberPage current = normalPage.getValue();
        if (response != null) {
            // An empty first response marks the user as having no corporate numbers and ends the
            // flow with success.
            if (response.pageCount == 0 && current.items.size() == 0) {
                User.getInstance().getCustomerBean().setHasCorporateNumbers(false);
                successEvent.setValue(new Event<>(true));
            } else {
                for (CorporateNumber number : response.numbers) {
                    current.items.add(new CorporateNumberItem(number, false));
                }
                current.currentPage = response.currentPage;
                current.pageCount = response.pageCount;
                // postValue, so observers see the appended items on a later main-loop pass.
                normalPage.postValue(current);
            }
        }
    }

    private void applySearchResults(NumberPageResponse response) {
        NumberPage current = searchPage.getValue();
        if (response != null) {
            // Nothing is posted for an empty result, but the page counters still advance.
            if (response.numbers != null && response.numbers.size() > 0) {
                for (CorporateNumber number : response.numbers) {
                    current.items.add(new CorporateNumberItem(number, false));
                }
                searchPage.postValue(current);
            }
            current.currentPage = response.currentPage;
            current.pageCount = response.pageCount;
        }
        // Shows the empty state only when no search results have built up.
        emptyState.set(current.items.isEmpty());
    }
}
