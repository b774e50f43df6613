package com.zenmefen.oim.more.network_services.call_blocking.announce;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.zenmefen.oim.BaseFragment;
import com.zenmefen.oim.more.network_services.call_blocking.models.enums.ListType;
import com.obvevex.AveaOIM.R;

import unnamed.NetworkServicesCallBlockingAnnounceBinding;
import unnamed.AnnounceViewModel;
import unnamed.CallBlockingAdapter;
import unnamed.EventObserver;
import unnamed.ViewModelComponent;

public class AnnounceFragment extends BaseFragment {

    private static final String LIST_TYPE_ARG = "list-type";

    private ListType listType;
    private AnnounceViewModel viewModel;
    private CallBlockingAdapter adapter;

    /**
     * The list type is stored as a Serializable argument so it survives fragment recreation.
     */
    public static AnnounceFragment newInstance(ListType listType) {
        Bundle args = new Bundle();
        AnnounceFragment fragment = new AnnounceFragment();
        args.putSerializable(LIST_TYPE_ARG, listType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            listType = (ListType) getArguments().getSerializable(LIST_TYPE_ARG);
        }
        // Fails fast when the fragment was created without newInstance or without a list type.
        if (listType == null) {
            throw new IllegalStateException("Must provide list type");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NetworkServicesCallBlockingAnnounceBinding binding = NetworkServicesCallBlockingAnnounceBinding.inflate(inflater, container, false);
        // The component is used as the factory and receives this fragment's list type.
        viewModel = new ViewModelProvider(this, ViewModelComponent.builder()
                .listType(listType)).get(AnnounceViewModel.class);
        binding.setViewModel(viewModel);
        adapter = new CallBlockingAdapter(viewModel);
        binding.recyclerView.setAdapter(adapter);
        // Bound to the view lifecycle so bindings stop updating once the view is destroyed.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Observers are registered in onViewCreated, after onCreateView has set viewModel and
        // adapter; the order matters because both are used here.
        viewModel.getErrorMessage().observe(getViewLifecycleOwner(), new EventObserver<>(this::showError));
        viewModel.getItems().observe(getViewLifecycleOwner(), new EventObserver<>(adapter::submitList));
        viewModel.getPromptMessage().observe(getViewLifecycleOwner(), new EventObserver<>(this::showInfoMessage));
        viewModel.getLoading().observe(getViewLifecycleOwner(), this::setLoading);
        viewModel.getListChanged().observe(getViewLifecycleOwner(), adapter::update);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on each resume so the title is restored when this fragment returns to the
        // foreground.
        requireBaseActivity().setScreenTitle(getString(R.string.network_services_call_blocking_change_announce));
    }
}
