package com.norroto.guest.vehicle.usage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zenmefen.oim.kullanimlarim.BaseDashboardUsageFragment;
import com.zenmefen.oim.kullanimlarim.KullanimlarimPostpaidFragment;
import com.zenmefen.oim.models.Result;
import com.zenmefen.oim.view.AutoResizeTextView;
import com.zenmefen.oim.view.CircularProgressView;
import com.obvevex.AveaOIM.R;

import java.util.List;

import unnamed.ErrorMessageResolver;
import unnamed.UsageCardRenderer;
import unnamed.ErrorLogger;
import unnamed.UsageType;

public class RemainingUsageItemFragment extends BaseDashboardUsageFragment<Result> implements UsageCardRenderer {

    @Override
    public View createUsageView(UsageType unit, int usedData, int totalData, String remainText, String usedText, String totalText) {
        View detailView = LayoutInflater.from(requireActivity()).inflate(R.layout.dashboard_package_prepaid, null);
        CircularProgressView progressUsage = detailView.findViewById(R.id.progress_usage);
        TextView labelUnused = detailView.findViewById(R.id.tv_remaintxt);
        AutoResizeTextView unused = detailView.findViewById(R.id.tv_remain);
        TextView labelUsed = detailView.findViewById(R.id.tv_usagetxt);
        AutoResizeTextView used = detailView.findViewById(R.id.tv_usage);
        TextView labelTotal = detailView.findViewById(R.id.tv_totaltxt);
        AutoResizeTextView total = detailView.findViewById(R.id.tv_total);

        labelUnused.setText(KullanimlarimPostpaidFragment.getUsageLabel(getResources(), unit, 0));
        labelUsed.setText(KullanimlarimPostpaidFragment.getUsageLabel(getResources(), unit, 1));
        labelTotal.setText(KullanimlarimPostpaidFragment.getUsageLabel(getResources(), unit, 2));

        unused.setText(remainText);
        used.setText(usedText);
        total.setText(totalText);

        int color = KullanimlarimPostpaidFragment.getUsageColor(getContext(), unit);

        progressUsage.setColor(color);
        unused.setTextColor(color);

        // Sweep in degrees for the used share, e.g. 30 of 120 gives 30 * 360 / 120 = 90. A
        // totalData of 0 gives infinity or NaN here, not an exception.
        double angle = (double) usedData * (double) 360 / (double) totalData;

        // Rounding toward the half-way mark keeps small shares visible and large ones short of
        // full, e.g. 0.4 degrees becomes 1, 359.6 becomes 359.
        if (usedData > (totalData / 2)) { // above half round down, otherwise round up
            angle = Math.floor(angle);
        } else {
            angle = Math.ceil(angle);
        }

        int angleInt = (int) angle;
        // Casting infinity yields Integer.MAX_VALUE, so a zero total also lands here and draws an
        // empty ring; NaN casts to 0.
        if (angleInt > 360) // an angle beyond a full circle is drawn as empty
            angleInt = 0;

        progressUsage.setAngle(angleInt);
        return detailView;
    }

    @Override
    public void bindPackageDetail(View usageView) {
        // Any failure while binding is logged and the page is left partly filled rather than
        // crashing the pager.
        try {
            LinearLayout detailLayout = usageView.findViewById(R.id.layout_package_detail);
            TextView packageName = usageView.findViewById(R.id.tv_package_name);
            TextView refreshDate = usageView.findViewById(R.id.tv_refresh_date);

            packageName.setText(item.getRpeDes());
            refreshDate.setText(item.getEndDate());

            String remainText = "";
            String totalText = "";
            String usedText = "";
            int total = 0;
            int used = 0;
            int remain = 0;

            boolean isUnlimited = "SINIRSIZ".equals(item.getInfoMessage());

            try {
                // Units arrive as strings; a non-numeric value throws and leaves the defaults
                // below; byte counts are scaled into the int range, keeping their ratio.
                long scale = Math.abs(Long.parseLong(item.getGrantedUnits())) / Integer.MAX_VALUE + 1;
                used = (int) (Long.parseLong(item.getAppliedUnits()) / scale);
                total = (int) (Long.parseLong(item.getGrantedUnits()) / scale);
                remain = total - used;
                // For an unlimited package the ring is fed 1 of 1, so the angle becomes 360 and
                // the ring is full regardless of the real counters.
                if (isUnlimited) {
                    total = 1;
                    remain = 1;
                }
                usedText = item.getAppliedUnitsText();
                if (isUnlimited) {
                    remainText = ErrorMessageResolver.resolve(getContext(), R.string.mobile_dashboard_remaining_unlimited, "10065");
                } else {
                    remainText = item.getRemaingText();
                }
                if (isUnlimited) {
                    totalText = ErrorMessageResolver.resolve(getContext(), R.string.mobile_dashboard_total_unlimited, "10067");
                } else {
                    totalText = item.getGrantedUnitsText();
                }
            } catch (Exception e) {
                // values that could not be read keep their defaults
            }

            // The remaining amount is passed as usedData, so the ring measures what is left, not
            // what is used.
            View view = createUsageView(UsageType.BYTE, remain, total, remainText, usedText, totalText);
            detailLayout.addView(view);

            if (isUnlimited) {
                view.findViewById(R.id.tv_remaintxt).setVisibility(View.GONE);
            } else {
                view.findViewById(R.id.tv_totaltxt).setVisibility(View.VISIBLE);
                // Warning threshold is 80 percent used, e.g. 800 of 1000 triggers it. With total 0
                // the float division gives infinity or NaN and no exception.
                if ((((float) used) * 100.0f / ((float) total)) >= 80.0f) {
                    onWarningVisible(detailLayout);
                }
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    @Override
    public void onWarningVisible(LinearLayout parent) {
    }

    @Override
    public void onWarningVisible(LinearLayout parent, String btnTypeText) {
    }

    /**
     * Builds one RemainingUsageItemFragment per Result, passing it under the "data" argument key.
     */
    static class RemainingUsagePagerAdapter extends FragmentPagerAdapter {
        private List<Result> results;

        RemainingUsagePagerAdapter(FragmentManager fragmentManager, List<Result> results) {
            super(fragmentManager);
            this.results = results;
        }

        @NonNull
        @Override
        public Fragment getItem(int i) {
            Fragment pageFragment = new RemainingUsageItemFragment();
            Bundle arguments = new Bundle();
            arguments.putParcelable("data", results.get(i));
            pageFragment.setArguments(arguments);
            return pageFragment;
        }

        @Override
        public int getCount() {
            return results.size();
        }

        /**
         * Replaces the list reference and refreshes the pager; getCount then follows the new list
         * size.
         */
        public void setResults(List<Result> results) {
            this.results = results;
            notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }
}
