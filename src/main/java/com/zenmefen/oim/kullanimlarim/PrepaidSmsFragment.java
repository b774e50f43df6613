/*
 * Reuses the prepaid minutes card and overrides only its detail binding. It reads the item's
 * remaining, used and total SMS amounts through KullanimlarimPrepaidFragment, adds one usage view
 * and the support text, and adds the SMS package purchase action once usage reaches 80 percent of
 * the quota.
 */
package com.zenmefen.oim.kullanimlarim;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.models.User;
import com.zenmefen.oim.models.packages.PackageType;
import com.zenmefen.oim.tarifevepaket.PackagesListActivity;

import unnamed.ThemeUtils;
import unnamed.UsageType;

/**
 * Dashboard card for a prepaid SMS package: the minutes card's layout with SMS amounts, and an SMS
 * package to buy when most of it is used.
 */
public class PrepaidSmsFragment extends PrepaidDakikalarimFragment {

    @Override
    protected void bindPackageDetail(View view) {
        // All three start at 0, so a failed read still leaves a card that can be drawn; the reads
        // after the failing one are skipped and stay 0.
        int remain = 0, usage = 0, quota = 0;
        try {
            remain = KullanimlarimPrepaidFragment.getAmountValue(item, UsageType.SMS);
            usage = KullanimlarimPrepaidFragment.getUsedValue(item, UsageType.SMS);
            quota = KullanimlarimPrepaidFragment.getTotalValue(item, UsageType.SMS);
        } catch (RuntimeException e) {
            // amounts that can't be read stay 0
        }
        LinearLayout layoutPackageDetail = view.findViewById(R.id.layout_package_detail);
        ((TextView) view.findViewById(R.id.tv_package_name)).setText(item.getUsedBonusDesc());
        ((TextView) view.findViewById(R.id.tv_refresh_date)).setText(item.getExpiryDate());
        // The usage view takes remain and quota as numbers for its scale, and remain, usage and
        // quota again as display strings.
        layoutPackageDetail.addView(createUsageView(UsageType.SMS, remain, quota, String.valueOf(remain),
                String.valueOf(usage), String.valueOf(quota)));
        addSupportText(layoutPackageDetail, communitySupport);
        // The share is computed in float: 80 used of 100 gives 80 and shows the action, 79 of 100
        // does not. A quota of 0 with no usage gives NaN, which fails the test, while any usage
        // over a quota of 0 gives infinity, which passes. Firm-responsible customers never get the
        // action.
        if (usage * 100f / quota >= 80f && !User.getInstance().getCustomerBean().isFirmResponsible()) {
            addBuyPackageAction(layoutPackageDetail);
        }
    }

    @Override
    public void addBuyPackageAction(LinearLayout view) {
        // Inflated against the detail layout without attaching it, so that the layout params
        // match; the next lines attach it by hand.
        View actionLayout = LayoutInflater.from(requireActivity()).inflate(R.layout.action_layout, view, false);
        ((TextView) actionLayout.findViewById(R.id.tv_action_name)).setText(getString(R.string.DASHBOARD_sms_paketi_al));
        view.addView(actionLayout);
        // Opens the package list filtered to SMS packages, with "dashboard" given as the source.
        actionLayout.findViewById(R.id.layout_action).setOnClickListener(v ->
                PackagesListActivity.start(getContext(), null, PackageType.sms, "dashboard"));
        // Tints the button with the theme's smsColor attribute so that the action matches the SMS
        // card.
        ViewCompat.setBackgroundTintList(actionLayout.findViewById(R.id.primary_square_button),
                ColorStateList.valueOf(ThemeUtils.resolveColor(getContext(), R.attr.smsColor)));
    }
}
