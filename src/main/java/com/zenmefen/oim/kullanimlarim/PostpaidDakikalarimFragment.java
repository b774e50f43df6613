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

import unnamed.PackageEvent;
import unnamed.AnalyticsTracker;
import unnamed.ErrorMessageResolver;
import unnamed.FeatureFlags;
import unnamed.ThemeUtils;
import unnamed.UsageRowBuilder;
import unnamed.UsageType;

/**
 * Dashboard page for a postpaid minutes package, drawing one usage row in seconds.
 */
public class PostpaidDakikalarimFragment extends BaseDashboardUsageFragment<Result> implements UsageRowBuilder {

    @Override
    public void addBuyPackageAction(LinearLayout rowActionView) {
        View view = LayoutInflater.from(requireActivity()).inflate(R.layout.action_layout, null);

        FrameLayout linearLayout = view.findViewById(R.id.layout_action);

        TextView tvActionName = view.findViewById(R.id.tv_action_name);
        tvActionName.setText(getString(R.string.DASHBOARD_konusma_paketi_al));
        rowActionView.addView(view);

        linearLayout.setOnClickListener(view1 -> {
            PackagesListActivity.start(getContext(), null, PackageType.call, "dashboard");
            AnalyticsTracker.getInstance().track(new PackageEvent(getString(R.string.DASHBOARD_konusma_paketi_al)));
        });

        int callColor = ThemeUtils.resolveColor(getContext(), R.attr.callColor);
        ColorStateList mColorStateList = ColorStateList.valueOf(callColor);
        ViewCompat.setBackgroundTintList(view.findViewById(R.id.primary_square_button), mColorStateList);
    }

    /**
     * The angle branch rounds down above half the quota and up at or below it, so a nearly full
     * ring does not reach 360 and a small nonzero share still shows at least one degree. Example:
     * 1 of 1000 gives 0.36, ceiled to 1; 999 of 1000 gives 359.64, floored to 359.
     */
    @Override
    public View createUsageRow(UsageType type, int usagePercent, int quota, String title1, String title2, String title3) {
        View view = LayoutInflater.from(requireActivity()).inflate(R.layout.dashboard_package_prepaid, null);

        CircularProgressView progress = (CircularProgressView) view.findViewById(R.id.progress_usage);

        TextView tvRemainTxt = (TextView) view.findViewById(R.id.tv_remaintxt);
        AutoResizeTextView tvRemain = (AutoResizeTextView) view.findViewById(R.id.tv_remain);
        TextView tvUsageTxt = (TextView) view.findViewById(R.id.tv_usagetxt);
        AutoResizeTextView tvUsage = (AutoResizeTextView) view.findViewById(R.id.tv_usage);
        TextView tvTotalTxt = (TextView) view.findViewById(R.id.tv_totaltxt);
        AutoResizeTextView tvTotal = (AutoResizeTextView) view.findViewById(R.id.tv_total);

        tvRemainTxt.setText(KullanimlarimPostpaidFragment.getUsageLabel(getResources(), type, BaseDashboardUsageFragment.TEXT_REMAINING));
        tvUsageTxt.setText(KullanimlarimPostpaidFragment.getUsageLabel(getResources(), type, BaseDashboardUsageFragment.TEXT_USAGE));
        tvTotalTxt.setText(KullanimlarimPostpaidFragment.getUsageLabel(getResources(), type, BaseDashboardUsageFragment.TEXT_TOTAL));

        tvRemain.setText(title1);
        tvUsage.setText(title2);
        tvTotal.setText(title3);

        int color = KullanimlarimPostpaidFragment.getUsageColor(getContext(), type);
        progress.setColor(color);
        tvRemain.setTextColor(color);

        int angle;
        if (usagePercent > quota / 2) {
            angle = (int) Math.floor(usagePercent * 360.0 / quota);
        } else {
            angle = (int) Math.ceil(usagePercent * 360.0 / quota);
        }

        // A computed angle over 360, such as when usage exceeds the quota, draws an empty ring
        // instead.
        progress.setAngle(angle <= 360 ? angle : 0);
        return view;
    }

    /**
     * The minutes page shows no support text.
     */
    @Override
    public void addSupportText(LinearLayout viewTmpContainer, String message) {

    }

    @Override
    protected void bindPackageDetail(final View view) {
        // Any failure here is printed and leaves whatever was added so far on screen.
        try {

            final LinearLayout mLayoutPackageDetail = (LinearLayout) view.findViewById(R.id.layout_package_detail);
            TextView mTextPackageName = (TextView) view.findViewById(R.id.tv_package_name);
            TextView mTextRefreshTime = (TextView) view.findViewById(R.id.tv_refresh_date);
            mTextPackageName.setText(item.getRpeDes());
            mTextRefreshTime.setText(item.getEndDate());

            // An unlimited package is marked by the info message "SINIRSIZ" rather than by the
            // unit counts.
            boolean isInfinite = "SINIRSIZ".equals(item.getInfoMessage());

            int appliedUnits = 0;
            int grantedUnits = 0;
            int remainingUnits = 0;

            String remainingText = "";
            String appliedUnitsText = "";
            String grantedUnitsText = "";

            try {
                // Parsing failures leave the remaining counts and texts at 0 and empty, and the
                // row is still drawn.
                appliedUnits = Long.valueOf(item.getAppliedUnits()).intValue();
                grantedUnits = Long.valueOf(item.getGrantedUnits()).intValue();
                remainingUnits = grantedUnits - appliedUnits;

                if (isInfinite) {
                    // Unlimited forces 1 of 1 so the ring draws full and the division below never
                    // sees zero.
                    remainingUnits = 1;
                    grantedUnits = 1;
                }

                appliedUnitsText = String.valueOf(appliedUnits);

                if (isInfinite) {
                    remainingText = ErrorMessageResolver.getMessage(getContext(),
                            R.string.mobile_dashboard_remaining_unlimited, "10065");
                    grantedUnitsText = ErrorMessageResolver.getMessage(getContext(),
                            R.string.mobile_dashboard_total_unlimited, "10067");
                } else {
                    remainingText = String.valueOf(remainingUnits);
                    grantedUnitsText = String.valueOf(grantedUnits);
                }

            } catch (Exception e) {
                // values that could not be read keep their defaults
            }

            // The remaining amount, not the applied one, drives the ring, so the ring shrinks as
            // usage grows.
            View rowProgressView = createUsageRow(UsageType.SECOND, remainingUnits, grantedUnits, remainingText, appliedUnitsText, grantedUnitsText);
            mLayoutPackageDetail.addView(rowProgressView);

            if (isInfinite) {
                rowProgressView.findViewById(R.id.tv_remaintxt).setVisibility(View.GONE);
            } else {
                rowProgressView.findViewById(R.id.tv_totaltxt).setVisibility(View.VISIBLE);

                // Percent used, e.g. 850 of 1000 gives 85, which passes the 80 threshold for
                // offering a package. A zero grant gives Infinity or NaN; Infinity passes, NaN
                // does not.
                float percent = (appliedUnits * 100.0f) / grantedUnits;
                boolean showMwActions = percent >= 80;

                // The buy action also depends on feature flag 68.
                if (showMwActions && FeatureFlags.isEnabled(68)) {
                    addBuyPackageAction(mLayoutPackageDetail);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
