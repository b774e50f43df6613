package com.zenmefen.oim.kullanimlarim;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.zenmefen.oim.models.PackageDetail;
import com.zenmefen.oim.models.User;
import com.zenmefen.oim.models.packages.PackageType;
import com.zenmefen.oim.tarifevepaket.PackagesListActivity;
import com.zenmefen.oim.view.AutoResizeTextView;
import com.zenmefen.oim.view.CircularProgressView;
import com.obvevex.AveaOIM.R;

import org.apache.commons.lang3.StringUtils;

import unnamed.ThemeUtils;
import unnamed.UsageCardFactory;
import unnamed.UsageType;

/**
 * Dashboard card for prepaid voice minutes, counted in UsageType.SECOND units.
 */
public class PrepaidDakikalarimFragment extends BaseDashboardUsageFragment<PackageDetail> implements UsageCardFactory {

    @Override
    protected void bindPackageDetail(View view) {
        String remainText = "";
        String usedText = "";
        String totalText = "";

        // Zero defaults keep the view buildable if any amount lookup throws; texts then stay
        // empty.
        int quota = 0, remain = 0, usage = 0;
        try {
            remain = KullanimlarimPrepaidFragment.getAmountValue(item, UsageType.SECOND);
            usage = KullanimlarimPrepaidFragment.getUsedValue(item, UsageType.SECOND);
            quota = KullanimlarimPrepaidFragment.getTotalValue(item, UsageType.SECOND);

            remainText = String.valueOf(remain);
            usedText = String.valueOf(usage);
            totalText = String.valueOf(quota);

        } catch (Exception t) {
            //Do nothing
        }

        try {
            LinearLayout layoutPackageDetail = view.findViewById(R.id.layout_package_detail);
            TextView packageName = view.findViewById(R.id.tv_package_name);
            TextView refreshDate = view.findViewById(R.id.tv_refresh_date);

            packageName.setText(item.getUsedBonusDesc());
            refreshDate.setText(item.getExpiryDate());

            layoutPackageDetail.addView(
                    createUsageView(UsageType.SECOND, remain, quota, remainText, usedText, totalText));

            // 80 percent used triggers the offer, e.g. 400 of 500 seconds. Quota 0 makes this
            // Infinity (true) or NaN (false).
            boolean isQuotaSmallerThanExpense = (usage * 100f / quota) >= 80f;
            boolean firmResponsible = User.getInstance().getCustomerBean().isFirmResponsible();

            // Firm-responsible customers never get the buy action; everyone gets the support text
            // first, so it sits above the button.
            if (isQuotaSmallerThanExpense && !firmResponsible) {
                addSupportText(layoutPackageDetail, communitySupport);
                addBuyPackageAction(layoutPackageDetail);
            } else {
                addSupportText(layoutPackageDetail, communitySupport);
            }


        } catch (Exception t) {
            t.printStackTrace();
        }

    }

    @Override
    public void addBuyPackageAction(LinearLayout view) {
        View actionLayout = LayoutInflater.from(requireActivity()).inflate(R.layout.action_layout, null);
        FrameLayout layoutAction = actionLayout.findViewById(R.id.layout_action);
        ((TextView) actionLayout.findViewById(R.id.tv_action_name)).setText(getString(R.string.DASHBOARD_konusma_paketi_al));
        view.addView(actionLayout);

        // Opens the call package list with source "dashboard".
        layoutAction.setOnClickListener(view1 -> PackagesListActivity.start(getContext(), null, PackageType.call, "dashboard"));
        ColorStateList dataColor = ColorStateList.valueOf(
                ThemeUtils.resolveColor(getContext(), R.attr.callColor));
        ViewCompat.setBackgroundTintList(actionLayout.findViewById(R.id.primary_square_button), dataColor);
    }

    @Override
    public void addSupportText(LinearLayout view, String text) {
        // Blank or null text adds nothing.
        if (!StringUtils.isBlank(text)) {
            // Inflating with the parent and attachToRoot false keeps the layout params of
            // community_support_layout.
            View communitySupport = LayoutInflater.from(requireActivity()).inflate(R.layout.community_support_layout, view, false);
            view.addView(communitySupport);
            ColorStateList dataColor = ColorStateList.valueOf(
                    ThemeUtils.resolveColor(getContext(), R.attr.callColor));
            TextView txtCommunitySupport = communitySupport.findViewById(R.id.txt_community_support);
            txtCommunitySupport.setText(text);
            txtCommunitySupport.setTextColor(dataColor);
        }

    }

    @Override
    public View createUsageView(UsageType usageRowType, int remain, int quota, String remainText, String usageText,
                                String totalText) {
        View packageView = LayoutInflater.from(requireActivity()).inflate(R.layout.dashboard_package_prepaid, null);
        CircularProgressView dashboardProgress = packageView.findViewById(R.id.progress_usage);

        TextView tvRemain = packageView.findViewById(R.id.tv_remaintxt);
        AutoResizeTextView tvRemainValue = packageView.findViewById(R.id.tv_remain);

        TextView tvUsage = packageView.findViewById(R.id.tv_usagetxt);
        AutoResizeTextView tvUsageValue = packageView.findViewById(R.id.tv_usage);

        TextView tvTotal = packageView.findViewById(R.id.tv_totaltxt);
        AutoResizeTextView tvTotalValue = packageView.findViewById(R.id.tv_total);


        tvRemain.setText(KullanimlarimPrepaidFragment.getLabel(getResources(), usageRowType, 0));
        tvUsage.setText(KullanimlarimPrepaidFragment.getLabel(getResources(), usageRowType, 1));
        tvTotal.setText(KullanimlarimPrepaidFragment.getLabel(getResources(), usageRowType, 2));

        tvRemainValue.setText(remainText);
        tvUsageValue.setText(usageText);
        tvTotalValue.setText(totalText);

        int iconColor = KullanimlarimPrepaidFragment.getRowColor(getContext(), usageRowType);
        dashboardProgress.setColor(iconColor);
        tvRemainValue.setTextColor(iconColor);

        int mAngle;
        // Floor above half, ceil at or below half: 299 of 300 gives 358, 1 of 300 gives
        // ceil(1.2)=2, so partial usage never shows as full or empty.
        if (remain > quota / 2) {
            mAngle = (int) Math.floor(360d * remain / quota);
        } else {
            mAngle = (int) Math.ceil(360d * remain / quota);
        }
        // Remain above quota gives over 360 and is shown as an empty ring.
        mAngle = mAngle <= 360 ? mAngle : 0;
        dashboardProgress.setAngle(mAngle);
        return packageView;
    }
}
