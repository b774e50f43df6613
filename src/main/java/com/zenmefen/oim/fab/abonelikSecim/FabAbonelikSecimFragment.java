package com.zenmefen.oim.fab.abonelikSecim;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zenmefen.oim.BaseActivity;
import com.zenmefen.oim.BaseFragment;
import com.obvevex.AveaOIM.R;

import org.apache.commons.lang3.StringUtils;

import unnamed.ChannelType;
import unnamed.ChoiceAdapter;
import unnamed.ChoiceItem;
import unnamed.ExceptionLogger;
import unnamed.FabAbonelikSecimViewModel;
import unnamed.FabAbonelikSecimFragmentBinding;
import unnamed.FabNavigationViewModel;
import unnamed.EventObserver;
import unnamed.ListUtils;
import unnamed.NavigationBarHelper;
import unnamed.OnItemActionListener;
import unnamed.SessionHelper;
import unnamed.ToastHelper;

/**
 * Lists subscriptions to choose from and switches to the one tapped, either inside this session or
 * through a navigation broadcast.
 */
public class FabAbonelikSecimFragment extends BaseFragment {

    private ChoiceAdapter adapter;
    private ChannelType channelType;
    private FabAbonelikSecimViewModel viewModel;
    private FabAbonelikSecimFragmentBinding binding;

    public static FabAbonelikSecimFragment newInstance(ChannelType channelType) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("KEY_CHANNEL_TYPE", channelType);
        FabAbonelikSecimFragment fragment = new FabAbonelikSecimFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The channel type is read once here and passed to the view model in every onResume;
            // it stays null when there are no arguments, and a subscription change then fails when
            // it reads channelType.value.
            channelType = (ChannelType) getArguments().getSerializable("KEY_CHANNEL_TYPE");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fab_abonelik_secim_fragment, container, false);
        binding.setLifecycleOwner(this);
        // The selection view model is scoped to the activity, so its items survive this fragment's
        // view, while the navigation view model is shared with the parent fragment.
        viewModel = new ViewModelProvider(getActivity()).get(FabAbonelikSecimViewModel.class);
        FabNavigationViewModel navigationViewModel = new ViewModelProvider(getParentFragment()).get(FabNavigationViewModel.class);
        binding.setViewModel(viewModel);
        binding.setNavigationViewModel(navigationViewModel);
        // Session info has to be set before loadItems, which runs on every view creation.
        viewModel.setSessionInfo(((BaseActivity) getActivity()).getSessionInfo());
        viewModel.loadItems();

        setupAdapter();
        observeViewModel();

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        viewModel.setChannelType(channelType);
    }

    private void setupAdapter() {
        adapter = new ChoiceAdapter(new OnItemActionListener() {
            @Override
            public void onItemClick(int abonelik, boolean requiredGroupingEnabled) {
                // The click index is an adapter position; only items of type 4 react, and every
                // other type is ignored.
                ChoiceItem choiceItem = adapter.getItem(abonelik);

                if (choiceItem != null && choiceItem.getType().get() == 4) {
                    SessionHelper.getInstance().getSessionParams();
                    String sessionType = viewModel.getSessionType();
                    String subscriptionNumber = choiceItem.getSubscriptionNumber().get();

                    // Saving the grouping number is best effort: a failure is logged and the
                    // subscription change still goes ahead.
                    if (choiceItem.getSubscription() != null) {
                        try {
                            // Save related subscription number.
                            NavigationBarHelper.getInstance(requireBaseActivity()).setRelatedSubscriptionNumber(choiceItem.getSubscription().getRelatedSubscriptionNumberForGrouping());
                        } catch (Exception e) {
                            ExceptionLogger.log(e);
                        }
                    }

                    // For an "AVEA" session the switch is done in the view model; any other
                    // session type is tracked and then handed off through a broadcast.
                    if (StringUtils.equals(sessionType, "AVEA")) {
                        viewModel.changeSubscription(subscriptionNumber);
                    } else {
                        viewModel.trackSubscriptionChange(subscriptionNumber, channelType.value);
                        navigate(sessionType, subscriptionNumber);
                    }
                }
            }

            @Override
            public void onNavigate(String channel) {
                openLink(channel);
            }
        });

        binding.recyclerView.setAdapter(adapter);
    }

    private void observeViewModel() {

        viewModel.getItems().observe(getViewLifecycleOwner(), recyclerViewItems -> {
            // The items are only reset when they actually differ, so re-observing after the view
            // is recreated does not rebind an identical list.
            if (!ListUtils.isEqual(recyclerViewItems, adapter.getItems())) {
                adapter.setItems(recyclerViewItems);
            }
        });

        // One-shot events are wrapped in EventObserver; navigation events always use the "AVEA"
        // page.
        viewModel.getLinkEvent().observe(getViewLifecycleOwner(), new EventObserver<>(s -> openLink(s)));
        viewModel.getNavigationEvent().observe(getViewLifecycleOwner(), new EventObserver<>(s -> navigate("AVEA", s)));
        viewModel.getCopyText().observe(getViewLifecycleOwner(), new EventObserver<>(s -> ToastHelper.copyToClipboard(requireContext(), s, getString(R.string.clipboard_copied))));
    }

    private void navigate(String page, String number) {
        // The broadcast is local to the app, so only receivers registered with
        // LocalBroadcastManager for this action get the page and number extras.
        Intent intent = new Intent("action.navigate.activity");
        intent.putExtra("extra.page", page);
        intent.putExtra("extra.data", number);
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }
}
