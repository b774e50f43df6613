package com.zenmefen.oim.more.network_services.caller_id_plus.free;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.zenmefen.oim.BaseFragment;

import unnamed.CallerIdPlusFreeBinding;
import unnamed.CallerIdPlusFreeViewModel;
import unnamed.CallerIdPlusFreeViewModelFactory;
import unnamed.Repository;

/**
 * Page shown for free caller ID plus subscriptions; it has no logic beyond binding its view model.
 */
public class CallerIdPlusFreeFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CallerIdPlusFreeBinding binding = CallerIdPlusFreeBinding.inflate(inflater,container,false);
        // The view model is scoped to this fragment, so it is created once through the factory and
        // reused when the view is rebuilt.
        binding.setViewModel(new ViewModelProvider(this,new CallerIdPlusFreeViewModelFactory(new Repository(getActivity())))
                .get(CallerIdPlusFreeViewModel.class));
        return binding.getRoot();
    }
}
