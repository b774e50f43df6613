/*
 * Holds the state of a home-internet package list screen: the packages the subscription can change
 * to, the sort order and minimum speed the user picked, and the chosen package. Packages come
 * either from a response handed in at construction or from a background load through the
 * repository. Either way, show stores them and update publishes the filtered, sorted list. The
 * sort and filter buttons publish their options. The dialogs' answers come back through
 * setSortOption and applyFilter, and selectPackage publishes where a chosen package leads.
 */
package unnamed;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.melveren.oim.abonelik.subscriberandpackage.filter.FilterParams;
import com.melveren.oim.abonelik.subscriberandpackage.filter.FilterValues;
import com.melveren.oim.abonelik.subscriberandpackage.models.PackageWrapper;
import com.melveren.oim.abonelik.subscriberandpackage.models.PackagesResponse;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A home-internet package list: the packages the subscription can change to (loaded, or handed over with a
 * campaign), sorted and filtered by speed as the user chooses, and the package chosen.
 */
public class PackageListViewModel extends ViewModel {

    private static final String TYPE_CAMPAIGNS = "campaigns";
    /**
     * Shared by all instances for the blocking package loads; a cached pool creates threads as
     * they are needed.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private final String type;
    /**
     * The package handed in at construction, passed on together with whatever package the user
     * chooses.
     */
    private final PackagesResponse.Package campaignSelection;
    private final MutableLiveData<Event<String>> errorMessage = new MutableLiveData<>();
    private final MutableLiveData<Event<List<SortType>>> sortOptions = new MutableLiveData<>();
    private final MutableLiveData<Event<FilterParams>> filterParams = new MutableLiveData<>();
    private final MutableLiveData<Event<PackageWrapper>> selectedPackageWrapper = new MutableLiveData<>();
    private final MutableLiveData<Event<PackagesResponse.Package>> campaignPackage = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    private final MutableLiveData<Event<Boolean>> showOffersPopup = new MutableLiveData<>();
    private final MutableLiveData<List<PackagesResponse.Package>> filteredPackages = new MutableLiveData<>();
    private final MutableLiveData<String> statusMessage = new MutableLiveData<>();

    /**
     * All packages of the last answer, unfiltered; filteredPackages holds what is shown.
     */
    private List<PackagesResponse.Package> packages = new ArrayList<>();
    private SortType sortOption = SortType.RECOMMENDED;
    /**
     * Starts at 0, so every package with a non-negative speed is shown until a filter is applied.
     */
    private int minSpeed;
    private PackagesResponse.Package selectedPackage;

    public PackageListViewModel(String type, boolean isConnected, String statusMessage, PackagesResponse packagesResponse,
                                PackagesResponse.Package selectedPackage, String code, PackageRepository repository) {
        this.type = type;
        this.campaignSelection = selectedPackage;
        // Any status text opens the offers popup once; the text itself isn't kept here.
        if (!TextUtils.isEmpty(statusMessage)) {
            showOffersPopup.setValue(new Event<>(true));
        }
        // A handed-over response is shown at once on the constructing thread; otherwise loading is
        // set and the packages are fetched on the executor.
        if (packagesResponse != null) {
            show(packagesResponse);
        } else {
            loading.setValue(true);
            EXECUTOR.execute(() -> {
                // a campaign's packages: those of the campaign chosen
                JSONObject answer = repository.loadSubscriptionPackages(type, selectedPackage != null ? selectedPackage.id : code);
                // A null answer leaves response null, which is then reported just like a non-zero
                // result code.
                PackagesResponse response = answer == null ? null : new Gson().fromJson(answer.toString(), PackagesResponse.class);
                // Loading ends before either outcome is published, using postValue because this
                // runs on a pool thread.
                loading.postValue(false);
                if (response == null || response.getResultCode() != 0) {
                    // an empty message: the screen shows its generic error
                    errorMessage.postValue(new Event<>(response == null || response.getResultMessage() == null
                            ? "" : response.getResultMessage()));
                } else {
                    // show and update use setValue, which must run on the main thread, so the
                    // successful response is handed to the main looper.
                    new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> show(response));
                }
            });
        }
    }

    private void show(PackagesResponse response) {
        // Copied so the response's own list is never sorted or changed through this model; a
        // missing list counts as empty.
        packages = response.packages == null ? new ArrayList<>() : new ArrayList<>(response.packages);
        if (packages.isEmpty()) {
            // An empty answer publishes its result message so the screen can say why there is
            // nothing to show.
            statusMessage.setValue(response.getResultMessage());
        }
        update();
    }

    /** The packages of at least the speed chosen, in the order chosen (recommended: the service's order). */
    private void update() {
        // Rebuilt from the full list every time, so lowering the minimum speed brings back
        // packages an earlier filter hid.
        List<PackagesResponse.Package> shown = new ArrayList<>();
        for (PackagesResponse.Package p : packages) {
            if (p.speed >= minSpeed) {
                shown.add(p);
            }
        }
        Comparator<PackagesResponse.Package> order = null;
        // RECOMMENDED and any unlisted value leave order null, which keeps the service's order.
        // Example: prices 50, 30, 40 give 30, 40, 50 ascending and 50, 40, 30 descending.
        switch (sortOption) {
            case PRICE_ASCENDING:
                order = Comparator.comparingDouble(p -> p.price);
                break;
            case PRICE_DESCENDING:
                order = Comparator.comparingDouble((PackagesResponse.Package p) -> p.price).reversed();
                break;
            case NAME:
                order = Comparator.comparing((PackagesResponse.Package p) -> p.name);
                break;
            default:
                break;
        }
        if (order != null) {
            // Collections.sort is stable, so packages with an equal price or name keep the
            // service's order among themselves.
            Collections.sort(shown, order);
        }
        filteredPackages.setValue(shown);
    }

    public void onSortClicked() {
        // Offers every SortType value, in declaration order.
        List<SortType> options = new ArrayList<>();
        Collections.addAll(options, SortType.values());
        sortOptions.setValue(new Event<>(options));
    }

    public void onFilterClicked() {
        // A TreeSet drops duplicates and sorts: speeds 100, 50, 100, 25 give [25, 50, 100], sent
        // along with the minimum speed in force.
        TreeSet<Integer> speeds = new TreeSet<>();
        for (PackagesResponse.Package p : packages) {
            speeds.add(p.speed);
        }
        filterParams.setValue(new Event<>(new FilterParams(new ArrayList<>(speeds), minSpeed)));
    }

    public void setSortOption(SortType sortOption) {
        this.sortOption = sortOption;
        update();
    }

    public SortType getSelectedSortOption() {
        return sortOption;
    }

    public void applyFilter(FilterValues values) {
        minSpeed = values.minSpeed;
        update();
    }

    /** A campaign opens its packages; any other package its page. */
    public void selectPackage(PackagesResponse.Package p) {
        // Stored before the event is published, so getSelectedPackage already returns it while the
        // event is handled.
        selectedPackage = p;
        // On the campaign list a package stands for a campaign whose packages open next; on any
        // other list it goes out wrapped with campaignSelection.
        if (TYPE_CAMPAIGNS.equals(type)) {
            campaignPackage.setValue(new Event<>(p));
        } else {
            selectedPackageWrapper.setValue(new Event<>(new PackageWrapper(p, campaignSelection)));
        }
    }

    public PackagesResponse.Package getSelectedPackage() {
        return selectedPackage;
    }

    public void onOffersDeclined() {
        // Publishes false so the popup's observer can close it.
        showOffersPopup.setValue(new Event<>(false));
    }

    public LiveData<Event<String>> getErrorMessage() {
        return errorMessage;
    }

    public LiveData<Event<List<SortType>>> getSortOptions() {
        return sortOptions;
    }

    public LiveData<Event<FilterParams>> getFilterParams() {
        return filterParams;
    }

    public LiveData<Event<PackageWrapper>> getSelectedPackageWrapper() {
        return selectedPackageWrapper;
    }

    public LiveData<Event<PackagesResponse.Package>> getCampaignPackage() {
        return campaignPackage;
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public LiveData<Event<Boolean>> getShowOffersPopup() {
        return showOffersPopup;
    }

    public LiveData<List<PackagesResponse.Package>> getFilteredPackages() {
        return filteredPackages;
    }

    public LiveData<String> getStatusMessage() {
        return statusMessage;
    }
}
