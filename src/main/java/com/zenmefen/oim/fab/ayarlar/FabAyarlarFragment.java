package com.zenmefen.oim.fab.ayarlar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.zenmefen.oim.BaseActivity;
import com.obvevex.AveaOIM.R;

import unnamed.FabAyarlarFragmentBinding;
import unnamed.FabNavigationViewModel;
import unnamed.SessionHelper;

/**
 * Settings page: each button either asks the shared navigation view model for a screen or logs
 * out.
 */
public class FabAyarlarFragment extends Fragment {

    private FabNavigationViewModel navigationViewModel;

    public static FabAyarlarFragment newInstance() {
        return new FabAyarlarFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FabAyarlarFragmentBinding binding = DataBindingUtil.inflate(inflater, R.layout.fab_ayarlar_fragment, container, false);
        binding.setLifecycleOwner(this);
        // The navigation view model is scoped to the parent fragment, so navigateTo calls reach
        // the container that holds this page. This needs a parent fragment to exist.
        navigationViewModel = new ViewModelProvider(getParentFragment()).get(FabNavigationViewModel.class);

        binding.btnMergePermission.setOnClickListener(v -> navigationViewModel.navigateTo("BIRLESTIR_IZIN"));
        binding.btnAlternativeLoginMethods.setOnClickListener(v -> navigationViewModel.navigateTo("ALTERNATIVE_LOGIN_METHODS"));
        // Logout needs the hosting activity to be a BaseActivity; any other host fails on this
        // cast.
        binding.btnLogout.setOnClickListener(v -> SessionHelper.getInstance().logout((BaseActivity) getActivity()));

        return binding.getRoot();
    }
}
