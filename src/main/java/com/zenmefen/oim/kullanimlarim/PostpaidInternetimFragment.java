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

import org.apache.commons.lang3.StringUtils;

import unnamed.PackageEvent;
import unnamed.AnalyticsTracker;
import unnamed.ErrorMessageResolver;
import unnamed.FeatureFlags;
import unnamed.ThemeUtils;
import unnamed.UsageRowBuilder;
import unnamed.UsageType;

/**
 * Dashboard page for a postpaid data package, drawing one usage row in bytes with server-supplied
 * display texts.
 */
public class PostpaidInternetimFragment extends BaseDashboardUsageFragment<Result> implements UsageRowBuilder {

    @Override
    public void addBuyPackageAction(LinearLayout rowActionView) {
        View view = LayoutInflater.from(requireActivity()).inflate(R.layout.action_layout, null);

        FrameLayout linearLayout = view.findViewById(R.id.layout_action);

        TextView tvActionName = view.findViewById(R.id.tv_action_name);
        tvActionName.setText(getString(R.string.DASHBOARD_internet_paketi_al));
        rowActionView.addView(view);

        linearLayout.setOnClickListener(view1 -> {
            PackagesListActivity.start(requireActivity(), null, PackageType.data, "dashboard");

            AnalyticsTracker.getInstance().track(new PackageEvent(getString(R.string.DASHBOARD_internet_paketi_al)));
        });
        int dataColor = ThemeUtils.resolveColor(getContext(), R.attr.dataColor);
        ColorStateList mColorStateList = ColorStateList.valueOf(dataColor);
        ViewCompat.setBackgroundTintList(view.findViewById(R.id.primary_square_button), mColorStateList);
    }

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

        progress.setAngle(angle <= 360 ? angle : 0);
        return view;
    }

    @Override
    public void addSupportText(LinearLayout viewTmpContainer, String message) {
        // Only a non-blank message adds the support view; it is tinted with the data color.
        if (!(StringUtils.isBlank(message))) {
            View communitySupportActionView = LayoutInflater.from(requireActivity()).inflate(R.layout.community_support_layout, viewTmpContainer, false);
            viewTmpContainer.addView(communitySupportActionView);

            int dataColor = ThemeUtils.resolveColor(getContext(), R.attr.dataColor);
            ColorStateList mColorStateList = ColorStateList.valueOf(dataColor);

            TextView txtCommunitySupport = communitySupportActionView.findViewById(R.id.txt_community_support);
            txtCommunitySupport.setText(message);
            txtCommunitySupport.setTextColor(mColorStateList);
        }
    }

    @Override
    protected void bindPackageDetail(final View view) {
        try {

            final LinearLayout mLayoutPackageDetail = (LinearLayout) view.findViewById(R.id.layout_package_detail);
            TextView mTextPackageName = (TextView) view.findViewById(R.id.tv_package_name);
            TextView mTextRefreshTime = (TextView) view.findViewById(R.id.tv_refresh_date);
            mTextPackageName.setText(item.getRpeDes());
            mTextRefreshTime.setText(item.getEndDate());

            boolean isInfinite = "SINIRSIZ".equals(item.getInfoMessage());

            long appliedUnits = 0;
            long grantedUnits = 0;
            long remainingUnits = 0;

            String remainingText = "";
            String appliedUnitsText = "";
            String grantedUnitsText = "";

            try {
                // Counts are kept as long; they are scaled into the int range only for the ring.
                appliedUnits = Long.valueOf(item.getAppliedUnits());
                grantedUnits = Long.valueOf(item.getGrantedUnits());
                remainingUnits = grantedUnits - appliedUnits;

                if (isInfinite) {
                    remainingUnits = 1;
                    grantedUnits = 1;
                }

                // Unlike the minutes page, display texts come from the item already formatted,
                // while the integer counts only drive the ring and threshold.
                appliedUnitsText = item.getAppliedUnitsText();

                if (isInfinite) {
                    remainingText = ErrorMessageResolver.getMessage(getContext(),
                            R.string.mobile_dashboard_remaining_unlimited, "10065");
                    grantedUnitsText = ErrorMessageResolver.getMessage(getContext(),
                            R.string.mobile_dashboard_total_unlimited, "10067");
                } else {
                    remainingText = item.getRemaingText();
                    grantedUnitsText = item.getGrantedUnitsText();
                }

            } catch (Exception e) {
                // values that could not be read keep their defaults
            }

            long scale = Math.abs(grantedUnits) / Integer.MAX_VALUE + 1;
            View rowProgressView = createUsageRow(UsageType.BYTE, (int) (remainingUnits / scale), (int) (grantedUnits / scale), remainingText, appliedUnitsText, grantedUnitsText);
            mLayoutPackageDetail.addView(rowProgressView);

            // The unit code is compared as the WIFI ordinal in string form; reordering UsageType
            // changes this match. A null code throws and skips the rest of the binding.
            if (item.getChargedQuantityUmcode().equals(String.valueOf(UsageType.WIFI.ordinal()))) {
                addSupportText(mLayoutPackageDetail, getString(R.string.wifi_bonus_support_text));
            }

            if (isInfinite) {
                rowProgressView.findViewById(R.id.tv_remaintxt).setVisibility(View.GONE);
            } else {
                rowProgressView.findViewById(R.id.tv_totaltxt).setVisibility(View.VISIBLE);

                // Same 80 percent rule as the minutes page, e.g. 4 of 5 units gives exactly 80 and
                // shows the action.
                float percent = (appliedUnits * 100.0f) / grantedUnits;
                boolean showMwActions = percent >= 80;

                // Gated by feature flag 69.
                if (showMwActions && FeatureFlags.isEnabled(69)) {
                    addBuyPackageAction(mLayoutPackageDetail);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
