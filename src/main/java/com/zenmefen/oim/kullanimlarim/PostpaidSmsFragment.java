package com.zenmefen.oim.kullanimlarim;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.zenmefen.oim.models.Result;
import com.zenmefen.oim.models.packages.PackageType;
import com.zenmefen.oim.tarifevepaket.PackagesListActivity;
import com.zenmefen.oim.view.AutoResizeTextView;
import com.zenmefen.oim.view.CircularProgressView;
import com.obvevex.AveaOIM.R;

import unnamed.AnalyticsTracker;
import unnamed.PackageEvent;
import unnamed.ErrorMessageResolver;
import unnamed.FeatureFlags;
import unnamed.ThemeUtils;
import unnamed.UsageCardFactory;
import unnamed.UsageType;

/**
 * Dashboard card for postpaid SMS usage; renders one usage row and, when usage is high, a
 * buy-package action.
 */
public class PostpaidSmsFragment extends BaseDashboardUsageFragment<Result> implements UsageCardFactory {

    private static final String SOURCE = "dashboard";

    @Override
    protected void bindPackageDetail(View view) {
        try {
            LinearLayout layoutPackageDetail = view.findViewById(R.id.layout_package_detail);
            TextView packageName = view.findViewById(R.id.tv_package_name);
            TextView refreshDate = view.findViewById(R.id.tv_refresh_date);

            packageName.setText(item.getRpeDes());
            refreshDate.setText(item.getEndDate());

            // "SINIRSIZ" marks an unlimited package
            boolean unlimited = "SINIRSIZ".equals(item.getInfoMessage());

            // Defaults stay 0 and empty if parsing below throws, so the card still renders with
            // blank texts and an empty ring.
            int usage = 0, quota = 0, remain = 0;
            String remainText = "", usageText = "", totalText = "";
            try {
                // Units are parsed as long and narrowed with intValue, so values beyond int range
                // wrap.
                usage = Long.valueOf(item.getAppliedUnits()).intValue();
                quota = Long.valueOf(item.getGrantedUnits()).intValue();
                remain = quota - usage;

                if (unlimited) {
                    // Forcing quota and remain to 1 makes the ring full: 360 * 1 / 1 = 360
                    // degrees.
                    quota = 1;
                    remain = 1;
                }

                usageText = String.valueOf(usage);
                remainText = unlimited ? ErrorMessageResolver.getMessage(getContext(),
                        R.string.mobile_dashboard_remaining_unlimited, "10065") : String.valueOf(remain);
                totalText = unlimited ? ErrorMessageResolver.getMessage(getContext(),
                        R.string.mobile_dashboard_total_unlimited, "10067") : String.valueOf(quota);

            } catch (Exception ignored) {

            }
            View view1 = createUsageView(UsageType.SMS, remain, quota, remainText, usageText, totalText);
            layoutPackageDetail.addView(view1);

            // Unlimited packages hide the remaining label and skip the buy-package check.
            if (unlimited) {
                view1.findViewById(R.id.tv_remaintxt).setVisibility(View.GONE);

            } else {

                view1.findViewById(R.id.tv_totaltxt).setVisibility(View.VISIBLE);


                // Threshold is 80 percent used, e.g. 80 of 100 gives 80.0 and triggers. With quota
                // 0 the float division yields Infinity or NaN; NaN compares false.
                boolean isQuotaSmallerThanExpense = (usage * 100f / quota) >= 80f;
                if (isQuotaSmallerThanExpense) {
                    // Feature flag 70 gates the buy action; returning here ends the method, and
                    // nothing follows this branch anyway.
                    if (!FeatureFlags.isEnabled(70)) return;
                    addBuyPackageAction(layoutPackageDetail);
                }
            }

        } catch (Exception t) {
            t.printStackTrace();
        }
    }

    @Override
    public void addBuyPackageAction(LinearLayout view) {
        // Inflated without a parent, so root layout params of action_layout are not applied until
        // added to the list.
        View actionLayout = LayoutInflater.from(requireActivity()).inflate(R.layout.action_layout, null);
        FrameLayout layoutAction = actionLayout.findViewById(R.id.layout_action);
        ((TextView) actionLayout.findViewById(R.id.tv_action_name)).setText(getString(R.string.DASHBOARD_sms_paketi_al));
        view.addView(actionLayout);

        // Opens the SMS package list and also routes an action target labelled with the same
        // button text.
        layoutAction.setOnClickListener(view1 -> {
            PackagesListActivity.start(getContext(), null, PackageType.sms, SOURCE);
            AnalyticsTracker.getInstance().track(new PackageEvent(getString(R.string.DASHBOARD_sms_paketi_al)));
        });

        ColorStateList smsColor = ColorStateList.valueOf(
                ThemeUtils.resolveColor(getContext(), R.attr.smsColor));
        ViewCompat.setBackgroundTintList(actionLayout.findViewById(R.id.primary_square_button), smsColor);
    }

    /**
     * SMS cards show no support text.
     */
    @Override
    public void addSupportText(LinearLayout view, String text) {
        //Do nothing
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

        tvRemain.setText(KullanimlarimPostpaidFragment.getUsageLabel(getResources(), usageRowType, 0));
        tvUsage.setText(KullanimlarimPostpaidFragment.getUsageLabel(getResources(), usageRowType, 1));
        tvTotal.setText(KullanimlarimPostpaidFragment.getUsageLabel(getResources(), usageRowType, 2));

        tvRemainValue.setText(remainText);
        tvUsageValue.setText(usageText);
        tvTotalValue.setText(totalText);

        int iconColor = KullanimlarimPostpaidFragment.getUsageColor(getContext(), usageRowType);
        dashboardProgress.setColor(iconColor);
        tvRemainValue.setTextColor(iconColor);

        int mAngle;
        // Floor above half and ceil at or below half keeps a partly used quota from reading full
        // and a nearly empty one from reading zero, e.g. 999 of 1000 gives floor(359.64)=359, 1 of
        // 1000 gives ceil(0.36)=1.
        if (remain > quota / 2) {
            mAngle = (int) Math.floor(360d * remain / quota);
        } else {
            mAngle = (int) Math.ceil(360d * remain / quota);
        }
        // Angles above 360 (remain larger than quota) collapse to an empty ring. Quota 0 gives
        // Infinity or NaN, which the int cast turns into Integer.MAX_VALUE or 0, both ending at 0
        // here.
        mAngle = mAngle <= 360 ? mAngle : 0;
        dashboardProgress.setAngle(mAngle);
        return packageView;
    }
}
