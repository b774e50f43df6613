package com.zenmefen.oim.login.corporate;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zenmefen.oim.BaseFragment;
import com.obvevex.AveaOIM.R;

import unnamed.FragmentCorporateUserCodeBinding;
import unnamed.ItemAdapter;
import unnamed.UserCodeViewModel;

public class UserCodeFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        UserCodeViewModel viewModel = new ViewModelProvider(this).get(UserCodeViewModel.class);
        FragmentCorporateUserCodeBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_corporate_user_code, container, false);
        binding.setViewModel(viewModel);
        binding.continueButton.setOnClickListener(v -> {
            // Taps are ignored while a submission is loading or once the fragment has lost its
            // context.
            if (getContext() != null && !viewModel.isLoading()) {
                viewModel.submitCode();
                // The main screen is opened right after submitCode is called, without waiting for
                // its result.
                if (getActivity() instanceof CorporateActivity) {
                    ((CorporateActivity) getActivity()).openMainActivity();
                }
            }
        });
        ItemAdapter adapter = new ItemAdapter(viewModel::onItemClick);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        viewModel.getItems().observe(getViewLifecycleOwner(), adapter::submitList);
        // Both lists feed the same adapter, so whichever emits last is what is shown.
        viewModel.getFilteredItems().observe(getViewLifecycleOwner(), adapter::submitList);
        viewModel.getLoading().observe(getViewLifecycleOwner(), this::setLoading);
        viewModel.getNavigateToPhoneSelect().observe(getViewLifecycleOwner(), result -> {
            if (result != null) {
                Boolean success = result.getSuccess();
                if (success != null && success) {
                    // Replaces this screen and adds it to the back stack, so going back returns
                    // here.
                    if (getFragmentManager() != null) {
                        getFragmentManager()
                                .beginTransaction()
                                .replace(android.R.id.content, new PhoneSelectFragment())
                                .addToBackStack(null)
                                .commit();
                    }
                }
            }
        });
        viewModel.getError().observe(getViewLifecycleOwner(), error -> {
            if (error != null) {
                String message = error.getMessage();
                // Errors with no message are dropped without showing anything.
                if (!TextUtils.isEmpty(message)) {
                    showError(message);
                }
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() != null) {
            // The action bar is hidden for this screen; PhoneSelectFragment shows it again.
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
        }
    }
}
