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

public class UserCodeFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        UserCodeViewModel viewModel = new ViewModelProvider(this).get(UserCodeViewModel.class);
        FragmentCorporateUserCodeBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_corporate_user_code, container, false);
        binding.setViewModel(viewModel);
        binding.continueButton.setOnClickListener(v -> {
            // Taps are ignored while a submission is loading or once the fragment has lost its
            // context.
            if (getContext() != null && !Boolean.TRUE.equals(viewModel.getLoadingState().getValue())) {
                viewModel.discardChanges();
                // The main screen is opened right after the chosen code is dropped, without waiting for
                // its result.
                if (getActivity() instanceof CorporateActivity) {
                    ((CorporateActivity) getActivity()).openMainActivity();
                }
            }
        });
        ItemAdapter adapter = new ItemAdapter(viewModel::onContactSelected);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        viewModel.getContacts().observe(getViewLifecycleOwner(), adapter::submitList);
        viewModel.getLoadingState().observe(getViewLifecycleOwner(), this::setLoading);
        viewModel.getSelectedEvent().observe(getViewLifecycleOwner(), result -> {
            if (result != null) {
                Boolean success = result.getContentIfNotHandled();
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
        viewModel.getMessageEvent().observe(getViewLifecycleOwner(), error -> {
            if (error != null) {
                String message = error.getContentIfNotHandled();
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
