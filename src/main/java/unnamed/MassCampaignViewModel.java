package unnamed;

import android.app.Activity;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.JsonObject;
import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.AveaOIMApplication;
import com.zenmefen.oim.campaign2.model.MassCampaign;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The mass campaigns screen: its tabs (prime, selfy, mass campaigns, the codes, prime business;
 * the privilege tabs only when their list has campaigns), the lists of CampaignRepository, the
 * campaign whose detail shows, and the codes joined campaigns gave.
 */
public class MassCampaignViewModel extends ViewModel {

    /** Tab types in their order; a type is its list's position when every tab shows. */
    static final int PRIME = 0;
    static final int SELFY = 1;
    static final int MASS = 2;
    static final int CODES = 3;
    static final int PRIME_BUSINESS = 4;

    private final boolean fromBroadbandChannel;
    private RouteResolver routeResolver;
    private final CampaignRepository repository = CampaignRepository.getInstance();
    private final MutableLiveData<Resource<MassCampaign>> selectedCampaign = new MutableLiveData<>();
    private final MediatorLiveData<Integer> selectedTab = new MediatorLiveData<>();
    private final MediatorLiveData<List<CodeItem>> codes = new MediatorLiveData<>();
    private final MutableLiveData<Event<String>> selectedCode = new MutableLiveData<>();
    private Set<String> joined;

    public MassCampaignViewModel(boolean fromBroadbandChannel, RouteResolver routeResolver) {
        this.fromBroadbandChannel = fromBroadbandChannel;
        this.routeResolver = routeResolver;
        // a campaign joined since the last list: its code shows on the codes tab
        selectedTab.addSource(repository.getMassCampaigns(), list -> {
            Set<String> now = new HashSet<>();
            for (MassCampaign campaign : list) {
                if (campaign.isJoined()) {
                    now.add(campaign.getCode());
                }
            }
            if (joined != null && !joined.containsAll(now)) {
                selectedTab.setValue(tabs().indexOf(CODES));
            }
            joined = now;
        });
        repository.refresh(AveaOIMApplication.getInstance());
    }

    /** The resolver of the screen now showing, handed over again when the screen is recreated. */
    public void setRouteResolver(RouteResolver routeResolver) {
        this.routeResolver = routeResolver;
    }

    public boolean isFromBroadbandChannel() {
        return fromBroadbandChannel;
    }

    public LiveData<List<MassCampaign>> getCampaignsList() {
        return repository.getMassCampaigns();
    }

    public LiveData<List<MassCampaign>> getPrimeList() {
        return repository.getPrimeCampaigns();
    }

    public LiveData<List<MassCampaign>> getPrimeBusinessList() {
        return repository.getPrimeBusinessCampaigns();
    }

    public LiveData<List<MassCampaign>> getSelfyList() {
        return repository.getSelfyCampaigns();
    }

    public LiveData<Resource<MassCampaign>> getSelectedCampaign() {
        return selectedCampaign;
    }

    /** The position of a tab to show. */
    public LiveData<Integer> getSelectedTab() {
        return selectedTab;
    }

    public LiveData<List<CodeItem>> getCodes() {
        return codes;
    }

    public LiveData<Event<String>> getSelectedCode() {
        return selectedCode;
    }

    /** No tab shows until the lists have loaded. */
    public int getTabCount() {
        return tabs().size();
    }

    /** The type of the tab at the position, -1 when none. */
    public int getTabType(int position) {
        List<Integer> tabs = tabs();
        return position >= 0 && position < tabs.size() ? tabs.get(position) : -1;
    }

    public int getTabTitleRes(int position) {
        switch (getTabType(position)) {
            case PRIME:
                return R.string.prime_privileges;
            case SELFY:
                return R.string.selfy_privileges;
            case MASS:
                return R.string.mass_privileges;
            case CODES:
                return R.string.sifrelerim;
            case PRIME_BUSINESS:
                return R.string.prime_business_privileges;
            default:
                return -1;
        }
    }

    /**
     * A campaign of a list was chosen: a joined plate campaign opens its plate settings, any other
     * shows its detail. A list opened for a campaign code that it does not hold shows none.
     */
    public void select(MassCampaign campaign) {
        if (campaign != null && campaign.isPlate() && campaign.isJoined()) {
            routeResolver.open(campaign);
        } else {
            selectedCampaign.setValue(Resource.success(campaign));
        }
    }

    public void loadCodes(Activity activity) {
        LiveData<List<JsonObject>> answer = repository.loadCodes(activity);
        codes.addSource(answer, list -> {
            codes.removeSource(answer);
            List<CodeItem> items = new ArrayList<>();
            for (JsonObject code : list) {
                items.add(new CodeItem(code.get("title").getAsString(), code.get("code").getAsString(),
                        code.get("expiryDate").getAsString(), value -> selectedCode.setValue(new Event<>(value))));
            }
            codes.setValue(items);
        });
    }

    private List<Integer> tabs() {
        List<Integer> tabs = new ArrayList<>();
        if (!repository.isAvailable()) {
            return tabs;
        }
        if (hasCampaigns(getPrimeList())) {
            tabs.add(PRIME);
        }
        if (hasCampaigns(getSelfyList())) {
            tabs.add(SELFY);
        }
        tabs.add(MASS);
        tabs.add(CODES);
        if (hasCampaigns(getPrimeBusinessList())) {
            tabs.add(PRIME_BUSINESS);
        }
        return tabs;
    }

    private static boolean hasCampaigns(LiveData<List<MassCampaign>> list) {
        return list.getValue() != null && !list.getValue().isEmpty();
    }
}
