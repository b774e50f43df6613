/*
 * Builds one tab's RecyclerView of mass campaign rows from two activity-scoped view models:
 * unnamed.MassCampaignViewModel holds the per-type lists and the selected campaign, and
 * MassCampaignsViewModel holds the mass rows, detail events, messages and loading state. The MASS
 * tab shows the shared row objects directly and, after each update, tries to open the campaign
 * named by its param. Other tabs wrap each plain MassCampaign in a new row. Every tab also turns
 * detail events into the selection and shows the shared model's messages and loading state.
 */
package com.zenmefen.oim.campaign.banaozel.mass;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.BaseFragment;
import com.zenmefen.oim.campaign2.model.MassCampaign;
import com.zenmefen.oim.dialog.alert.OimAlertDialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdapterFactory;
import unnamed.EventObserver;
import unnamed.ListType;

/**
 * One tab of the mass campaigns screen: the campaigns of its list, each row joinable and opening
 * its detail. The mass list, opened for a campaign code, shows that campaign's detail once loaded.
 */
public class MassCampaignListFragment extends BaseFragment {

    private static final String ARG_TYPE = "type";
    private static final String ARG_PARAM = "param";

    public static MassCampaignListFragment newInstance(ListType type, String param) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_TYPE, type);
        args.putString(ARG_PARAM, param);
        MassCampaignListFragment fragment = new MassCampaignListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Both view models come from the activity, so all tabs and the detail share their state.
     */
    private unnamed.MassCampaignViewModel screen;
    private MassCampaignsViewModel campaigns;
    /**
     * The campaign code to open, read again from the arguments in each onCreateView; openParam
     * clears it after the first lookup.
     */
    private String param;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.fragment_mass_campaigns_list, container, false);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        AdapterFactory<MassCampaignViewModel> adapter = new AdapterFactory.Builder<MassCampaignViewModel>()
                .setLayout(R.layout.item_fragment_mass_campaigns)
                .bindItem(MassCampaignViewModel::showDetail)
                .build();
        list.setAdapter(adapter);

        screen = new ViewModelProvider(requireActivity()).get(unnamed.MassCampaignViewModel.class);
        campaigns = new ViewModelProvider(requireActivity()).get(MassCampaignsViewModel.class);
        param = requireArguments().getString(ARG_PARAM);
        ListType type = (ListType) requireArguments().getSerializable(ARG_TYPE);

        if (type == ListType.MASS) {
            campaigns.getCampaigns().observe(getViewLifecycleOwner(), rows -> {
                // The MASS rows are shown as they arrive, and openParam runs only after the
                // adapter holds them.
                adapter.setItems(rows);
                openParam();
            });
        } else {
            // Each update rebuilds every row, so row objects are not kept between updates of these
            // lists.
            source(type).observe(getViewLifecycleOwner(), shown -> {
                List<MassCampaignViewModel> rows = new ArrayList<>();
                for (MassCampaign campaign : shown) {
                    rows.add(new MassCampaignViewModel(campaigns, campaign));
                }
                adapter.setItems(rows);
            });
        }
        // Detail events from the shared model become the screen's selection.
        campaigns.getDetailLiveData().observe(getViewLifecycleOwner(), new EventObserver<>(screen::select));
        campaigns.getMessages().observe(getViewLifecycleOwner(), new EventObserver<>(message ->
                OimAlertDialog.builder().setMessage(message).show(requireActivity())));
        campaigns.getLoading().observe(getViewLifecycleOwner(), new EventObserver<>(this::setLoading));
        return list;
    }

    /**
     * PRIME_CAMPAIGNS and SELFY_CAMPAIGNS map to their own lists, and every other type that
     * reaches here falls back to the Prime Business list.
     */
    private LiveData<List<MassCampaign>> source(ListType type) {
        switch (type) {
            case PRIME_CAMPAIGNS:
                return screen.getPrimeList();
            case SELFY_CAMPAIGNS:
                return screen.getSelfyList();
            default:
                return screen.getPrimeBusinessList();
        }
    }

    /** The campaign the screen was opened for, once: its detail (or none when the list does not hold it). */
    private void openParam() {
        // Returns while there is no code or the campaign data is not yet available; the next
        // update of the MASS list calls it again, so the lookup waits for loaded data.
        if (param == null || param.isEmpty() || !campaigns.isAvailable()) {
            return;
        }
        MassCampaign found = null;
        for (MassCampaign campaign : screen.getCampaignsList().getValue()) {
            // The loop does not stop at a match, so when two campaigns share the code the later
            // one is selected.
            if (param.equals(campaign.getCode())) {
                found = campaign;
            }
        }
        // Cleared before selecting, whether a campaign was found or not, so later list updates
        // never repeat the lookup.
        param = null;
        screen.select(found);
    }
}
