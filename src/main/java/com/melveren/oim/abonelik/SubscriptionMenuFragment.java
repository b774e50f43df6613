package com.melveren.oim.abonelik;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvevex.AveaOIM.R;
import com.melveren.oim.BaseFragment;

import unnamed.PackagesEvent;
import unnamed.QuotaEvent;
import unnamed.AloPackagesEvent;
import unnamed.QuotaDetailEvent;
import unnamed.CampaignsEvent;
import unnamed.TivibuPrefs;
import unnamed.FeatureFlags;
import unnamed.Status;
import unnamed.Analytics;
import unnamed.WifiQuotaEvent;

public class SubscriptionMenuFragment extends BaseFragment {

    /**
     * Every menu row shares this listener, which routes by view id.
     */
    View.OnClickListener menuClickListener = (View view) -> onMenuItemClick(view.getId());

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // 0 marks this menu as the selected navigation item.
        navigator.setSelectedItem(0);

        View view = inflater.inflate(R.layout.abonelikmenu, container, false);

        // set on click listeners
        view.findViewById(R.id.txt_subscription_and_campaign).setOnClickListener(menuClickListener);
        view.findViewById(R.id.txt_package_operations).setOnClickListener(menuClickListener);
        view.findViewById(R.id.txt_quota).setOnClickListener(menuClickListener);
        view.findViewById(R.id.txt_adsl_subscription).setOnClickListener(menuClickListener);
        view.findViewById(R.id.txt_ith_operations).setOnClickListener(menuClickListener);
        view.findViewById(R.id.txt_wifi_quota).setOnClickListener(menuClickListener);
        view.findViewById(R.id.txt_selfy_integration).setOnClickListener(menuClickListener);
        view.findViewById(R.id.txt_menu_title_tivibu).setOnClickListener(menuClickListener);

        // feature flags => visibility
        FeatureFlags flags = FeatureFlags.get(activity);

        // This row's listener is always attached, but the row is shown only when the alo flag is
        // on.
        TextView ialoTernView = (TextView) view.findViewById(R.id.txt_alo_package_operations);
        ialoTernView.setOnClickListener(menuClickListener);
        ialoTernView.setVisibility(flags.isAloEnabled() ? View.VISIBLE : View.GONE);

        // The tivibu row keeps its listener from above and is only hidden when the flag is off.
        if (!flags.isTivibuEnabled()) {
            view.findViewById(R.id.txt_menu_title_tivibu).setVisibility(View.GONE);
        }

        return view;
    }

    public void onMenuItemClick(int id) {
        switch (id) {
            case R.id.txt_subscription_and_campaign:
                Analytics.getInstance().track(new CampaignsEvent(Status.SUCCESS));
                // This bundle's "type" value selects the campaigns content.
                Bundle campaignBundle = new Bundle();
                campaignBundle.putString("type", "campaigns");
                navigator.navigate(3, campaignBundle);

                break;
            case R.id.txt_package_operations:
                Analytics.getInstance().track(new PackagesEvent(Status.SUCCESS));
                Bundle packageBundle = new Bundle();
                // Campaigns, packages and alo packages all open destination 3. The "type" value
                // picks the content, and package-settings is set only for packages.
                packageBundle.putString("type", "packages");
                packageBundle.putBoolean("package-settings", true);
                navigator.navigate(3, packageBundle);
                break;
            case R.id.txt_quota:
                Analytics.getInstance().track(new QuotaEvent(Status.SUCCESS));
                // Quota logs two analytics events before navigating.
                Analytics.getInstance().track(new QuotaDetailEvent(Status.SUCCESS));
                navigator.navigate(7, null);
                break;
            case R.id.txt_adsl_subscription:
                navigator.navigate(10, null);
                break;
            case R.id.txt_ith_operations:
                navigator.navigate(53, null);
                break;
            case R.id.txt_wifi_quota:
                Analytics.getInstance().track(new WifiQuotaEvent(Status.SUCCESS));
                navigator.navigate(60, null);
                break;
            case R.id.txt_selfy_integration:
                navigator.navigate(59, null);
                break;
            case R.id.txt_alo_package_operations:
                Analytics.getInstance().track(new AloPackagesEvent(Status.SUCCESS));
                Bundle aloBundle = new Bundle();
                aloBundle.putString("type", "alo-packages");
                navigator.navigate(3, aloBundle);
                break;
            case R.id.txt_menu_title_tivibu:
                // The tivibu preference is turned off before opening destination 86.
                TivibuPrefs prefs = TivibuPrefs.get(requireContext());
                prefs.setEnabled(false);
                navigator.navigate(86, null);
                break;
            default:
                break;
        }
    }
}
