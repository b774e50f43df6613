package com.zenmefen.oim.kullanimlarim;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.zenmefen.oim.models.PackageDetail;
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
 * Dashboard card for prepaid internet, counted in UsageType.BYTE units with server-formatted
 * texts.
 */
public class PrepaidInternetimFragment extends BaseDashboardUsageFragment<PackageDetail> implements UsageCardFactory {


    @Override
    public void addBuyPackageAction(LinearLayout view) {
        View actionLayout = LayoutInflater.from(requireActivity()).inflate(R.layout.action_layout, null);
        FrameLayout layoutAction = actionLayout.findViewById(R.id.layout_action);
        ((TextView) actionLayout.findViewById(R.id.tv_action_name)).setText(getString(R.string.DASHBOARD_internet_paketi_al));
        view.addView(actionLayout);

        // Opens the data package list with source "dashboard".
        layoutAction.setOnClickListener(view1 -> PackagesListActivity.start(requireActivity(), null, PackageType.data, "dashboard"));
        ColorStateList dataColor = ColorStateList.valueOf(
                ThemeUtils.resolveColor(getContext(), R.attr.dataColor));
        ViewCompat.setBackgroundTintList(actionLayout.findViewById(R.id.primary_square_button), dataColor);
    }

    @Override
    public void addSupportText(LinearLayout view, String text) {
        // Blank or null text adds nothing; wifi packages usually reach here with text appended.
        if (!StringUtils.isBlank(text)) {
            View communitySupport = LayoutInflater.from(requireActivity()).inflate(R.layout.community_support_layout, view, false);
            view.addView(communitySupport);
            ColorStateList dataColor = ColorStateList.valueOf(
                    ThemeUtils.resolveColor(getContext(), R.attr.dataColor));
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
        if (remain > quota / 2) {
            // Floor above half, ceil at or below half, so 1023 of 1024 gives 359 and 1 of 1024
            // gives 1; the ring shows full or empty only at the exact ends.
            mAngle = (int) Math.floor(360d * remain / quota);
        } else {
            mAngle = (int) Math.ceil(360d * remain / quota);
        }
        // Over 360 means remain exceeded quota and the ring is drawn empty.
        mAngle = mAngle <= 360 ? mAngle : 0;
        dashboardProgress.setAngle(mAngle);
        return packageView;
    }

    @Override
    protected void bindPackageDetail(View view) {
        String remainText = "";
        String usageText = "";
        String totalText = "";

        int quota = 0, remain = 0, usage = 0;
        try {
            remain = KullanimlarimPrepaidFragment.getAmountValue(item, UsageType.BYTE);
            usage = KullanimlarimPrepaidFragment.getUsedValue(item, UsageType.BYTE);
            quota = KullanimlarimPrepaidFragment.getTotalValue(item, UsageType.BYTE);

            // Display texts come preformatted from the model, not from the int amounts, so they
            // can differ from the ring values.
            remainText = item.getAmountText();
            usageText = item.getTotalUsageText();
            totalText = item.getInitialQuotaText();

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
                    createUsageView(UsageType.BYTE, remain, quota, remainText, usageText, totalText));

            // Throws if the unit type is null; the outer catch then skips the rest of the card.
            if (item.getUnitType().equals(UsageType.WIFI.toString())) {
                if (!StringUtils.isBlank(communitySupport)) {
                    // A newline separates existing support text from the wifi note; without
                    // existing text the note stands alone. A null communitySupport would become the
                    // literal "null" prefix.
                    communitySupport = communitySupport + "\n";
                }
                communitySupport += getString(R.string.wifi_bonus_support_text);
            }

            // 80 percent used shows the buy action below the support text, e.g. 820 of 1024.
            // Unlike voice, there is no firm-responsible check here.
            boolean isQuotaSmallerThanExpense = (usage * 100f / quota) >= 80f;
            if (isQuotaSmallerThanExpense) {
                addSupportText(layoutPackageDetail, communitySupport);
                addBuyPackageAction(layoutPackageDetail);
            } else {
                addSupportText(layoutPackageDetail, communitySupport);
            }

        } catch (Exception t) {
            t.printStackTrace();
        }

    }
}
