package com.tt.ohm.faturalar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.obvevex.AveaOIM.R;
import com.tt.ohm.BaseFragment;

import unnamed.BillQueryLayoutBinding;
import unnamed.BillQueryViewModelFactory;
import unnamed.ListUtils;
import unnamed.ObserverWrapper;
import unnamed.LegalFollowUpBillQueryViewModel;

public class LegalFollowUpBillQueryFragment extends BaseFragment {

    private LegalFollowUpBillQueryViewModel viewModel;
    private BillQueryLayoutBinding binding;
    public static final String LIST_KEY = "HUKUKAODEMEINTIKALLIST", TYPE_KEY = "HUKUKAODEMEINTIKAL";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.bill_query_layout, container, false);
        viewModel = new ViewModelProvider(this).get(LegalFollowUpBillQueryViewModel.class);
        viewModel.attachRepository(new BillQueryViewModelFactory(getContext()));
        binding.setViewModel(viewModel);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The observers use the view lifecycle owner, so they are removed when the view is
        // destroyed and are not duplicated when the view is recreated.
        viewModel.getMessage().observe(getViewLifecycleOwner(), new ObserverWrapper<>(this::showError));
        final Object shownBills = viewModel.getFiles().getValue();
        viewModel.getFiles().observe(getViewLifecycleOwner(), bills -> {
            // Moves to the list screen only when a new query returns bills, passing the number typed
            // in the query field. A result kept from before the view was recreated is not shown again.
            if (bills != shownBills && !ListUtils.isNullOrEmpty(bills)) {
                replaceFragment(LegalFollowUpBillListFragment.newInstance(binding.numberInput.getText().toString()));
            }
        });
        viewModel.getFilesLoading().observe(getViewLifecycleOwner(), aBoolean -> setLoading(aBoolean, false));
        binding.queryButton.setOnClickListener(v -> {
            viewModel.queryLegalFiles();
        });
    }

    public void replaceFragment(Fragment newFragment) {
        // Does nothing once the fragment has no FragmentManager, such as after it is detached.
        if (getFragmentManager() == null) {
            return;
        }
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // Replaces the whole activity content and adds the step to the back stack, so Back returns
        // to the query form.
        transaction.replace(R.id.contentlayout, newFragment).addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        trackScreen("EvTelefonuYasalTakipFaturaOde");
    }

    @Override
    public void setupActionBar() {
        MenuName = getArguments().getString("MenuHeaderName");
        titleView.setText(MenuName);
        actionView.setVisibility(View.GONE);
    }
}
