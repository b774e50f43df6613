package com.zenmefen.oim.more;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenmefen.oim.BaseTabFragment;
import com.zenmefen.oim.ayarlar.AyarlarActivity;
import com.zenmefen.oim.credit_card.CreditCardActivity;
import com.zenmefen.oim.models.User;
import com.zenmefen.oim.more.help_and_support.HelpAndSupportActivity;
import com.zenmefen.oim.more.network_services.NetworkServicesActivity;
import com.zenmefen.oim.more.office.NearbyOfficeActivity;
import com.zenmefen.oim.more.value_added_services.ValueAddedServicesActivity;
import com.zenmefen.oim.personal_info.ChangePersonalInfoActivity;
import com.norroto.lead.menu.LeadMenuActivity;
import com.obvevex.AveaOIM.R;

import unnamed.AppsEvent;
import unnamed.FeatureFlags;
import unnamed.HelpEvent;
import unnamed.HttpRequest;
import unnamed.LeadEvent;
import unnamed.NearbyOfficeEvent;
import unnamed.NetworkServicesEvent;
import unnamed.PermissionHelper;
import unnamed.PersonalInfoPolicy;
import unnamed.SecureInternetEvent;
import unnamed.SelfyEvent;
import unnamed.SettingsEvent;
import unnamed.ValueAddedEvent;

/**
 * Builds the "more" tab; most rows are gated by numeric feature flags and share one click
 * listener.
 */
public class MoreFragment extends BaseTabFragment {

    private static final String TAG = "MoreFragment";
    private HttpRequest httpRequest;
    private boolean isLoaded = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        this.configureActionBar(getString(R.string.dahafazla), true);
        View view = inflater.inflate(R.layout.more, container, false);

        User user = User.getInstance();

        // Disabled items are GONE and get no listener, so they cannot be tapped.
        setMenuItemVisibility(view.findViewById(R.id.layout_guvenli_internet_hizmetleri), 5, menuClickListener);

        setMenuItemVisibility(view.findViewById(R.id.layout_yeni_urun_basvuru), 44, menuClickListener);

        setMenuItemVisibility(view.findViewById(R.id.layout_giris_yontemleri), 6, menuClickListener);

        View selfyMenuView = view.findViewById(R.id.selfyli_ol);
        // Needs both the flag and the per-user selfy setting.
        if (FeatureFlags.isEnabled(35) && user.isShowSelfy()) {
            selfyMenuView.setVisibility(View.VISIBLE);
            selfyMenuView.setOnClickListener(menuClickListener);
        } else {
            selfyMenuView.setVisibility(View.GONE);
        }

        View networkServicesView = view.findViewById(R.id.layout_turk_telekom_mobil_servisleri);
        if (FeatureFlags.isEnabled(7)) {
            networkServicesView.setVisibility(View.VISIBLE);
            networkServicesView.setOnClickListener(menuClickListener);

            // Falls back to the layout's default title when no service name is available.
            if (user.getDetails() != null && !TextUtils.isEmpty(user.getDetails().getServiceName())) {
                TextView serviceName = (TextView) view.findViewById(R.id.tvServiceTitle);
                if (serviceName != null) {
                    serviceName.setText(user.getDetails().getServiceName());
                }
            }
        } else {
            networkServicesView.setVisibility(View.GONE);
        }

        setMenuItemVisibility(view.findViewById(R.id.layout_faydali_servisler), 48, menuClickListener);
        setMenuItemVisibility(view.findViewById(R.id.layout_ayarlar), 15, menuClickListener);

        View layoutCreditCards = view.findViewById(R.id.layout_credit_cards);
        // Unlike setMenuItemVisibility, the listener is attached even when hidden; hidden views
        // get no clicks, so behavior is the same.
        layoutCreditCards.setOnClickListener(menuClickListener);
        if (FeatureFlags.isEnabled(45)) {
            layoutCreditCards.setVisibility(View.VISIBLE);
        } else {
            layoutCreditCards.setVisibility(View.GONE);
        }

        setMenuItemVisibility(view.findViewById(R.id.layout_bize_ulasin), 42, menuClickListener);


        setMenuItemVisibility(view.findViewById(R.id.layout_avea_uygulamalari), 23, menuClickListener);


        setMenuItemVisibility(view.findViewById(R.id.layout_map), 24, menuClickListener);
        // The icon opens the same map flow as its row, regardless of the row's flag.
        view.findViewById(R.id.iv_enyakin_avea).setOnClickListener(menuClickListener);

        return view;
    }

    private void setMenuItemVisibility(View menuView, int featurePosition, View.OnClickListener onClickListener) {
        if (FeatureFlags.isEnabled(featurePosition)) {
            menuView.setVisibility(View.VISIBLE);
            menuView.setOnClickListener(onClickListener);
        } else {
            menuView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Evaluated on every resume, not once, because the user and policy may change while the
        // tab is kept alive.
        View personalInfoView = getView().findViewById(R.id.layout_personal_info);

        PersonalInfoPolicy personalInfoPolicy = PersonalInfoPolicy.getInstance();
        User user = User.getInstance();

        // Shown only for non-corporate customers with a loaded bean and when the policy is both
        // enabled and allowed.
        if (user.getCustomerBean() != null && !user.getCustomerBean().isCorporate() && personalInfoPolicy.isEnabled(getContext()) && personalInfoPolicy.isAllowed()) {
            personalInfoView.setVisibility(View.VISIBLE);
            personalInfoView.setOnClickListener(menuClickListener);
        } else {
            personalInfoView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        // httpRequest is never assigned here, so it stays null and this branch does not run.
        if (httpRequest != null)
            httpRequest.cancelRequest(true);

        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }




    View.OnClickListener menuClickListener = view -> {
        switch (view.getId()) {
            // Icon and row share one case so both start the same permission check and event.
            case R.id.iv_enyakin_avea:
            case R.id.layout_map:
                openNearbyOffices();
                trackEvent(new NearbyOfficeEvent());
                break;
            case R.id.layout_personal_info:
                ChangePersonalInfoActivity.start(getContext(), false);
                break;
            case R.id.selfyli_ol:
                startActivity(new Intent(requireActivity(), SelfyActivity.class));
                trackEvent(new SelfyEvent());
                break;
            case R.id.layout_turk_telekom_mobil_servisleri:
                NetworkServicesActivity.start(requireContext());
                trackEvent(new NetworkServicesEvent());
                break;
            case R.id.layout_credit_cards:
                Intent intent = new Intent(requireActivity(), CreditCardActivity.class);
                startActivity(intent);
                break;
            case R.id.layout_ayarlar:
                startActivity(new Intent(requireActivity(), AyarlarActivity.class));
                trackEvent(new SettingsEvent());
                break;
            case R.id.layout_faydali_servisler:
                startActivity(new Intent(requireActivity(), ValueAddedServicesActivity.class));
                trackEvent(new ValueAddedEvent());
                break;
            case R.id.layout_guvenli_internet_hizmetleri:
                startActivity(new Intent(requireActivity(), SecureInternetOperationsActivity.class));
                trackEvent(new SecureInternetEvent());
                break;
            case R.id.layout_yeni_urun_basvuru:
                LeadMenuActivity.start(requireContext());
                trackEvent(new LeadEvent());
                break;
            case R.id.layout_bize_ulasin:
                startActivity(new Intent(requireActivity(), HelpAndSupportActivity.class));
                trackEvent(new HelpEvent());
                break;
            case R.id.layout_avea_uygulamalari:
                startActivity(new Intent(requireActivity(), AveaUygulamalariActivity.class));
                trackEvent(new AppsEvent());
                break;
            // No event is sent for login methods, unlike most other rows.
            case R.id.layout_giris_yontemleri:
                startActivity(new Intent(requireActivity(), AlternativeLoginMethodsActivity.class));
                break;
        }
    };

    private void openNearbyOffices() {
        // The map needs fine location; without it the activity starts only after the grant
        // callback.
        if (PermissionHelper.hasPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            startNearbyOffices();
        } else {
            // Request code 3 must match the one checked in onRequestPermissionsResult.
            PermissionHelper.requestPermission(this, 3,
                    Manifest.permission.ACCESS_FINE_LOCATION, getString(R.string.permission_rationale_location));
        }
    }

    private void startNearbyOffices() {
        startActivity(new Intent(requireActivity(), NearbyOfficeActivity.class));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only a granted result for code 3 opens offices; anything else goes to the default
        // handler.
        if (PermissionHelper.isPermissionGranted(requireActivity(), 3,
                requestCode, permissions, grantResults)) {
            startNearbyOffices();
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

}
