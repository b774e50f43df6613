/*
 * Keeps the state of a seven-level address picker: for each level, the loaded entries, the chosen
 * index (-1 for none) and whether the level is shown. A level's list is loaded with the code
 * chosen one level up, so levels must be loaded and chosen from the top down, and changing a
 * choice drops every deeper list and choice. submit sends the code of the deepest unbroken choice
 * to the infrastructure check. It then either hands that code to the campaign's robotic request
 * and fires a dialog event, or posts a message resource id. attach must come first, because submit
 * and select reach the presenter.
 */
package unnamed;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.campaign2.model.AddressItem;
import com.zenmefen.oim.campaign2.model.AddressResponseModel;
import com.zenmefen.oim.campaign2.model.InfrastructureResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The campaign's address page: seven levels (city, district, sub-district, neighborhood, street,
 * building, apartment), each listed for the one chosen above it
 * ({@code GET <mobile_url>/subscribers/{msisdn}/addresses/{level}?parent=code}); a level that is
 * shown must be chosen. Submitting checks the infrastructure at the deepest address chosen
 * ({@code GET .../infrastructure?address=code}) and, where there is one, gives the address to the
 * campaign's robotic request.
 */
public class AddressViewModel extends BaseViewModel {

    /**
     * These are the path segments of the seven levels; an index into this array is the level
     * number used by items, selections and visible.
     */
    private static final String[] LEVELS = {"cities", "districts", "sub-districts", "neighborhoods", "streets", "buildings", "apartments"};

    private CampaignPresenter navigator;
    private boolean submitSkipped;
    /**
     * Holds one list per level, which is null while that level is unloaded, loading or failed.
     */
    @SuppressWarnings("unchecked")
    private final List<AddressItem>[] items = new List[LEVELS.length];
    /**
     * A value of -1 means nothing is chosen at that level.
     */
    private final int[] selections = {-1, -1, -1, -1, -1, -1, -1};
    /**
     * Index 0, the city, has no setter, so the city always counts as required.
     */
    private final boolean[] visible = {true, true, true, true, true, true, true};
    private final ObservableValue<String> securityWordStore = new ObservableValue<>("");
    /**
     * Holds a string resource id for the page to show, set when submit does not pass; it starts at
     * 0.
     */
    private final ObservableValue<Integer> pendingSelection = new ObservableValue<>(0);
    /**
     * The value is wrapped in Event so the page reacts once to each successful check.
     */
    private final MutableLiveData<Event<Boolean>> addressDialogState = new MutableLiveData<>();

    /** One level's list: loading, or loaded (enabled when the service answered) with its entries. */
    public static class SpinnerState {
        public final List<AddressItem> items;
        private final boolean loading;
        private final boolean enabled;

        /**
         * A load starts as loading, enabled and without items. Its answer gives not loading,
         * enabled only on success, and either the entries or an empty list.
         */
        SpinnerState(boolean loading, boolean enabled, List<AddressItem> items) {
            this.loading = loading;
            this.enabled = enabled;
            this.items = items;
        }

        public boolean isLoading() {
            return loading;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public boolean hasItems() {
            return items != null && !items.isEmpty();
        }
    }

    public void attach(CampaignPresenter navigator) {
        this.navigator = navigator;
    }

    public LiveData<Boolean> getLoadingState() {
        return loadingState;
    }

    public LiveData<Event<Boolean>> getAddressDialogState() {
        return addressDialogState;
    }

    public ObservableValue<Integer> getPendingSelection() {
        return pendingSelection;
    }

    public ObservableValue<String> getSecurityWordStore() {
        return securityWordStore;
    }

    /** The page goes on without the check: the address chosen goes to the robotic request as it is chosen. */
    public void skipSubmit() {
        // Once this is set, every later choice of an index pushes the deepest code to the robotic
        // request, with no infrastructure check.
        submitSkipped = true;
    }

    public void submit() {
        // deepestCode gives null when no city is chosen.
        String address = deepestCode();
        loadingState.setValue(true);
        // This reads navigator.context, so attach must have been called before submit.
        CampaignPresenter.send(navigator.context, HttpRequest.Method.GET, "/infrastructure",
                Collections.singletonList(new FormParameter("address", address)), response -> {
                    loadingState.setValue(false);
                    InfrastructureResponse answer = CampaignPresenter.parse(response, InfrastructureResponse.class);
                    // Only a parsed answer whose infra result is the string "1" passes; a null
                    // answer or any other value goes to the else branch.
                    if (answer != null && "1".equals(answer.getInfraResult())) {
                        navigator.getRoboticRequest().setAddress(address);
                        addressDialogState.setValue(new Event<>(true));
                    } else {
                        // A parsed answer without infrastructure gets its own message, while an
                        // unparseable response gets the general error message.
                        pendingSelection.setValue(answer != null ? R.string.campaign_robotic_no_infrastructure : R.string.errormessage);
                    }
                });
    }

    public List<AddressItem> getCityItems(List<AddressItem> items) {
        // Returns a copy, so changes to the returned list leave the argument untouched; null stays
        // null.
        return items == null ? null : new ArrayList<>(items);
    }

    private ObservableValue<SpinnerState> load(Context context, int level) {
        ObservableValue<SpinnerState> state = new ObservableValue<>(new SpinnerState(true, true, null));
        // The list is cleared before the request, so names(level) and deepestCode stop using the
        // old entries while the new ones load.
        items[level] = null;
        // The parent is the entry chosen one level up, so that level must be loaded and chosen, or
        // items[level - 1] is null or index -1 is out of range. For the city level the parent is
        // an empty string. Example: loading districts after city index 4 is chosen sends the code
        // of the fifth city.
        String parent = level == 0 ? "" : items[level - 1].get(selections[level - 1]).getCode();
        CampaignPresenter.send(context, HttpRequest.Method.GET, "/addresses/" + LEVELS[level],
                Collections.singletonList(new FormParameter("parent", parent)), response -> {
                    AddressResponseModel answer = CampaignPresenter.parse(response, AddressResponseModel.class);
                    // A failed or unparseable answer leaves the level without entries, and its
                    // state becomes disabled with an empty list.
                    boolean ok = answer != null && answer.getSuccess();
                    items[level] = ok ? answer.getData() : null;
                    state.setValue(new SpinnerState(false, ok, ok ? answer.getData() : new ArrayList<>()));
                });
        return state;
    }

    private String[] names(int level) {
        // Returns null until the level's list has loaded successfully.
        if (items[level] == null) {
            return null;
        }
        String[] names = new String[items[level].size()];
        for (int i = 0; i < names.length; i++) {
            // The name shown for each entry is the item's toString.
            names[i] = items[level].get(i).toString();
        }
        return names;
    }

    private void select(int level, int selection) {
        // Choosing the same index again keeps the deeper choices. A different index, including -1,
        // resets every deeper level: changing the district from 1 to 2 sets selections 2 to 6 to
        // -1 and their lists to null.
        if (selections[level] != selection) {
            for (int deeper = level + 1; deeper < LEVELS.length; deeper++) {
                selections[deeper] = -1;
                items[deeper] = null;
            }
        }
        selections[level] = selection;
        // The address follows every change only in skip mode, only for a real choice, and only
        // when a robotic request exists.
        if (submitSkipped && selection > -1 && navigator.hasRoboticRequest()) {
            navigator.getRoboticRequest().setAddress(deepestCode());
        }
    }

    /** The code of the lowest level chosen. */
    private String deepestCode() {
        String code = null;
        // The walk goes down while each level is both chosen and loaded, so the first gap stops
        // it. With city 3, district 0 and sub-district -1, the district's code is returned.
        for (int level = 0; level < LEVELS.length && selections[level] > -1 && items[level] != null; level++) {
            code = items[level].get(selections[level]).getCode();
        }
        return code;
    }

    /**
     * Each load method starts a fresh request for its level and returns a new observable for that
     * request.
     */
    public ObservableValue<SpinnerState> loadCities(Context context) {
        return load(context, 0);
    }

    public ObservableValue<SpinnerState> loadDistricts(Context context) {
        return load(context, 1);
    }

    public ObservableValue<SpinnerState> loadSubDistricts(Context context) {
        return load(context, 2);
    }

    public ObservableValue<SpinnerState> loadNeighborhoods(Context context) {
        return load(context, 3);
    }

    public ObservableValue<SpinnerState> loadStreets(Context context) {
        return load(context, 4);
    }

    public ObservableValue<SpinnerState> loadBuildings(Context context) {
        return load(context, 5);
    }

    public ObservableValue<SpinnerState> loadApartments(Context context) {
        return load(context, 6);
    }

    /**
     * These getters give the entry names of a level, or null while that level has no loaded list.
     */
    public String[] getCities() {
        return names(0);
    }

    public String[] getDistricts() {
        return names(1);
    }

    public String[] getSubDistricts() {
        return names(2);
    }

    public String[] getNeighborhoods() {
        return names(3);
    }

    public String[] getStreets() {
        return names(4);
    }

    public String[] getBuildings() {
        return names(5);
    }

    public String[] getApartments() {
        return names(6);
    }

    public int getCitySelection() {
        return selections[0];
    }

    public void setCitySelection(int selection) {
        select(0, selection);
    }

    public int getDistrictSelection() {
        return selections[1];
    }

    public void setDistrictSelection(int selection) {
        select(1, selection);
    }

    public int getSubDistrictSelection() {
        return selections[2];
    }

    public void setSubDistrictSelection(int selection) {
        select(2, selection);
    }

    public int getNeighborhoodSelection() {
        return selections[3];
    }

    public void setNeighborhoodSelection(int selection) {
        select(3, selection);
    }

    public int getStreetSelection() {
        return selections[4];
    }

    public void setStreetSelection(int selection) {
        select(4, selection);
    }

    public int getBuildingSelection() {
        return selections[5];
    }

    public void setBuildingSelection(int selection) {
        select(5, selection);
    }

    public int getApartmentSelection() {
        return selections[6];
    }

    public void setApartmentSelection(int selection) {
        select(6, selection);
    }

    /**
     * A level counts as required exactly while it is shown.
     */
    public boolean isDistrictRequired() {
        return visible[1];
    }

    public void setDistrictVisible(boolean shown) {
        visible[1] = shown;
    }

    public boolean isSubDistrictRequired() {
        return visible[2];
    }

    public void setSubDistrictVisible(boolean shown) {
        visible[2] = shown;
    }

    public boolean isNeighborhoodRequired() {
        return visible[3];
    }

    public void setNeighborhoodVisible(boolean shown) {
        visible[3] = shown;
    }

    public boolean isStreetRequired() {
        return visible[4];
    }

    public void setStreetVisible(boolean shown) {
        visible[4] = shown;
    }

    public boolean isBuildingRequired() {
        return visible[5];
    }

    public void setBuildingVisible(boolean shown) {
        visible[5] = shown;
    }

    public boolean isApartmentRequired() {
        return visible[6];
    }

    public void setApartmentVisible(boolean shown) {
        visible[6] = shown;
    }
}
