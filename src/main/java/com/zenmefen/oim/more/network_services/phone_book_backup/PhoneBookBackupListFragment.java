package com.zenmefen.oim.more.network_services.phone_book_backup;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zenmefen.oim.BaseFragment;
import com.zenmefen.oim.more.network_services.phone_book_backup.model.ContactModel;
import com.obvevex.AveaOIM.R;

import unnamed.EventObserver;
import unnamed.LocaleUtils;
import unnamed.PhoneBookBackupAdapter;
import unnamed.PhoneBookBackupHelper;
import unnamed.PhoneBookBackupListBinding;
import unnamed.PhoneBookBackupViewModel;
import unnamed.PhoneBookBackupViewModelFactory;
import unnamed.PhoneBookRepository;

/**
 * Searchable list of backed-up contacts.
 */
public class PhoneBookBackupListFragment extends BaseFragment {

    private PhoneBookBackupViewModel viewModel;
    private PhoneBookBackupAdapter<ContactModel> adapter;
    private PhoneBookBackupListBinding binding;

    public static PhoneBookBackupListFragment newInstance() {
        Bundle args = new Bundle();
        PhoneBookBackupListFragment fragment = new PhoneBookBackupListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,
                R.layout.network_services_phone_book_back_up_list, container, false);
        PhoneBookBackupViewModelFactory factory = new PhoneBookBackupViewModelFactory(
                new PhoneBookBackupHelper(this),
                new PhoneBookRepository(getActivity()));
        // Scoped to the activity, so the list state and filter are shared with other fragments of
        // the same activity and survive this fragment's view being recreated.
        viewModel = new ViewModelProvider(requireActivity(), factory)
                .get(PhoneBookBackupViewModel.class);
        binding.setViewModel(viewModel);

        setupRecyclerView();
        setupSearch();
        observeViewModel();

        return binding.getRoot();
    }

    private void setupRecyclerView() {
        adapter = new PhoneBookBackupAdapter.Builder<ContactModel>()
                .setOnItemClickListener(item -> viewModel.onContactClicked(item))
                .setLayoutRes(R.layout.item_phone_book_backup_list)
                .build();

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Fixed size is set because list changes do not change the RecyclerView's own dimensions.
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));

    }

    private void setupSearch() {
        binding.searchEditText.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s) {
                // The query is upper-cased with the app locale, so locale-specific casing rules
                // apply to the search text.
                viewModel.filter(s.toString().toUpperCase(LocaleUtils.getLocale()));
            }
        });
        // Initial load
        viewModel.filter("");
    }

    private void observeViewModel() {
        viewModel.contacts().observe(getViewLifecycleOwner(), list -> {
            // Null emissions are skipped, so the adapter keeps its previous list.
            if (list != null) {
                adapter.submitList(list);
            }
        });

        viewModel.errorMessage().observe(getViewLifecycleOwner(), new EventObserver<>(this::showError));
        
        viewModel.loading().observe(getViewLifecycleOwner(), new EventObserver<>(this::showLoading));

        viewModel.infoMessage().observe(getViewLifecycleOwner(), new EventObserver<>(this::showInfoMessage));
    }

}
