package com.melveren.oim.kullanici;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvevex.AveaOIM.R;
import com.melveren.oim.BaseFragment;

import unnamed.FragmentFutureOperationsBinding;
import unnamed.TivibuPreferences;
import unnamed.SessionStore;

public class FutureOperationsFragment extends BaseFragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        screenNavigator.setSelection(41);

        FragmentFutureOperationsBinding binding = FragmentFutureOperationsBinding.inflate(inflater, container, false);
        binding.txtPackage.setOnClickListener(this);
        binding.txtSubscriptionAndCampaign.setOnClickListener(this);
        binding.txtAloPackage.setOnClickListener(this);
        binding.txtTivibu.setOnClickListener(this);

        SessionStore settings = SessionStore.get(parentActivity);

        // These two entries appear only when their settings flags are true; GONE views cannot be
        // clicked, so their cases are not reached.
        binding.txtAloPackage.setVisibility(settings.connect() ? View.VISIBLE : View.GONE);

        binding.txtTivibu.setVisibility(settings.isConnected() ?
                View.VISIBLE : View.GONE);

        return binding.getRoot();
    }

    @Override
    public void onClick(View v) {
        // Clicks on ids not listed here do nothing.
        switch (v.getId()) {
            // Packages and alo-packages both open destination 3 and differ only in the "type"
            // value.
            case R.id.txt_package:
                Bundle packageBundle = new Bundle();
                packageBundle.putString("type", "packages");
                screenNavigator.showPage(3, packageBundle);
                break;
            case R.id.txt_alo_package:
                Bundle aloPackageBundle = new Bundle();
                aloPackageBundle.putString("type", "alo-packages");
                screenNavigator.showPage(3, aloPackageBundle);
                break;
            case R.id.txt_subscription_and_campaign:
                Bundle subscriptionBundle = new Bundle();
                subscriptionBundle.putString("type", "campaigns");
                screenNavigator.showPage(3, subscriptionBundle);
                break;
            case R.id.txt_tivibu:
                // The flag is set before navigating to 86, so it is already in place when that
                // destination opens.
                TivibuPreferences.getInstance(requireContext()).setFromFutureOperations(true);
                screenNavigator.showPage(86, null);
                break;
        }
    }
}
