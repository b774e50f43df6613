package com.zenmefen.oim.more.network_services.gift_data.transactions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zenmefen.oim.BaseFragment;
import com.obvevex.AveaOIM.R;

import unnamed.GiftDataTransactionsBinding;
import unnamed.EventObserver;
import unnamed.GenericAdapter;
import unnamed.GiftDataTransactionsViewModel;

/**
 * Lists gift data transactions from its view model in a vertical list.
 */
public class GiftDataTransactionsFragment extends BaseFragment {

    private GiftDataTransactionsBinding binding;
    private GiftDataTransactionsViewModel viewModel;
    private GenericAdapter<GiftDataTransactionModel> adapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        viewModel = new ViewModelProvider(this).get(GiftDataTransactionsViewModel.class);
        binding = GiftDataTransactionsBinding.inflate(inflater, container, false);
        binding.setViewModel(viewModel);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        setupRecycler();
        // The adapter must be created before observing, because the observer writes into it.
        observeViewModel();
    }

    private void observeViewModel() {
        viewModel.getLoading().observe(getViewLifecycleOwner(), this::showLoading);
        viewModel.getError().observe(getViewLifecycleOwner(), new EventObserver<>(this::showError));
        viewModel.getTransactions().observe(getViewLifecycleOwner(), list -> {
            // A null list leaves the items currently shown unchanged.
            if (list != null) {
                adapter.setItems(list);
            }
        });
    }

    private void setupRecycler() {

        adapter = new GenericAdapter.Builder<GiftDataTransactionModel>()
                .setLayout(R.layout.item_gift_data_transaction)
                .build();

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Fixed size lets RecyclerView skip relayout when items change, on the basis that its own
        // size does not depend on content.
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setAdapter(adapter);
    }

}
